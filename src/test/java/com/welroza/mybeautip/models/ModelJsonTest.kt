/*
 * Parses a comment payload with the snake-case Gson and writes a date with the plain Gson,
 * checking nested objects, counts, null fields and timestamps.
 */
package com.welroza.mybeautip.models

import address.search.GsonProvider
import com.welroza.mybeautip.models.entity.Comment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.util.Date

/** The models read the server's JSON with the app's own Gson settings: snake_case keys, dates as epoch milliseconds. */
class ModelJsonTest {

    @Test
    fun snakeCaseKeysAndEpochDatesFillTheModel() {
        // like_id is sent as an explicit null, so likeId must accept null. created_by nests a
        // member object that is read into createdBy.
        val json = """{"id":7,"comment":"nice","created_by":{"id":3,"username":"mina"},
            "created_at":1700000000000,"comment_count":2,"like_count":5,"like_id":null}"""

        val comment = GsonProvider.gsonSnakeCase.fromJson(json, Comment::class.java)

        assertEquals(Date(1700000000000), comment.createdAt)
        assertEquals(5, comment.likeCount)
        assertEquals(2, comment.commentCount)
        assertEquals("mina", comment.createdBy.username)
        assertNull(comment.likeId)
    }

    @Test
    fun datesAreWrittenAsEpochMilliseconds() {
        // Date(1000) serializes to the bare number 1000, not to a quoted or formatted string.
        assertEquals("1000", GsonProvider.gson.toJson(Date(1000)))
    }
}
