/*
 * Describes a store listing and flattens it, with its nested policy, notices and options, into a
 * single Android parcel. writeToParcel writes a fixed sequence: id, two nullable sale times, the
 * policy fields, a counted notice list, then a presence flag and a counted option list.
 * createFromParcel reads that same sequence back, handing the nested parts to each type's CREATOR
 * in turn. Any change to one side must be mirrored on the other, or every later read shifts.
 */
package com.welroza.mybeautip.models.entity

import android.os.Parcel
import android.os.Parcelable

data class GoodsStoreInfo(val id: Long,
                          val saleStartedAt: String?,
                          val saleEndedAt: String?,
                          val policy: GoodsPolicy,
                          val notice: List<GoodsNotice>,
                          val options: List<GoodsOptions>?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeLong(id)
        out.writeString(saleStartedAt)
        out.writeString(saleEndedAt)

        // The policy is written inline with no length or null marker, so the reader calls
        // GoodsPolicy.CREATOR at exactly this point.
        policy.writeToParcel(out, flag)

        // The count comes first so the reader knows how many notices to rebuild. For example, two
        // notices write 2 and then both notices.
        out.writeInt(notice.size)
        notice.forEach { it.writeToParcel(out, flag) }

        // The 0/1 flag keeps null apart from an empty list: null writes only 0, while an empty
        // list writes 1 then 0.
        if (options == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(options.size)
            options.forEach { it.writeToParcel(out, flag) }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GoodsStoreInfo> {
            override fun createFromParcel(parcel: Parcel): GoodsStoreInfo {
                val id = parcel.readLong()
                val saleStartedAt = parcel.readString()
                val saleEndedAt = parcel.readString()
                val policy = GoodsPolicy.CREATOR.createFromParcel(parcel)

                // Reads the notice count written earlier and rebuilds exactly that many notices; a
                // count of 0 gives an empty list.
                val size = parcel.readInt()
                val notice: ArrayList<GoodsNotice> = arrayListOf()
                for (i in 0 until size) {
                    notice.add(GoodsNotice.CREATOR.createFromParcel(parcel))
                }

                val options: ArrayList<GoodsOptions>?
                val isGoodsOptionNull = parcel.readInt()

                // A flag of 0 means no count or items follow, so reading stops here and options
                // stays null.
                options = if (isGoodsOptionNull == 0) {
                    null
                } else {
                    val size2 = parcel.readInt()
                    val temp: ArrayList<GoodsOptions> = arrayListOf()
                    for (i in 0 until size2) {
                        temp.add(GoodsOptions.CREATOR.createFromParcel(parcel))
                    }
                    temp
                }

                return GoodsStoreInfo(id = id,
                        saleStartedAt = saleStartedAt,
                        saleEndedAt = saleEndedAt,
                        policy = policy,
                        notice = notice,
                        options = options)
            }

            override fun newArray(size: Int): Array<GoodsStoreInfo?> {
                return arrayOfNulls(size)
            }

        }
    }
}
