/*
 * Pauses Glide image requests while a RecyclerView scrolls, resumes them when it goes idle, and
 * forwards every scroll callback to an optional delegate. The mode given at construction decides
 * whether dragging or settling pauses, and the other moving state resumes. create builds the
 * settling variant.
 */
package address.search

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

class PauseOnScrollListener(
    mode: ScrollPauseMode?,
    private val delegate: RecyclerView.OnScrollListener?
                           ) : RecyclerView.OnScrollListener() {

    /**
     * These defaults match PAUSE_ON_SETTLING, so a null mode behaves the same way.
     */
    private var pauseOnDragging: Boolean = false
    private var pauseOnSettling: Boolean = true
    private var pausedByScroll: Boolean = false

    init {
        when (mode) {
            ScrollPauseMode.PAUSE_ON_DRAGGING -> {
                pauseOnDragging = true
                pauseOnSettling = false
            }
            ScrollPauseMode.PAUSE_ON_SETTLING -> {
                pauseOnDragging = false
                pauseOnSettling = true
            }
            else -> {
                // keep the defaults
            }
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                // Glide.with(view) resolves the request manager of the view's fragment or
                // activity, so pausing and resuming affect that host's requests, not only this
                // list's.
                Glide.with(recyclerView).resumeRequests()
                pausedByScroll = false
            }
            RecyclerView.SCROLL_STATE_DRAGGING -> {
                if (pauseOnDragging) {
                    Glide.with(recyclerView).pauseRequests()
                    pausedByScroll = true
                }
                else {
                    // Resuming here also undoes a pause left from settling when the user grabs the
                    // list mid-fling.
                    Glide.with(recyclerView).resumeRequests()
                    pausedByScroll = false
                }
            }
            RecyclerView.SCROLL_STATE_SETTLING -> {
                if (pauseOnSettling) {
                    Glide.with(recyclerView).pauseRequests()
                    pausedByScroll = true
                }
                else {
                    Glide.with(recyclerView).resumeRequests()
                    pausedByScroll = false
                }
            }
        }

        // The delegate runs after the pause or resume, so it sees requests already in their new
        // state.
        delegate?.onScrollStateChanged(recyclerView, newState)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        delegate?.onScrolled(recyclerView, dx, dy)
    }

    companion object {

        fun create(listener: RecyclerView.OnScrollListener?): RecyclerView.OnScrollListener {
            return PauseOnScrollListener(ScrollPauseMode.PAUSE_ON_SETTLING, listener)
        }
    }
}
