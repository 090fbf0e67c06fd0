package app.oblerex

import com.welroza.mybeautip.models.entity.Goods

internal class GoodsIdSelector : (Goods) -> Any?  {

    public operator override fun invoke(p1: Goods): Any? {
        // Maps goods to its id, so equal ids yield equal keys.
        return p1.id
    }
}
