/*
 * Builds the lists of choices for the season and skin-type filters. Each call copies every
 * constant except ALL, in declaration order, into a new raw ArrayList. For example, Season gives
 * four entries from SPRING_WARM to WINTER_COOL, and SkinType gives six.
 */
package app.feed.filter;

import java.util.ArrayList;
import java.util.List;

public abstract class FilterOptions {
    public static final List getSeasonOptions() {
        Season[] values = Season.values();
        ArrayList arrayList = new ArrayList();
        for (Season season : values) {
            if (!(season == Season.ALL)) {
                arrayList.add(season);
            }
        }
        return arrayList;
    }

    public static final List getSkinTypeOptions() {
        SkinType[] values = SkinType.values();
        ArrayList arrayList = new ArrayList();
        for (SkinType skinType : values) {
            if (!(skinType == SkinType.ALL)) {
                arrayList.add(skinType);
            }
        }
        return arrayList;
    }
}
