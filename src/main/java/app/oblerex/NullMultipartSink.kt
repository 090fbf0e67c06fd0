package app.oblerex

import com.welroza.mybeautip.models.dto.MultipartItem

// Yields no value for any multipart item.
object NullMultipartSink : (MultipartItem) -> Nothing? {
    /**
     * Nothing? admits only null, so null is the only possible result.
     */
    override fun invoke(item: MultipartItem): Nothing? {
        return null
    }
}
