/*
 * Turns a Retrofit response into a list of comment Content items by copying the body's content
 * list on success and logging the error body otherwise; a failure or missing content gives an
 * empty list.
 */
package response.parse

import com.welroza.mybeautip.models.entity.CommunityCommentResponse
import com.welroza.mybeautip.models.entity.Content
import com.welroza.mybeautip.models.entity.AuthKt.showErrorLog
import retrofit2.Response

class CommentResponseMapper {
    fun parseComments(response: Response<*>): List<Content> {
        val commentList = mutableListOf<Content>()
        if (response.isSuccessful) {
            val data = (response.body() as CommunityCommentResponse?)?.content

            if (data != null) {
                repeat(data.size){
                    commentList.add(data[it])
                }
            } else {
                return emptyList()
            }
        } else {
            showErrorLog(response.errorBody())
        }
        return commentList
    }
}
