/*
 * Bundles the data needed to register or update one post, including its attachments, linked goods
 * and a completion callback; only community posts use the trailing title and event fields.
 */
package app.drabero

import com.welroza.mybeautip.models.dto.MultipartItem
import com.welroza.mybeautip.models.entity.ReviewInfo
import upload.PostRegisterKey

data class UploadPostInfo(
    val postRegisterKey: PostRegisterKey? = null,
    val postUpdateKey: PostUpdateKey? = null,
    val contents: String,
    val review: ReviewInfo?,
    val hashTags: String?,
    val goodsIds: List<Long>,
    val multipartItemList: MutableList<MultipartItem>?,
    val callback: UploadCallback?,
    val postType: PostUpdateAction,
    // A community post goes to registerCommunity/updateCommunity with its title and event.
    val isCommunity: Boolean = false,
    val title: String? = null,
    val eventId: Long? = null
)
