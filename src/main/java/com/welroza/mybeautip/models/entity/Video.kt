/*
 * Holds one video's metadata, counters, linked products, owner and the requester's relation to it,
 * filled by Gson from server JSON with empty or zero defaults for absent fields. It implements
 * Parcelable so it can travel in Android Bundles and Intents. writeToParcel emits the fields in a
 * fixed sequence, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same sequence. Nested VideoCategory, Goods, Owner and RequesterRelationInfo values write and
 * read themselves inside the same stream, so their layouts must stay in step too.
 */
package com.welroza.mybeautip.models.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Video(
    val id: Long = 0,
    val videoKey: String = "",
    val type: String = "",
    val state: String = "",
    val locked: Boolean = false,
    val muted: Boolean = false,
    val visibility: String = "",
    var category: List<VideoCategory>? = null,
    val title: String = "",
    val content: String = "",
    val url: String = "",
    val thumbnailPath: String? = null,
    val thumbnailUrl: String = "",
    val chatRoomId: String? = null,
    val duration: Int = 0,
    val liveKey: String = "",
    val outputType: String = "",
    val data: String = "",
    val watchCount: Int = 0,
    val totalWatchCount: Int = 0,
    val viewCount: Int = 0,
    val heartCount: Int = 0,
    var likeCount: Int = 0,
    var commentCount: Int = 0,
    val orderCount: Int = 0,
    val reportCount: Int = 0,
    @SerializedName("product_info") val goodsInfo: List<Goods> = listOf(),
    val owner: Owner = Owner(),
    val blocked: Boolean = false,
    val requesterRelationInfo: RequesterRelationInfo = RequesterRelationInfo(),
    val createdAt: String = "",
    val realWatchCount: Int = 0,
) : Parcelable {
    /**
     * Reads must match writeToParcel one for one in order and type, so adding, removing or
     * reordering a field on only one side shifts every later read. Non-null String fields are
     * asserted with !!, while thumbnailPath and chatRoomId may come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        if (parcel.readInt() == 0) {
            null
        } else {
            val categorySize = parcel.readInt()
            arrayListOf<VideoCategory>().also { categoryList ->
                repeat(categorySize) { categoryList.add(VideoCategory.CREATOR.createFromParcel(parcel)) }
            }
        },
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        arrayListOf<Goods>().also { goodsInfoList ->
            repeat(parcel.readInt()) {
                goodsInfoList.add(Goods.CREATOR.createFromParcel(parcel))
            }
        },
        Owner.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0,
        RequesterRelationInfo.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readInt(),
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(videoKey)
        out.writeString(type)
        out.writeString(state)
        // Booleans travel as the ints 1 or 0 and are read back as true for any non-zero value.
        out.writeInt(if (locked) 1 else 0)
        out.writeInt(if (muted) 1 else 0)
        out.writeString(visibility)
        // Category is written as a presence flag, then a size, then the items: null writes just 0,
        // and two categories write 1, 2 and the two entries.
        if (category == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // category is a var, so Kotlin cannot smart-cast it to non-null here, which is why the
            // safe calls are used.
            val categorySize = category?.size ?: 0
            out.writeInt(categorySize)
            repeat(categorySize) {
                category?.get(it)?.writeToParcel(out, flags)
            }
        }
        out.writeString(title)
        out.writeString(content)
        out.writeString(url)
        out.writeString(thumbnailPath)
        out.writeString(thumbnailUrl)
        out.writeString(chatRoomId)
        out.writeInt(duration)
        out.writeString(liveKey)
        out.writeString(outputType)
        out.writeString(data)
        out.writeInt(watchCount)
        out.writeInt(totalWatchCount)
        out.writeInt(viewCount)
        out.writeInt(heartCount)
        out.writeInt(likeCount)
        out.writeInt(commentCount)
        out.writeInt(orderCount)
        out.writeInt(reportCount)

        out.writeInt(goodsInfo.size)
        goodsInfo.forEach { it.writeToParcel(out, flags) }

        owner.writeToParcel(out, flags)
        out.writeInt(if (blocked) 1 else 0)
        requesterRelationInfo.writeToParcel(out, flags)
        out.writeString(createdAt)
        out.writeInt(realWatchCount)
    }

    override fun describeContents(): Int = 0

    /**
     * Android looks up a static field named CREATOR on Parcelable classes, and naming the
     * companion CREATOR supplies it.
     */
    companion object CREATOR : Parcelable.Creator<Video> {
        override fun createFromParcel(parcel: Parcel): Video =
            Video(parcel)

        override fun newArray(size: Int): Array<Video?> =
            arrayOfNulls(size)
    }
}
