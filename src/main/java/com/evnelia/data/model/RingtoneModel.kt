package com.evnelia.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One ringtone of the catalogue, also the row of the favourites table. Equality (used by the list
 * adapter's favourite check) covers only the three constructor fields, not the database _id.
 */
@Entity(tableName = "ringtone_favourites")
data class RingtoneModel(
    val categoryKey: String,
    val ringtoneName: String,
    val ringtoneUrl: String,
) {
    @PrimaryKey(autoGenerate = true)
    var _id: Int? = null
}
