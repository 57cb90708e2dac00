package com.prisanex.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
@Entity(tableName = "wp_table")
data class WpContentModel(
    @SerializedName("id")  val itemId: Int?,
    @SerializedName("tags")  val name: String,
    val type: String,
    @SerializedName("webformatURL") val thumbURL: String,
    @SerializedName("largeImageURL")   val largeURL: String
) : Parcelable {
    constructor(parcel: Parcel) : this(
        // A zero marker means the id was null; otherwise the id follows
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    /**
     * Because it is declared in the body, it is left out of the data class equals, hashCode and
     * copy; Room generates a key on insert while it is null.
     */
    @PrimaryKey(autoGenerate = true)
    var _id: Int? = null

    /**
     * Example: itemId 7 writes 1 then 7, and itemId null writes only 0, which matches the marker
     * check in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (itemId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(itemId)
        }
        parcel.writeString(name)
        parcel.writeString(type)
        parcel.writeString(thumbURL)
        parcel.writeString(largeURL)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WpContentModel> {
        override fun createFromParcel(parcel: Parcel): WpContentModel {
            return WpContentModel(parcel)
        }

        override fun newArray(size: Int): Array<WpContentModel?> {
            return arrayOfNulls(size)
        }
    }
}
