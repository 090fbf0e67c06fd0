package app.live2

import com.welroza.mybeautip.models.dto.ItemLiveModel
import com.welroza.mybeautip.models.entity.Live

/**
 * Maps each Live to an ItemLive row of the given layout type, keeping the input order. A null
 * list gives an empty list.
 */
class ContentMapper {
    fun map(lives: List<Live>?, type: Int): List<ItemLiveModel> =
        lives.orEmpty().map { ItemLiveModel.ItemLive(it, type) }
}
