package app.community;

import com.welroza.mybeautip.domain.community.main.CommunityCategoryType;
import com.welroza.mybeautip.models.dto.ItemPostModel;
import com.welroza.mybeautip.models.entity.CommunityCategory;
import com.welroza.mybeautip.models.entity.CommunityContent;

import collections.ListExtensions;

import java.util.ArrayList;
import java.util.List;

public final class CommunityPlacardBuilder {
    /**
     * Results pile up here across calls. The returned list is this same instance, not a fresh one.
     */
    private final List placards = new ArrayList();

    public CommunityPlacardBuilder() {
    }

    // Adds a placard after every 8th (group category) or 10th content item.
    public final List insertPlacards(List content, List placards, CommunityCategory category) {
        // A null category or any non-GROUP type uses 10.
        int interval = (category != null ? category.getType() : null) == CommunityCategoryType.GROUP ? 8 : 10;
        if (content != null) {
            int i = 0;
            for (Object o : content) {
                int index = i + 1;
                // Only true once the counter has wrapped past Integer.MAX_VALUE.
                if (i < 0) {
                    ListExtensions.throwIndexOverflow();
                }
                CommunityContent contentItem = (CommunityContent) o;
                // Counting is 1-based, so with 20 items and interval 10, placards come after items
                // 10 and 20. Only the placards are collected; no positions are kept.
                if (index % interval == 0) {
                    // A null or empty source list adds nothing, but the loop still runs.
                    if (!(placards == null || placards.isEmpty())) {
                        this.placards.add(new ItemPostModel.CommunityPlacard(ListExtensions.pick(placards)));
                    }
                }
                i = index;
            }
        }
        return this.placards;
    }
}
