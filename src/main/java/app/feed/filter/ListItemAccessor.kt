package app.feed.filter

import com.welroza.mybeautip.models.entity.GoodsCategory

/** Content type lookup for the category items: reads the item and yields no type. */
private class ListItemAccessor(
    private val items: List<GoodsCategory>,
) : (Int) -> Any? {
    /**
     * Reading the item makes an out-of-range index throw; every item gets a null type.
     */
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
