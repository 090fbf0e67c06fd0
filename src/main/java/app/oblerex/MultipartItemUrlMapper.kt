/*
 * Maps a multipart item to its url, either by calling mapToUrl or by invoking the object directly,
 * with the same result.
 */
package app.oblerex

import com.welroza.mybeautip.models.dto.MultipartItem

object MultipartItemUrlMapper : (MultipartItem) -> Any {
    fun mapToUrl(item: MultipartItem): Any {
        return item.url
    }

    override fun invoke(item: MultipartItem): Any {
        return item.url
    }
}
