/*
 * Describes a popup with an image, a display type and a list of buttons, and flattens it into a
 * Parcel. writeToParcel and createFromParcel must stay in step: long id, image string, enum name,
 * button count, then each button in order.
 */
package com.welroza.mybeautip.models.entity

import android.os.Parcel
import android.os.Parcelable

class BottomPopup(
    val id: Long,
    val imageUrl: String,
    val displayType: PopupDisplayType,
    val buttonList: List<Button>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BottomPopup> = object : Parcelable.Creator<BottomPopup> {
            override fun createFromParcel(source: Parcel): BottomPopup {
                val id = source.readLong()
                val imageUrl = source.readString()
                // The enum travels as its name, so valueOf throws IllegalArgumentException on an
                // unknown name, and !! throws if the string read back is null.
                val displayType = PopupDisplayType.valueOf(source.readString()!!)
                // The count written before the buttons tells the loop how many Button records to
                // read; with 0 the list stays empty.
                val buttonListSize = source.readInt()
                val buttonList = ArrayList<Button>(buttonListSize)

                for (i in 0 until buttonListSize) {
                    buttonList.add(Button.CREATOR.createFromParcel(source))
                }

                return BottomPopup(id = id,
                                   imageUrl = imageUrl!!,
                                   displayType = displayType,
                                   buttonList = buttonList)
            }

            override fun newArray(size: Int): Array<BottomPopup?> {
                return arrayOfNulls(size)
            }

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeLong(id)
            writeString(imageUrl)
            writeString(displayType.name)
            writeInt(buttonList.size)

            buttonList.forEach { button ->
                button.writeToParcel(dest, flags)
            }
        }
    }
}
