package app.oblerex

import com.welroza.mybeautip.models.entity.Goods

/** Default content type of an item: none. */
    public class NoOpGoodsMapper : (Goods) -> Nothing?  {

        public operator override fun invoke(p1: Goods): Nothing? {
            // Every goods gets the same null, so all items share one type.
            return null
        }
    }
