/*
 * Looks up the multipart item at an index and returns the mapper's result for it; an index out of
 * range throws.
 */
package app.oblerex

import com.welroza.mybeautip.models.dto.MultipartItem

class IndexedUrlMapper(private val mapper: (MultipartItem) -> Any, private val items: List<MultipartItem>) :
    (Int) -> Any {
    override fun invoke(index: Int): Any {
        return mapper(items[index])
    }
}
