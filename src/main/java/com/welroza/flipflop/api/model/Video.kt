/*
 * Video holds one video's metadata and serializes it to an Android Parcel by hand. writeToParcel
 * writes the fields in declaration order, and Creator.createFromParcel reads them back in that
 * same order, so the two must always change together. Each nullable enum and the nested user is
 * preceded by an int flag: 0 for null, 1 for present. Enums travel as their constant names. The
 * CREATOR companion field exposes the Creator where Android's Parcelable machinery expects to find
 * it.
 */
package com.welroza.flipflop.api.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

/**
 * visibility defaults to PUBLIC when omitted but still accepts an explicit null, which
 * writeToParcel encodes as a lone 0 flag.
 */
data class Video(
        val videoKey: String,
        val type: VideoType?,
        val userId: String,
        var userName: String?,
        val userAvatarUrl: String? = null,
        val title: String? = null,
        val content: String? = null,
        val state: VideoState?,
        val duration: Long,
        val visibility: VideoVisibility? = VideoVisibility.PUBLIC,
        val muted: Boolean,
        val locked: Boolean,
        val url: String,
        val path: String? = null,
        val thumbnailPath: String,
        val thumbnailUrl: String,
        val chatRoomId: String? = null,
        val liveKey: String?,
        val ingestionType: String?,
        val outputType: String,
        val data: String?,
        val maxWatcher: Long,
        val watchCount: Long,
        val heartCount: Long,
        val viewCount: Long,
        val likeCount: Long,
        val likedByMe: Boolean,
        val createdAt: Long,
        val streamKey: String?,
        val user: UserInfo2?) : Parcelable {

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(videoKey)
        // A 0 flag alone marks null. A 1 flag is followed by the constant's name, which the reader
        // resolves with valueOf, so both sides need the same constant names.
        if (type == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(type.name)
        }
        out.writeString(userId)
        out.writeString(userName)
        out.writeString(userAvatarUrl)
        out.writeString(title)
        out.writeString(content)
        if (state == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(state.name)
        }
        out.writeLong(duration)
        if (visibility == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(visibility.name)
        }
        // Booleans are written as 1 or 0, and the reader treats any nonzero int as true.
        out.writeInt(if (muted) 1 else 0)
        out.writeInt(if (locked) 1 else 0)
        out.writeString(url)
        out.writeString(path)
        out.writeString(thumbnailPath)
        out.writeString(thumbnailUrl)
        out.writeString(chatRoomId)
        out.writeString(liveKey)
        out.writeString(ingestionType)
        out.writeString(outputType)
        out.writeString(data)
        out.writeLong(maxWatcher)
        out.writeLong(watchCount)
        out.writeLong(heartCount)
        out.writeLong(viewCount)
        out.writeLong(likeCount)
        out.writeInt(if (likedByMe) 1 else 0)
        out.writeLong(createdAt)
        out.writeString(streamKey)
        // After a 1 flag the user writes its own fields inline, and the reader passes the same
        // parcel to UserInfo2's creator, so its layout must line up too.
        if (user == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            user.writeToParcel(out, flags)
        }
    }

    /**
     * Each `!!` throws NullPointerException if a non-null field such as videoKey, url or
     * outputType was read back as null. valueOf throws IllegalArgumentException for an unknown
     * enum name.
     */
    class Creator : Parcelable.Creator<Video> {
        override fun createFromParcel(parcel: Parcel): Video {
            return Video(
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else VideoType.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else VideoState.valueOf(parcel.readString()!!),
                    parcel.readLong(),
                    if (parcel.readInt() == 0) null else VideoVisibility.valueOf(parcel.readString()!!),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readInt() != 0,
                    parcel.readLong(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcelableCreator<UserInfo2>().createFromParcel(parcel)
            )
        }

        /**
         * Returns an array whose slots all start as null, for the caller to fill.
         */
        override fun newArray(size: Int): Array<Video?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Video> = Video.Creator()
    }
}
