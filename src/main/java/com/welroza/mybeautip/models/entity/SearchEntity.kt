/*
 * Room entity keyed by keyword that implements Parcelable by hand, so the writeToParcel and
 * CREATOR field orders must match.
 */
package com.welroza.mybeautip.models.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Keyword is the primary key, one row per keyword; date defaults to current epoch milliseconds.
 */
@Entity
data class SearchEntity(
    @PrimaryKey val keyword: String,
    val date: Long = System.currentTimeMillis()
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(keyword)
        out.writeLong(date)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SearchEntity> {
        override fun createFromParcel(parcel: Parcel): SearchEntity {
            // Reads keyword then date, as written; a null keyword throws via !!.
            return SearchEntity(parcel.readString()!!, parcel.readLong())
        }

        override fun newArray(size: Int): Array<SearchEntity?> {
            return arrayOfNulls(size)
        }
    }
}
