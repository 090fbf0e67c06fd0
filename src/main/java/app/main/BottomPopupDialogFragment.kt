/*
 * Shows a bottom sheet built from a BottomPopup passed in the arguments under "popupItem": a
 * masked image, a close control and up to two link buttons. onCreate sets the transparent style.
 * onCreateView inflates the binding, and onViewCreated reads the argument and calls initView, so
 * the binding exists before any view is configured. Each link button navigates by its link type
 * and parameter through the host NavController and then dismisses the sheet.
 */
package app.main

import address.search.findHostNavController
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.FragmentMainEventBinding
import jp.wasabeef.glide.transformations.MaskTransformation
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.welroza.mybeautip.models.entity.BottomPopup
import com.welroza.mybeautip.models.entity.Button
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.ScreenTrackingBottomSheet
import com.welroza.mybeautip.util.navigateByNotificationType
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class BottomPopupDialogFragment : ScreenTrackingBottomSheet() {

    /**
     * Assigned in onCreateView. Because it is lateinit, reading it before then throws.
     */
    lateinit var binding: FragmentMainEventBinding

    private fun initView(popupItem: BottomPopup) {
        Glide.with(requireContext())
                .load(popupItem.imageUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(RequestOptions.bitmapTransform(MaskTransformation(R.drawable.background_main_event)))
                .into(binding.ivEventImage)

        binding.ivClose.setOnClickListener {
            onCloseClicked(it)
        }

        // With an empty button list, neither link view is changed here.
        if (popupItem.buttonList.isNotEmpty()) {
            with(binding.tvLink1) {
                visibility = View.VISIBLE
                val button = popupItem.buttonList[0]
                text = button.name
                setOnClickListener {
                    openFirstButtonLink(button, it)
                }
            }
        }

        // Only a list of exactly two reveals the second link and the divider. A list of three or
        // more shows just the first button.
        if (popupItem.buttonList.size == 2) {
            with(binding.tvLink2) {
                visibility = View.VISIBLE
                val button = popupItem.buttonList[1]
                text = button.name
                setOnClickListener {
                    openSecondButtonLink(button, it)
                }
            }
            binding.viewDivider.visibility = View.VISIBLE
        }
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun openFirstButtonLink(button: Button, view: View) {
        // Navigation runs before dismiss, while the fragment can still reach its host
        // NavController.
        navigateByNotificationType(
                navController = findHostNavController(),
                link_type = button.linkType,
                parameter = button.parameter
        )
        dismiss()
    }

    private fun openSecondButtonLink(button: Button, view: View) {
        navigateByNotificationType(
                navController = findHostNavController(),
                link_type = button.linkType,
                parameter = button.parameter
        )
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
                STYLE_NORMAL,
                R.style.TransparentBottomSheetDialog
        )
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so the root is not attached to the container here.
        binding = FragmentMainEventBinding.inflate(
                LayoutInflater.from(context)
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Callers must put a BottomPopup under ARGUMENTED_ITEM. A missing argument gives null, and
        // the cast to the non-null type then throws.
        initView(arguments?.getParcelable<BottomPopup>(ARGUMENTED_ITEM) as BottomPopup)
    }

    companion object {
        private const val ARGUMENTED_ITEM = "popupItem"
    }
}
