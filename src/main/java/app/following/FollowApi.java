package app.following;

import com.welroza.mybeautip.models.entity.FollowDirection;
import com.welroza.mybeautip.models.entity.FollowRequest;

import reactive.Flow;

public interface FollowApi {

	Flow followUser(FollowRequest request);

	/**
	 * The cursor and limit are boxed, so callers can pass null.
	 */
	Flow loadFollowList(
			FollowDirection direction,
			String cursor,
			Integer limit
	);
}
