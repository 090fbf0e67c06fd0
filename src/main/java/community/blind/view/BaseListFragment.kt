package community.blind.view

import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import android.os.Bundle
import android.view.View
import address.search.LoadState2
import com.welroza.mybeautip.domain.community.BaseCommunityFragment
import com.welroza.mybeautip.domain.community.CommunityContentAdapter
import com.welroza.mybeautip.domain.community.CommunityViewModel
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.launchOnViewLifecycle
import com.welroza.mybeautip.util.showToastResource

/**
 * Base of a page of the blind board: the community list of [BaseCommunityFragment] under the names the
 * page uses, with its scroll callback and the scrap results of the list.
 */
abstract class BaseListFragment<VB : ViewBinding> : CommunityBlindFragmentBase<VB>() {

    val adapter: CommunityContentAdapter get() = communityAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getRecyclerView().addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                this@BaseListFragment.onScrolled(recyclerView, dx, dy)
            }
        })
    }

    /**
     * Called for every scroll of the list.
     */
    open fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {}

    open fun observeLoadStates() = observeLoadState()

    /**
     * A scrap that went through reloads the list so the row shows it; a failed one says so.
     */
    fun observeState() {
        launchOnViewLifecycle(Lifecycle.State.STARTED) {
            communityViewModel.getEventSharedFlow().collect { action ->
                if (action is CommunityViewModel.Action.ScrapCommunityAction) {
                    when (action.scrapCommunityStatus) {
                        LoadState2.SUCCESS -> adapter.refresh()
                        LoadState2.ERROR -> showToastResource(R.string.toastNetworkError)
                        else -> {}
                    }
                }
            }
        }
    }
}
