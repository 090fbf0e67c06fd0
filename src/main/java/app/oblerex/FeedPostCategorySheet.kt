/*
 * Shows a bottom sheet whose Compose content lists the feed categories held by the activity-scoped
 * MainActivityViewModel. onCreateDialog supplies FeedCategoryDialog so the sheet can draw edge to
 * edge, and onCreateView fills the inflated layout's ComposeView. Picking a category dismisses the
 * sheet and then navigates the host NavController with that category in the bundle; a plain
 * dismiss only closes it.
 */
package app.oblerex

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.fragment.app.activityViewModels
import address.search.findHostNavController
import app.binding.FeedPostCategoryFragmentBinding
import app.theme.ApplyTheme
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melvotra.sdk.R
import com.welroza.mybeautip.domain.main.MainActivityViewModel
import com.welroza.mybeautip.models.entity.FeedCategory
import com.welroza.mybeautip.plus.app.R as AppR

class FeedPostCategorySheet: BottomSheetDialogFragment() {
  private val activityViewModel: MainActivityViewModel by activityViewModels()

  class FeedCategoryDialog(context: Context, theme: Int): BottomSheetDialog(context, theme) {
    override fun onAttachedToWindow() {
      super.onAttachedToWindow()
      // Let the sheet draw behind the system bars
      window?.let { WindowCompat.setDecorFitsSystemWindows(it, false) }
      // The container and coordinator views also stop fitting system windows, so they do not apply
      // the bar insets as padding; a missing id is skipped by the safe call.
      findViewById<View?>(R.id.container)?.fitsSystemWindows = false
      findViewById<View?>(R.id.coordinator)?.fitsSystemWindows = false
    }
  }

  private fun navigateToObleRex(category: FeedCategory) {
    // bundleOf throws at runtime unless FeedCategory is a type a Bundle can hold, such as
    // Parcelable or Serializable.
    val bundle = bundleOf("feedCategory" to category)
    findHostNavController().navigate(AppR.id.action_global_obleRexFragment, bundle)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val binding = FeedPostCategoryFragmentBinding.inflate(inflater, container, false)

    binding.composeView.apply {
      // Disposes the composition when the fragment's view lifecycle is destroyed.
      setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
      setContent {
        ApplyTheme {
          // When getFeedCategories returns null, nothing is composed and the sheet stays empty.
          activityViewModel.getFeedCategories()?.let { categoryList ->
            showCategorySheet(
              feedCategories = categoryList,
              onDismiss = {
                dismiss()
              },
              onAction = { category ->
                dismiss()
                navigateToObleRex(category)
              })
          }
        }
      }
    }

    return binding.root
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    // Passes the fragment's dialog theme so the custom dialog keeps the sheet styling.
    return FeedCategoryDialog(requireContext(), theme)
  }
}
