/*
 * Holds one feed post as the app receives it: its category, comment and like counts, attached
 * files, linked goods, votes and writer, plus the requester's relation to it. It is Parcelable so
 * a post can travel between Android components.
 */
package com.welroza.mybeautip.models.entity

import android.os.Parcelable

import com.welroza.mybeautip.models.dto.FeedAttachedFile

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Gson reads goodsInfo from the product_info key, and userVoted is false unless a value is given.
 */
@Parcelize
data class Feed(
        val category: FeedCategory,
        val commentCount: Int,
        val contents: String,
        val createdAt: String,
        val files: List<FeedAttachedFile>?,
        val id: Long,
        val likeCount: Int,
        @SerializedName(value = "product_info")
        val goodsInfo: List<Goods>,
        val reportCount: Int,
        val requesterRelationInfo: RequesterRelationInfo,
        val review: ReviewInfo?,
        val votes: List<GoodsVote>?,
        val writerInfo: WriterInfo,
        val hashTags: String?,
        val userVoted: Boolean = false
) : Parcelable
