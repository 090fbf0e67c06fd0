/*
 * Nullable variant of the multipart lookup: returns the mapper's result, possibly null, for the
 * item at the given index.
 */
package app.oblerex

import com.welroza.mybeautip.models.dto.MultipartItem

class IndexedUrlMapper2(private val mapper: (MultipartItem) -> Any?, private val items: List<MultipartItem>) :
    (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return mapper(items[index])
    }
}
