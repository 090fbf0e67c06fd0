/*
 * Makes a notice and its attached files Parcelable. writeToParcel writes the fields in a fixed
 * order and createFromParcel reads them back in exactly that order, so the two must change
 * together. The nullable Booleans and the nullable file list each get a presence flag first. Each
 * file is written through NoticeFile's own writeToParcel and read back through NoticeFile.CREATOR.
 */
package com.welroza.mybeautip.models.entity

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class Notice(
        val id: Long,
        val status: NoticeStatus,
        val isVisible: Boolean?,
        val isImportant: Boolean?,
        val title: String,
        val description: String?,
        val viewCount: Int = 0,
        val createdAt: String,
        val files: List<NoticeFile>? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        // Stored by enum name. createFromParcel turns it back with valueOf, which throws on an
        // unknown name.
        out.writeString(status.name)
        // Writes two ints: a presence flag, then 1 or 0 for the value. For example, false is
        // written as 1, 0, and null is written as a single 0.
        with(isVisible) {
            if (this == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(if (this) 1 else 0)
            }
        }
        with(isImportant) {
            if (this == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(if (this) 1 else 0)
            }
        }
        out.writeString(title)
        out.writeString(description)
        out.writeInt(viewCount)
        out.writeString(createdAt)
        with(files) {
            if (this == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                // The count tells the reader how many NoticeFile records follow. An empty list
                // writes 1 then 0, which reads back as an empty list, not null.
                out.writeInt(this.size)
                this.forEach {
                    it.writeToParcel(out, flags)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Notice> = object : Parcelable.Creator<Notice> {
            override fun createFromParcel(parcel: Parcel): Notice {
                val id = parcel.readLong()
                val status = NoticeStatus.valueOf(parcel.readString()!!)
                val visible = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                }
                val important = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                }
                val title = parcel.readString()!!
                val description = parcel.readString()
                val viewCount = parcel.readInt()
                val createdAt = parcel.readString()!!
                val files = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val tempFiles = ArrayList<NoticeFile>(size)
                    (0 until size).mapTo(tempFiles) {
                        NoticeFile.CREATOR.createFromParcel(parcel)
                    }
                }

                return Notice(
                        id,
                        status,
                        visible,
                        important,
                        title,
                        description,
                        viewCount,
                        createdAt,
                        files
                )
            }

            override fun newArray(size: Int): Array<Notice?> {
                return arrayOfNulls(size)
            }
        }
    }
}
