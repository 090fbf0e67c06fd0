/*
 * Declares the home screen data as Kotlin flows: banners, recommended keywords, recommended goods
 * for a type and skin concerns, best videos and categories. DefaultImpls lets Java callers apply
 * the default argument of getRecommendGoods.
 */
package com.welroza.mybeautip.domain.home;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import com.welroza.mybeautip.domain.feed.SkinConcerns;
import com.welroza.mybeautip.models.dto.AdditionalInformationItem;
import com.welroza.mybeautip.models.entity.Feed;
import com.welroza.mybeautip.models.entity.Goods;
import com.welroza.mybeautip.models.entity.Placard;
import com.welroza.mybeautip.models.entity.Video;
import com.welroza.mybeautip.models.dto.RecommendGoodsType;

public interface HomeRepository {

    Flow<AdditionalInformationItem> getBanners();

    Flow<List<Placard>> getRecommendKeywords();

    Flow<List<Goods>> getRecommendGoods(RecommendGoodsType type, SkinConcerns concerns);

    Flow<List<Video>> getBestItems();

    Flow<List<Feed>> getCategories();

    abstract class DefaultImpls {

        // Applies the default recommend type when bit 0 of the mask is set
        public static Flow<List<Goods>> getRecommendGoods(HomeRepository homeRepository, RecommendGoodsType recommendGoodsType, SkinConcerns skinConcerns, int i, Object obj) {
            // A non-null trailing argument signals a super call, and this path rejects it with
            // UnsupportedOperationException.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getRecommendGoods");
            }
            // For example, mask 1 replaces any passed type with SKIN_WORRY, while mask 0 keeps the
            // caller's type. The skin concerns are forwarded unchanged either way.
            if ((i & 1) != 0) {
                recommendGoodsType = RecommendGoodsType.SKIN_WORRY;
            }
            return homeRepository.getRecommendGoods(recommendGoodsType, skinConcerns);
        }
    }
}
