/*
 * Bottom sheet offering three sort choices; tapping one posts the matching VodSort under the
 * fragment result key "vodSort" and closes the sheet, leaving the listening fragment to apply the
 * choice.
 */
package vod

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.binding.VodSortBinding
import com.welroza.mybeautip.models.entity.VodSort
import com.welroza.mybeautip.util.ScreenTrackingBottomSheet

class VodSortBottomSheet: ScreenTrackingBottomSheet() {
    /**
     * Assigned in onCreateView; listeners are attached only in onViewCreated, after it exists,
     * since reading it earlier throws.
     */
    lateinit var binding: VodSortBinding

    private fun bindClickListeners() {
        binding.tvSortRecent.setOnClickListener { onSortCreatedAtClick(it) }
        binding.tvSortViewCount.setOnClickListener { onSortViewCountClick(it) }
        binding.tvSortLikeCount.setOnClickListener { onSortHeartCountClick(it) }
    }

    private fun onSortCreatedAtClick(view: View) {
        // The request key and the bundle key are both "vodSort"; a listener must use the same
        // strings to receive and read the value.
        setFragmentResult("vodSort", bundleOf("vodSort" to VodSort.CREATED_AT))
        dismiss()
    }

    private fun onSortViewCountClick(view: View) {
        setFragmentResult("vodSort", bundleOf("vodSort" to VodSort.VIEW_COUNT))
        dismiss()
    }

    private fun onSortHeartCountClick(view: View) {
        setFragmentResult("vodSort", bundleOf("vodSort" to VodSort.HEART_COUNT))
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = VodSortBinding.inflate(LayoutInflater.from(context))

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
    }
}
