/*
 * Non-cancelable dialog that pages through popup notices in a horizontal ViewPager2. The bottom
 * button reads "next" and turns into "close" on the last page. The stop-watching button saves
 * today's date for every notice in SessionManager's popup info, then dismisses the dialog.
 * onCreate sets the content view, binds the buttons and then builds the pager.
 */
package popup

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import androidx.viewpager2.widget.ViewPager2
import app.binding.PopupNoticeBinding
import com.welroza.mybeautip.domain.main.MainEvent
import com.welroza.mybeautip.models.entity.PopupInfo
import com.welroza.mybeautip.models.entity.PopupNotice
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.SessionManager
import com.welroza.mybeautip.util.formatDateOrDefault
import java.util.Calendar

class PopupNoticeDialog(
    context: Context,
    private val popupNoticeList: List<PopupNotice>,
    val action: (MainEvent) -> Unit
) : AppCompatDialog(context, R.style.MyBeatuipDialog) {

    /**
     * Inflated at construction, so views exist before onCreate runs.
     */
    var binding = PopupNoticeBinding.inflate(LayoutInflater.from(context))
        private set

    private fun setupPager() {
        binding.vpPopup.apply {
            // Only MoveNotice reaches the caller's action, and the dialog is dismissed right
            // after. Empty only dismisses the dialog. Any other event is ignored.
            adapter = PopupNoticeAdapter(popupNoticeList, action = {
                when (it) {
                    is MainEvent.MoveNotice -> {
                        action.invoke(it)
                        this@PopupNoticeDialog.dismiss()
                    }
                    is MainEvent.Empty -> this@PopupNoticeDialog.dismiss()
                    else -> {}
                }
            })
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    this@PopupNoticeDialog.context?.let { context ->
                        binding.tvClose.text = if (position == popupNoticeList.size - 1)
                            context.getString(R.string.close)
                        else context.getString(R.string.next)
                    }
                }
            })
        }
    }

    private fun onCloseClicked(v: View) {
        markNoticesShown()
        this@PopupNoticeDialog.dismiss()
    }

    private fun onNextClicked(v: View) {
        // On the last page this dismisses the dialog without saving any dates. On other pages it
        // advances by one.
        if (binding.vpPopup.currentItem == popupNoticeList.size - 1) {
            this@PopupNoticeDialog.dismiss()
        } else {
            binding.vpPopup.setCurrentItem(binding.vpPopup.currentItem + 1)
        }
    }

    private fun markNoticesShown() {
        // Stores today's date for every listed notice in the saved popup info
        val currentDate = formatDateOrDefault(Calendar.getInstance().time)
        // The stored map is copied, so entries for other notices survive. A notice that is already
        // stored, keyed by its id string, gets its date overwritten.
        val popupList = SessionManager.instance.popupListInfo.toMutableMap()
        popupNoticeList.forEach {
            popupList.put(it.id.toString(), PopupInfo(it.id, currentDate))
        }

        // The whole updated map is written back in a single assignment.
        SessionManager.instance.popupListInfo = popupList
    }

    fun bindListeners() {
        // Back press and outside touches cannot close the dialog. Only the buttons or the
        // adapter's events can.
        this.setCancelable(false)
        binding.tvStopWatching.setOnClickListener(this::onCloseClicked)
        binding.tvClose.setOnClickListener(this::onNextClicked)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        bindListeners()
        setupPager()
    }
}
