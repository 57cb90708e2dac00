/*
 * Category record holding a name, a type and an Int drawable, made Parcelable so it can travel in
 * Android Bundles and Intents; CREATOR rebuilds each instance through the Parcel constructor.
 */
package com.prisanex.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CategoryModel(
    val name: String, val type: String, val drawable:Int
) : Parcelable {
    /**
     * Both reads are forced non-null, so a Parcel carrying a null string for name or type throws a
     * NullPointerException here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt()
    ) {
    }

    /**
     * Write order must stay name, type, drawable to match the constructor above.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(type)
        parcel.writeInt(drawable)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CategoryModel> {
        override fun createFromParcel(parcel: Parcel): CategoryModel {
            return CategoryModel(parcel)
        }

        override fun newArray(size: Int): Array<CategoryModel?> {
            return arrayOfNulls(size)
        }
    }
}
