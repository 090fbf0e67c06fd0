/*
 * Checks that CommentResponseMapper.parseComments turns a Retrofit response for a comment page
 * into its comments. A successful page gives its content in order. A page without content, or an
 * error response, gives an empty list.
 */
package response.parse

import address.search.GsonProvider
import com.welroza.mybeautip.models.entity.CommunityCommentResponse
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Response

class CommentResponseMapperTest {

    /**
     * Builds a page by parsing the JSON through the snake-case Gson provider.
     */
    private fun page(json: String) =
        GsonProvider.gsonSnakeCase.fromJson(json, CommunityCommentResponse::class.java)

    @Test
    fun successfulPageGivesEveryCommentInOrder() {
        val body = page("""{"next_cursor":12,"content":[{"id":1,"contents":"a"},{"id":2,"contents":"b"}]}""")

        val comments = CommentResponseMapper().parseComments(Response.success(body))

        assertEquals(listOf(1L, 2L), comments.map { it.id })
    }

    @Test
    fun pageWithoutContentOrErrorGivesNoComments() {
        val mapper = CommentResponseMapper()
        // A page whose content is missing and whose cursor is null gives an empty list.
        assertTrue(mapper.parseComments(Response.success(page("""{"next_cursor":null}"""))).isEmpty())

        val error = """{"error":"not_found","error_description":"no post"}""".toResponseBody("application/json".toMediaType())
        // A 404 response with an error body gives an empty list.
        assertTrue(mapper.parseComments(Response.error<CommunityCommentResponse>(404, error)).isEmpty())
    }
}
