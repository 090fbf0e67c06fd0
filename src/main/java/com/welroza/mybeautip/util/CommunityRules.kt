package com.welroza.mybeautip.util

import android.content.Context
import android.view.ContextThemeWrapper
import androidx.fragment.app.Fragment
import com.welroza.mybeautip.domain.community.main.CommunityCategoryType
import com.welroza.mybeautip.models.entity.CommunityCategory
import com.welroza.mybeautip.models.entity.CommunityStatus
import com.welroza.mybeautip.models.entity.CreatedBy
import com.welroza.mybeautip.models.entity.RelationInfo
import com.welroza.mybeautip.plus.app.R

/** From this many reports on, a post or comment is hidden. */
private const val REPORT_LIMIT = 3

fun CommunityCategory?.isBlindCategory(): Boolean = this?.type == CommunityCategoryType.BLIND

@JvmName("isBlindCategoryOf")
fun isBlindCategory(category: CommunityCategory?): Boolean = category.isBlindCategory()

fun CommunityCategory?.isGroupCategory(): Boolean = this?.type == CommunityCategoryType.GROUP

fun CommunityCategory?.isVoteCategory(): Boolean = this?.type == CommunityCategoryType.VOTE

@JvmName("isVoteCategoryOf")
fun isVoteCategory(category: CommunityCategory?): Boolean = category.isVoteCategory()

/** The dark theme for the blind category, the light one for the others. */
fun Fragment.getThemeContext(category: CommunityCategory?): Context =
    ContextThemeWrapper(requireContext(), if (category.isBlindCategory()) R.style.theme_dark else R.style.theme_light)

/** Posts of members the viewer blocked are hidden. */
fun isVisibleRelation(relationInfo: RelationInfo): Boolean = !relationInfo.isBlock

fun isVisibleReportCount(reportCount: Int): Boolean = reportCount < REPORT_LIMIT

/** Deleted and hidden posts are not shown. */
fun isVisibleStatus(status: CommunityStatus): Boolean = status == CommunityStatus.NORMAL

/** Commenting needs the post to be shown: not blocked, under the report limit, in normal status. */
fun Int.canComment(relationInfo: RelationInfo, status: CommunityStatus): Boolean =
    isVisibleReportCount(this) && isVisibleRelation(relationInfo) && isVisibleStatus(status)

@JvmName("canCommentOf")
fun canComment(reportCount: Int, relationInfo: RelationInfo, status: CommunityStatus): Boolean =
    reportCount.canComment(relationInfo, status)

/** Liking follows the rule of commenting. */
fun Int.canWriteComment(relationInfo: RelationInfo, status: CommunityStatus): Boolean = canComment(relationInfo, status)

@JvmName("canWriteCommentOf")
fun canWriteComment(reportCount: Int, relationInfo: RelationInfo, status: CommunityStatus): Boolean =
    reportCount.canComment(relationInfo, status)

/** Sharing follows the rule of commenting. */
fun canSharePost(reportCount: Int, relationInfo: RelationInfo, status: CommunityStatus): Boolean =
    reportCount.canComment(relationInfo, status)

/** Others' content outside the blind category, whose author is not blocked yet. */
fun canBlockOrReport(isMine: Boolean, isBlind: Boolean, relationInfo: RelationInfo): Boolean =
    !isMine && !isBlind && !relationInfo.isBlock

/** Others' content outside the blind category, whose author is blocked. */
fun canUnblockUser(isMine: Boolean, isBlind: Boolean, relationInfo: RelationInfo): Boolean =
    !isMine && !isBlind && relationInfo.isBlock

/** Another member's post in normal status that the viewer has not reported yet. */
fun isReportablePost(relationInfo: RelationInfo, status: CommunityStatus, member: CreatedBy): Boolean =
    member.id != SessionManager.memberId && !relationInfo.isReport && isVisibleStatus(status)

/**
 * Whether the post's menu is offered: the post is shown, and in the blind category, where others
 * can't be blocked or reported, only for one's own post.
 */
fun canViewCommunityItem(type: CommunityCategoryType?, reportCount: Int, status: CommunityStatus, member: CreatedBy): Boolean =
    isVisibleReportCount(reportCount) && isVisibleStatus(status) &&
        (type != CommunityCategoryType.BLIND || member.id == SessionManager.memberId)

/** True under the report limit; otherwise says the post was hidden after reports. */
fun checkReportLimit(reportCount: Int): Boolean {
    if (isVisibleReportCount(reportCount)) return true
    showToastResource(R.string.toastReportedPost)
    return false
}

/** True for a post in normal status; otherwise says it was deleted or hidden. */
fun showStatusToast(status: CommunityStatus): Boolean = when (status) {
    CommunityStatus.NORMAL -> true
    CommunityStatus.DELETE -> {
        showToastResource(R.string.toastDeletedPost)
        false
    }
    CommunityStatus.HIDE -> {
        showToastResource(R.string.toastHiddenPost)
        false
    }
}
