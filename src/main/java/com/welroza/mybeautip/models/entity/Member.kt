/*
 * Holds one member's profile, counters, timestamps and moderation ids, and lets it be passed
 * between Android components as a Parcelable. writeToParcel writes the fields in declaration
 * order, and the Parcel constructor reads them back in that same order. Each nullable field except
 * email is preceded by an int flag: 0 means null, 1 means a value follows. Lists are written as
 * the flag, then the size, then each element through its own writeToParcel. Nested permission
 * objects go through their own writeToParcel and CREATOR.
 */
package com.welroza.mybeautip.models.entity

import android.os.Parcel
import android.os.Parcelable

import com.welroza.mybeautip.models.dto.OptionalTermType

/**
 * Every property has a default, so Member() builds an empty member. followingId is the only var,
 * so it can be changed after construction.
 */
data class Member(
    val id: Long = 0,
    val tag: String = "",
    val username: String = "",
    val email: String? = "",
    val phoneNumber: String = "",
    val avatarUrl: String = "",
    val intro: String = "",
    val permission: MemberPermission? = null,
    val followerCount: Int = 0,
    val followingCount: Int = 0,
    var followingId: Long? = null,
    val videoCount: Int = 0,
    val videos: List<Video>? = null,
    val createdAt: Long = 0,
    val modifiedAt: Long = 0,
    val deletedAt: Long? = null,
    val point: Int = 0,
    val revenue: Int? = null,
    val revenueModifiedAt: Long? = null,
    val pushable: Boolean = false,
    val optionTermAccepts: List<OptionalTermType>? = null,
    val reportedId: Long? = null,
    val blockedId: Long? = null,
    val broadcastPermission: BroadcastPermission = BroadcastPermission()
) : Parcelable {
    /**
     * Each read must match the write at the same position, or every later field is misread. The !!
     * on tag, username, phoneNumber, avatarUrl and intro throws if a null string is found there.
     * email is read without !!, so a null email survives the round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else MemberPermission.CREATOR.createFromParcel(parcel),
        parcel.readInt(),
        parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readInt(),
        if (parcel.readInt() == 0) null else Video.CREATOR.run {
            // The size comes after the presence flag. For two videos the parcel holds 1, 2, then
            // the first video's fields and then the second's.
            val size = parcel.readInt()
            val list = mutableListOf<Video>()
            repeat(size) {
                list.add(createFromParcel(parcel))
            }
            list
        },
        parcel.readLong(),
        parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else OptionalTermType.CREATOR.run {
            val size = parcel.readInt()
            val list = mutableListOf<OptionalTermType>()
            repeat(size) {
                list.add(createFromParcel(parcel))
            }
            list
        },
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        BroadcastPermission.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(tag)
        parcel.writeString(username)
        parcel.writeString(email)
        parcel.writeString(phoneNumber)
        parcel.writeString(avatarUrl)
        parcel.writeString(intro)
        // Flag 0 alone stands for null. Flag 1 is followed by the permission's own five ints.
        if (permission == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            permission.writeToParcel(parcel, flags)
        }
        parcel.writeInt(followerCount)
        parcel.writeInt(followingCount)
        if (followingId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // followingId is a var, so Kotlin cannot smart-cast it after the null check, and the
            // !! is needed.
            parcel.writeLong(followingId!!)
        }
        parcel.writeInt(videoCount)
        if (videos == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(videos.size)
            for (video in videos) {
                video.writeToParcel(parcel, flags)
            }
        }
        parcel.writeLong(createdAt)
        parcel.writeLong(modifiedAt)
        if (deletedAt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(deletedAt)
        }
        parcel.writeInt(point)
        if (revenue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(revenue)
        }
        if (revenueModifiedAt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(revenueModifiedAt)
        }
        // The boolean is stored as an int because it is read back with readInt() != 0.
        parcel.writeInt(if (pushable) 1 else 0)
        if (optionTermAccepts == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(optionTermAccepts.size)
            for (optionalTermType in optionTermAccepts) {
                optionalTermType.writeToParcel(parcel, flags)
            }
        }
        if (reportedId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(reportedId!!)
        }
        if (blockedId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(blockedId!!)
        }
        // This must stay the final write to match the constructor's final read.
        broadcastPermission.writeToParcel(parcel, flags)
    }

    /**
     * Returns 0 because no special objects such as file descriptors are written.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Member> = object : Parcelable.Creator<Member> {
            override fun createFromParcel(parcel: Parcel): Member = Member(parcel)
            override fun newArray(size: Int): Array<Member?> = arrayOfNulls(size)
        }
    }
}
