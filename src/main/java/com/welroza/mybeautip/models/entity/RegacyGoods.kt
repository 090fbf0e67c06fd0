/*
 * Holds a list of product records and lets each record be written to and rebuilt from an Android
 * Parcel. Each GoodsInfo writes its fields in a fixed sequence, and its CREATOR reads them back in
 * that same sequence. A nested list of key/value entries is stored as a count followed by each
 * entry's two strings. The list subclass only overrides ArrayList members to call the inherited
 * versions, so list behaviour is unchanged.
 */
package com.welroza.mybeautip.models.entity

import android.os.Parcel
import android.os.Parcelable

class RegacyGoods : ArrayList<RegacyGoods.GoodsInfo>() {


    /**
     * Every parameter has an empty or zero default, so a record can be built with no arguments.
     * Because this is a plain class rather than a data class, equals compares references.
     */
    class GoodsInfo(
        val goodsNo: String = "",
        val state: Int = 0,
        val goodsNm: String = "",
        val cateCd: String = "",
        val stockFl: String = "",
        val totalStock: Int = 0,
        val salesUnit: Int = 0,
        val minOrderCnt: Int = 0,
        val maxOrderCnt: Int = 0,
        val goodsPrice: Int = 0,
        val fixedPrice: Int = 0,
        val listImageData: String = "",
        val scmNo: Int = 0,
        val likeCount: Int = 0,
        val deliverySno: Int = 0,
        val deliveryFixFl: String = "",
        val baseShipping: Int = 0,
        val deliveryMethod: String = "",
        val companyInfo: String = "",
        val goodsSearchWord: String = "",
        val goodsIconCd: String = "",
        val goodsMustInfo: List<GoodsMustInfo> = listOf(),
        val relatedVideoTotalCount: Int = 0,
        val deliveryInfo: String = "",
        val refundInfo: String = "",
        val asInfo: String = "",
        val optionFl: String = "",
        val optionName: String = "",
        val detailRef: String = "",
        val optionRef: String = "",
        val relatedGoodsRef: String = "",
        val relatedVideoRef: String = "",
        val orderCnt: Int = 0,
        val hitCnt: Int = 0,
        val reviewCnt: Int = 0
    ) : Parcelable {

        /**
         * Zero means the written data holds no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The sequence of writes here is the wire format, so it must match createFromParcel read
         * for read. Adding, removing or reordering a field on one side alone makes every later
         * value read from the wrong slot.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(goodsNo);
            out.writeInt(state);
            out.writeString(goodsNm);
            out.writeString(cateCd);
            out.writeString(stockFl);
            out.writeInt(totalStock);
            out.writeInt(salesUnit);
            out.writeInt(minOrderCnt);
            out.writeInt(maxOrderCnt);
            out.writeInt(goodsPrice);
            out.writeInt(fixedPrice);
            out.writeString(listImageData);
            out.writeInt(scmNo);
            out.writeInt(likeCount);
            out.writeInt(deliverySno);
            out.writeString(deliveryFixFl);
            out.writeInt(baseShipping);
            out.writeString(deliveryMethod);
            out.writeString(companyInfo);
            out.writeString(goodsSearchWord);
            out.writeString(goodsIconCd);
            // The size is written before the entries, so the reader knows how many to rebuild. For
            // example, two entries write 2, then key1, value1, key2, value2.
            out.writeInt(goodsMustInfo.size)
            for (goodsMust in goodsMustInfo) {
                goodsMust.writeToParcel(out, flags)
            }
            out.writeInt(relatedVideoTotalCount);
            out.writeString(deliveryInfo)
            out.writeString(refundInfo)
            out.writeString(asInfo)
            out.writeString(optionFl)
            out.writeString(optionName)
            out.writeString(detailRef)
            out.writeString(optionRef)
            out.writeString(relatedGoodsRef)
            out.writeString(relatedVideoRef)
            out.writeInt(orderCnt);
            out.writeInt(hitCnt);
            out.writeInt(reviewCnt);
        }

        companion object {
            /**
             * Android finds the creator through a static field named CREATOR, and JvmField exposes
             * it as that field instead of a getter.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<GoodsInfo> = object : Parcelable.Creator<GoodsInfo> {
                override fun createFromParcel(parcel: Parcel): GoodsInfo {
                    // The non-null assertion throws if a null string is read. The matching write
                    // only ever passes non-null String properties.
                    val goodsNo = parcel.readString()!!;
                    val state = parcel.readInt();
                    val goodsNm = parcel.readString()!!;
                    val cateCd = parcel.readString()!!;
                    val stockFl = parcel.readString()!!;
                    val totalStock = parcel.readInt();
                    val salesUnit = parcel.readInt();
                    val minOrderCnt = parcel.readInt();
                    val maxOrderCnt = parcel.readInt();
                    val goodsPrice = parcel.readInt();
                    val fixedPrice = parcel.readInt();
                    val listImageData = parcel.readString()!!;
                    val scmNo = parcel.readInt();
                    val likeCount = parcel.readInt();
                    val deliverySno = parcel.readInt();
                    val deliveryFixFl = parcel.readString()!!;
                    val baseShipping = parcel.readInt();
                    val deliveryMethod = parcel.readString()!!;
                    val companyInfo = parcel.readString()!!;
                    val goodsSearchWord = parcel.readString()!!;
                    val goodsIconCd = parcel.readString()!!;
                    val goodsMustInfo = ArrayList<GoodsMustInfo>()
                    // The count is read once, when the range is built. After that, each pass reads
                    // one full GoodsMustInfo.
                    for (i in 0 until parcel.readInt()) {
                        goodsMustInfo.add(GoodsMustInfo.CREATOR.createFromParcel(parcel))
                    }
                    val relatedVideoTotalCount = parcel.readInt();
                    val deliveryInfo = parcel.readString()!!
                    val refundInfo = parcel.readString()!!
                    val asInfo = parcel.readString()!!
                    val optionFl = parcel.readString()!!
                    val optionName = parcel.readString()!!
                    val detailRef = parcel.readString()!!
                    val optionRef = parcel.readString()!!
                    val relatedGoodsRef = parcel.readString()!!
                    val relatedVideoRef = parcel.readString()!!
                    val orderCnt = parcel.readInt()
                    val hitCnt = parcel.readInt()
                    val reviewCnt = parcel.readInt()
                    // Arguments are passed by position in constructor order, which here is also
                    // the read order.
                    return GoodsInfo(
                        goodsNo, state, goodsNm, cateCd, stockFl, totalStock, salesUnit, minOrderCnt,
                        maxOrderCnt, goodsPrice, fixedPrice, listImageData, scmNo, likeCount,
                        deliverySno, deliveryFixFl, baseShipping, deliveryMethod, companyInfo,
                        goodsSearchWord, goodsIconCd, goodsMustInfo, relatedVideoTotalCount,
                        deliveryInfo, refundInfo, asInfo, optionFl, optionName, detailRef,
                        optionRef, relatedGoodsRef, relatedVideoRef, orderCnt, hitCnt, reviewCnt
                    )
                };

                // Gives a null-filled array of the requested size for the framework to fill.
                override fun newArray(size: Int): Array<GoodsInfo?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Holds one key/value string pair nested inside a GoodsInfo record, using the same parcel
         * sequence.
         */
        class GoodsMustInfo(val key: String, val value: String) : Parcelable {

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(key)
                out.writeString(value)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<GoodsMustInfo> =
                    object : Parcelable.Creator<GoodsMustInfo> {
                        override fun createFromParcel(parcel: Parcel): GoodsMustInfo {
                            // Kotlin evaluates arguments left to right, so key is read before
                            // value, matching the write sequence.
                            return GoodsMustInfo(parcel.readString()!!, parcel.readString()!!)
                        };

                        override fun newArray(size: Int): Array<GoodsMustInfo?> {
                            return arrayOfNulls(size)
                        }
                    }
            }
        }
    }


    /**
     * This delegates to ArrayList, which uses equals. Because GoodsInfo keeps reference equality,
     * only the exact same instance is found, not an equal-looking copy.
     */
    override fun contains(info: GoodsInfo): Boolean {
        return super.contains(info)
    }

    /**
     * Returns the first index holding this same instance, or -1 if the list does not contain it.
     */
    override fun indexOf(info: GoodsInfo): Int {
        return super.indexOf(info)
    }

    override fun lastIndexOf(info: GoodsInfo): Int {
        return super.lastIndexOf(info)
    }

    /**
     * Removes only the first occurrence of this instance and returns false if it is absent.
     */
    override fun remove(info: GoodsInfo): Boolean {
        return super.remove(info)
    }

    /**
     * Reports the inherited element count unchanged.
     */
    override val size: Int
        get() = super.size

    /**
     * Shifts later elements left and returns the removed record. Like ArrayList, it throws
     * IndexOutOfBoundsException when the index is negative or not below size.
     */
    override fun removeAt(index: Int): GoodsInfo {
        return super.removeAt(index)
    }
}
