/*
 * Exposes community categories as a flow of lists that can emit more than once.
 */
package app.community2;

import com.welroza.mybeautip.models.entity.CommunityCategory;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public interface ComponentProvider {
    Flow<List<CommunityCategory>> getComponent();
}
