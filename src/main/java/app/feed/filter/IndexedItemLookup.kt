package app.feed.filter

import com.welroza.mybeautip.models.entity.Feed

// Maps an item index to the value the given lookup returns for that item.
internal class IndexedItemLookup(
    private val content: (Feed?) -> Any?,
    private val items: List<Feed?>,
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        // index must be within items; a null item is still passed on to content.
        return items[index].let(content)
    }
}
