package app.community;

import flow.Flow;

import com.welroza.mybeautip.models.entity.CommunityCategory;
import com.welroza.mybeautip.models.entity.Scrap;

import coroutines.Continuation;

import java.util.List;

public interface CommunityRepository {
    /**
     * This is a suspending call: it takes a Continuation and returns Object instead of a Flow.
     */
    Object fetchCommunities(Continuation continuation);
    Flow fetchContents(long afterId, long size);
    Flow fetchPost(long postId);
    Flow fetchPostComments(long postId);
    Flow fetchPostLikes(long postId);
    Flow fetchPostScraps(long postId);
    Flow updateScrap(long postId, Scrap scrap);
    /**
     * lastId is boxed, so it may be null, unlike afterId above.
     */
    Flow fetchCategoryContents(CommunityCategory category, Long lastId, List sort);
}
