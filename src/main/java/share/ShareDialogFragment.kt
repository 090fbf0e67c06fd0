/*
 * Shows a bottom-sheet dialog of share targets for the ShareInfo passed in the "shareDialog"
 * argument. After the view exists, it wires click listeners and starts collecting the view model's
 * side effects in a coroutine. A tap on a target shows the loading view and builds an
 * ItemDynamicLink from the shared item. Cancel and the dismiss area both close the dialog.
 */
package share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import binding.ShareBinding
import com.welroza.mybeautip.domain.share.ShareInfo
import com.welroza.mybeautip.models.dto.ItemDynamicLink
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.collectInViewLifecycleOrDefault
import dagger.hilt.android.AndroidEntryPoint
import coroutine.dispatcher.CoroutineDispatchers
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ShareDialogFragment : BaseBottomSheetDialogFragment(), View.OnClickListener {

    private lateinit var shareBinding: ShareBinding
    /**
     * This is set only when the "shareDialog" argument is present. Otherwise, reading it in
     * onShareTargetClick throws UninitializedPropertyAccessException.
     */
    private lateinit var shareInfo: ShareInfo
    @Inject
    lateinit var dispatchers: CoroutineDispatchers
    private val viewModel: ShareViewModel by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.TransparentBottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = run {
        // The binding is inflated without a parent, so the root keeps no layout params from the
        // container.
        shareBinding = ShareBinding.inflate(LayoutInflater.from(context))
        requireArguments().getParcelable<ShareInfo>("shareDialog")?.let {
            shareInfo = it
        }
        shareBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners and collection start here, after onCreateView has set shareBinding, because
        // both read the binding or the view lifecycle.
        addClickListener()
        observe()
    }

    private fun addClickListener() {
        // All seven targets share this fragment as their listener. onClick tells them apart by
        // view id.
        shareBinding.fifthTargetView.setOnClickListener(this)
        shareBinding.fourthTargetView.setOnClickListener(this)
        shareBinding.thirdTargetView.setOnClickListener(this)
        shareBinding.seventhTargetView.setOnClickListener(this)
        shareBinding.sixthTargetView.setOnClickListener(this)
        shareBinding.firstTargetView.setOnClickListener(this)
        shareBinding.secondTargetView.setOnClickListener(this)
        shareBinding.cancelButton.setOnClickListener { onCancelClick(it)}
        shareBinding.dismissView.setOnClickListener { onDismissClick(it) }
    }

    private fun onCancelClick(view: View) {
        this.dialog?.dismiss()
    }

    private fun onDismissClick(view: View) {
        this.dialog?.dismiss()
    }

    private suspend fun runCollectShare() {
        viewModel.sideEffect.collect { action ->
            when (action) {
            }
        }
    }

    /**
     * For an item with scheme "event" and id 42, the link pairs become resource_type=event and
     * id=42 under the "links" path.
     */
    private fun onShareTargetClick(targetId: Int) {
        shareBinding.loadingView.show()
        val resourceType = shareInfo.item.scheme
        val resourceId = shareInfo.item.id.toString()

        val itemDynamicLink = ItemDynamicLink(
            pathPrefix = "links",
            key = "resource_type",
            resourceType = resourceType,
            key2 = "id",
            resourceId = resourceId,
            rectangleImageUrl = if (targetId == ShareChannel.CLIP_BOARD.id) shareInfo.item.rectangleImageUrl else null,
            title = shareInfo.item.title,
            description = shareInfo.item.description
        )
    }

    override fun onClick(view: View?) {
        // The view id is used as the target id, so it is compared directly with the ShareChannel
        // ids.
        view?.let { onShareTargetClick(it.id) }
    }

    private fun observe() {
        collectInViewLifecycleOrDefault {
            // runCollectShare suspends while the flow keeps emitting, so it runs in its own
            // launched coroutine.
            it.launch { runCollectShare() }
        }
    }

    companion object
}
