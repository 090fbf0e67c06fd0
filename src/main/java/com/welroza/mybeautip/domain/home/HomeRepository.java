package com.welroza.mybeautip.domain.home;

import cj.g;

import com.welroza.mybeautip.domain.feed.SkinConcerns;
import com.welroza.mybeautip.models.dto.RecommendGoodsType;

public interface HomeRepository {

    g getBanners();

    g getRecommendKeywords();

    g getRecommendGoods(RecommendGoodsType type, SkinConcerns concerns);

    g getBestItems();

    g getCategories();

    abstract class DefaultImpls {

        // Applies the default recommend type when bit 0 of the mask is set
        public static g getRecommendGoods(HomeRepository homeRepository, RecommendGoodsType recommendGoodsType, SkinConcerns skinConcerns, int i, Object obj) {
            // A non-null trailing argument always throws. Example: mask 1 replaces any passed type
            // with SKIN_WORRY, and mask 0 keeps the caller's type.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getRecommendGoods");
            }
            if ((i & 1) != 0) {
                recommendGoodsType = RecommendGoodsType.SKIN_WORRY;
            }
            return homeRepository.getRecommendGoods(recommendGoodsType, skinConcerns);
        }
    }
}
