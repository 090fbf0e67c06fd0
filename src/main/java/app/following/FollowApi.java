/*
 * Declares two calls returning coroutine flows: one sends a follow request and yields its
 * response, the other yields a page of follow entries for a direction, optional keyword and page.
 */
package app.following;

import com.welroza.mybeautip.models.entity.FollowDirection;
import com.welroza.mybeautip.models.entity.FollowRequest;

import com.welroza.mybeautip.models.entity.FollowInfoItem;
import com.welroza.mybeautip.models.entity.FollowResponse;
import com.welroza.mybeautip.models.entity.PagingResponse;

import kotlinx.coroutines.flow.Flow;

public interface FollowApi {

	Flow<FollowResponse> followUser(FollowRequest request);

	/**
	 * The keyword and page are boxed, so callers can pass null.
	 */
	Flow<PagingResponse<FollowInfoItem>> loadFollowList(
			FollowDirection direction,
			String keyword,
			Integer page
	);
}
