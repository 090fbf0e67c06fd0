/*
 * Declares the feed calls: follow, filter keywords, single feed lookups, liked and popular items,
 * liking, filtered search and keyword search. Boxed parameters such as Integer or Long may be
 * passed as null; primitive ones cannot.
 */
package app.feed.filter;

import com.welroza.mybeautip.models.dto.SortType;
import com.welroza.mybeautip.models.entity.FollowRequest;
import com.welroza.mybeautip.models.entity.Like;
import com.welroza.mybeautip.models.entity.Feed;
import com.welroza.mybeautip.models.entity.FollowResponse;
import com.welroza.mybeautip.models.entity.Goods;
import com.welroza.mybeautip.models.entity.GoodsCategoryResponse;
import com.welroza.mybeautip.models.entity.Keyword;
import com.welroza.mybeautip.models.entity.LikeResponse;
import com.welroza.mybeautip.models.entity.PagingResponse;
import java.util.List;
import kotlinx.coroutines.flow.Flow;
import retrofit2.Response;

/**
 * Feed operations; every call returns a Flow rather than a plain result.
 */
public interface FeedService {
    Flow<FollowResponse> requestFollow(FollowRequest followRequest);
    Flow<List<Keyword>> getFeedFilters();
    /**
     * Emits only Unit, so a collector learns that the call completed but gets no data.
     */
    Flow<kotlin.Unit> getFeedPage(long feedId, long filterId);
    Flow<Feed> getFeed(long feedId);
    Flow<GoodsCategoryResponse> getLikedFeeds(Integer page, boolean testConnection);
    Flow<List<Goods>> getPopularFeeds();
    Flow<LikeResponse> likeFeed(long feedId, Like likeRequest);
    /**
     * Every filter except the page is boxed or a String, so any of them can be left null; orderBy
     * takes a SortType value.
     */
    Flow<PagingResponse<Feed>> searchFeeds(Integer page, String keyword, Long productId, String categories, String skinTones, String skinTypes, String seasons, Integer ageStart, Integer ageEnd, Integer categoryId, Integer level, SortType orderBy);
    /**
     * The pair's first element is an Integer that comes back alongside the goods list; q and page
     * are required primitives, while size and sort may be null.
     */
    Flow<kotlin.Pair<Integer, List<Goods>>> getFeedsByKeyword(String q, int page, Integer size, Integer sort);
    /**
     * Wrapping in a retrofit Response exposes the HTTP status and headers even though the body is
     * just Unit.
     */
    Flow<Response<kotlin.Unit>> getFeedDetail(long feedId);
}
