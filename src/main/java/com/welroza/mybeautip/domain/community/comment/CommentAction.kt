package com.welroza.mybeautip.domain.community.comment

import com.welroza.mybeautip.models.dto.ItemCommunityComment
import com.welroza.mybeautip.models.entity.CheckReport
import com.welroza.mybeautip.models.entity.ErrorResponse

/**
 * 댓글 이벤트 모델
 *
 * @property GetNestedComment 대댓글 업데이트
 * @property CheckReportAction 신고유무 확인 결과
 * @property ErrorAction 오류 내용
 */
sealed class CommentAction {
    /**
     * The list may be null; collectors must handle that.
     */
    data class GetNestedComment(val nestedComments: List<ItemCommunityComment>?) : CommentAction()
    /**
     * commentId names the comment that this report-check result refers to.
     */
    data class CheckReportAction(val checkReport: CheckReport, val commentId: Long) : CommentAction()
    data class ErrorAction(val error: ErrorResponse) : CommentAction()
}
