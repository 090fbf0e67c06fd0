/*
 * Holds four policy and information strings for a product and moves them across Android parcels.
 * writeToParcel and CREATOR.createFromParcel must stay in the same field order, because the parcel
 * carries no field names.
 */
package com.welroza.mybeautip.models.entity

import android.os.Parcel
import android.os.Parcelable

data class GoodsPolicy(val deliveryPolicy: String,
                       val claimPolicy: String,
                       val sellerInformation: String,
                       val operatorInformation: String) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the four strings back to back in constructor order; GoodsStoreInfo also calls this
     * directly to embed a policy inside its own parcel.
     */
    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeString(deliveryPolicy)
        out.writeString(claimPolicy)
        out.writeString(sellerInformation)
        out.writeString(operatorInformation)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GoodsPolicy> {
            override fun createFromParcel(parcel: Parcel): GoodsPolicy {
                // Named arguments are evaluated in written order, matching the write order; the
                // non-null assertion throws if any string was written as null.
                return GoodsPolicy(deliveryPolicy = parcel.readString()!!,
                        claimPolicy = parcel.readString()!!,
                        sellerInformation = parcel.readString()!!,
                        operatorInformation = parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<GoodsPolicy?> {
                return arrayOfNulls(size)
            }
        }
    }
}
