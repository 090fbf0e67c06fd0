package app.feed.filter;

import com.welroza.mybeautip.models.dto.SortType;
import com.welroza.mybeautip.models.entity.FollowRequest;
import com.welroza.mybeautip.models.entity.Like;

/**
 * Feed operations; every call returns a cj.g rather than a plain result.
 */
public interface FeedService {
    cj.g requestFollow(FollowRequest followRequest);
    cj.g getFeedFilters();
    cj.g getFeedPage(long feedId, long filterId);
    cj.g getFeed(long feedId);
    cj.g getLikedFeeds(Integer page, boolean testConnection);
    cj.g getPopularFeeds();
    cj.g likeFeed(long feedId, Like likeRequest);
    /**
     * Most filters are boxed or String, so a caller can pass null to leave one unset.
     */
    cj.g searchFeeds(Integer size, String q, Long tagId, String ageRange, String skinType, String skinTone, String order, Integer popScore, Integer viewScore, Integer datetime, Integer limit, SortType sort);
    cj.g getFeedsByKeyword(String q, int page, Integer size, Integer sort);
    cj.g getFeedDetail(long feedId);
}
