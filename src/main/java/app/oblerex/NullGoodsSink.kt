package app.oblerex

import com.welroza.mybeautip.models.entity.Goods

// Yields no value for any goods item.
object NullGoodsSink : (Goods) -> Nothing? {
    /**
     * Nothing? admits only null, so null is the only possible result.
     */
    override fun invoke(item: Goods): Nothing? {
        return null
    }
}
