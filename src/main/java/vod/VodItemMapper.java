/*
 * Turns a list of Vod entities into ItemVodModel.ItemVod entries, one per Vod, in the same order.
 */
package vod;

import com.welroza.mybeautip.models.dto.ItemVodModel;
import com.welroza.mybeautip.models.entity.Vod;

import java.util.ArrayList;
import java.util.List;

public final class VodItemMapper {
    public final List<ItemVodModel.ItemVod> toItemVodModels(List<Vod> vods) {
        List<ItemVodModel.ItemVod> itemVodModels = new ArrayList<>();
        // A null input yields an empty list rather than null, so callers can iterate the result
        // directly.
        if (vods != null) {
            for (Vod vod: vods) {
                itemVodModels.add(new ItemVodModel.ItemVod(vod));
            }
        }
        return itemVodModels;
    }
}
