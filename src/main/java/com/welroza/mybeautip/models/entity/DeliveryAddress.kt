/*
 * Carries a delivery address as an Android Parcelable. writeToParcel flattens the fields in a
 * fixed order, and the nested Creator, exposed as CREATOR, reads them back in that same order to
 * rebuild the object.
 */
package com.welroza.mybeautip.models.entity

import android.os.Parcel
import android.os.Parcelable

data class DeliveryAddress(
    val id: Long = 0,
    val base: Boolean? = true,
    val recipient: String,
    val phone: String,
    val zipNo: String,  // 우편번호
    val roadAddrPart1: String,  // 기본 주소
    val roadAddrPart2: String,  // 상세 주소
    val areaShipping: Int = 0,
    val carrierMessage: String?  // 배송메시지
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        // A non-null base writes a 1 marker before its value, while a null base writes only the
        // single 0 below, which the reader takes as null; for example, true writes 1,1, false
        // writes 1,0 and null writes 0.
        base?.let { dest.writeInt(1) }
        dest.writeInt(if (base == true) 1 else 0)
        dest.writeString(recipient)
        dest.writeString(phone)
        dest.writeString(zipNo)
        dest.writeString(roadAddrPart1)
        dest.writeString(roadAddrPart2)
        dest.writeInt(areaShipping)
        dest.writeString(carrierMessage)
    }

    class Creator : Parcelable.Creator<DeliveryAddress> {
        override fun createFromParcel(parcel: Parcel): DeliveryAddress {
            // Reads must mirror the write order exactly. The non-null strings use !!, so a null
            // there throws, while carrierMessage may come back null.
            return DeliveryAddress(
                parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<DeliveryAddress?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryAddress> = Creator()
    }
}
