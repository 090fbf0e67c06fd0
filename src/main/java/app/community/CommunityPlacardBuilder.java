package app.community;

import com.welroza.mybeautip.domain.community.main.CommunityCategoryType;
import com.welroza.mybeautip.models.dto.ItemPostModel;
import com.welroza.mybeautip.models.entity.CommunityCategory;
import com.welroza.mybeautip.models.entity.CommunityContent;
import com.welroza.mybeautip.models.entity.Placard;

import java.util.ArrayList;
import java.util.List;

public final class CommunityPlacardBuilder {
    public CommunityPlacardBuilder() {
    }

    // Adds a placard after every 8th (group category) or 10th content item.
    public final List<ItemPostModel> insertPlacards(List<CommunityContent> content, List<Placard> placards, CommunityCategory category) {
        List<ItemPostModel> items = new ArrayList<>();
        // A null category or any non-GROUP type uses 10.
        int interval = (category != null ? category.getType() : null) == CommunityCategoryType.GROUP ? 8 : 10;
        if (content != null) {
            int i = 0;
            for (CommunityContent contentItem : content) {
                int index = i + 1;
                items.add(new ItemPostModel.ItemPost(contentItem, viewType(contentItem)));
                // Counting is 1-based, so with 20 items and interval 10, placards come after items
                // 10 and 20.
                if (index % interval == 0) {
                    // A null or empty source list adds nothing, but the loop still runs.
                    if (!(placards == null || placards.isEmpty())) {
                        items.add(new ItemPostModel.CommunityPlacard(placards));
                    }
                }
                i = index;
            }
        }
        return items;
    }

    // The adapter's view types: 4 vote post, 1 post without files, otherwise a photo post.
    private static int viewType(CommunityContent content) {
        if (content.getCategory().getType() == CommunityCategoryType.VOTE) return 4;
        return content.getFiles() == null || content.getFiles().isEmpty() ? 1 : 0;
    }
}
