/*
 * Stateless helpers that turn a Live and its LiveStatus into row view state: which timestamp to
 * show, the date and time text, which action buttons and groups are visible, and the status
 * label's text and tint, plus a masked avatar load. Each function writes only to the views passed
 * in, so a caller can run them on every bind. bindActions replaces both click listeners each time,
 * and those listeners capture the Live it was given. Any status not matched by a when leaves those
 * views as they were, so a recycled row keeps the earlier values there.
 */
package app.live2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.graphics.drawable.DrawableCompat
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions.bitmapTransform
import com.welroza.mybeautip.domain.live.LiveAction
import com.welroza.mybeautip.models.entity.Live
import com.welroza.mybeautip.models.entity.LiveStatus
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.formatDateStringOrDefault
import jp.wasabeef.glide.transformations.MaskTransformation
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

object LiveBindings {

    /**
     * Ended or cancelled lives show endedAt and every other status shows startedAt; either value
     * may be null, which setDateTime turns into empty text.
     */
    fun getDisplayTime(live: Live): String? = when (live.status) {
        LiveStatus.END, LiveStatus.CANCEL -> live.endedAt
        else -> live.startedAt
    }

    fun setDateTime(display: String?, dateView: TextView, timeView: TextView) {
        if (display != null) {
            // The same string is formatted twice: month.day with a short weekday here, and 24-hour
            // time below, so an evening start appears as something like "19:30".
            dateView.text = display.formatDateStringOrDefault(pattern = "MM.dd (EE)")
            timeView.text = display.formatDateStringOrDefault(pattern = "HH:mm")
        } else {
            // Clearing both views keeps a recycled row from showing the previous live's date.
            dateView.text = null
            timeView.text = null
        }
    }

    fun bindActions(
        live: Live,
        me: Long,
        alarmView: View,
        settingView: View,
        action: (LiveAction) -> Unit
    ) {
        // LIVE and READY hide both buttons, as do CANCEL and END; only SCHEDULED can show the
        // alarm and settings buttons.
        when(live.status) {
            LiveStatus.LIVE, LiveStatus.READY -> {
                alarmView.visibility = View.GONE
                settingView.visibility = View.GONE
            }
            LiveStatus.SCHEDULED -> {
                alarmView.visibility = View.VISIBLE
                // A null relationInfo counts as not selected.
                alarmView.isSelected = live.relationInfo?.isNotifyNeeded == true
                // Only the creator of a scheduled live sees the settings button
                val isOwner = live.createdBy.id == me
                settingView.visibility = if (isOwner) View.VISIBLE else View.GONE
            }
            LiveStatus.CANCEL, LiveStatus.END -> {
                alarmView.visibility = View.GONE
                settingView.visibility = View.GONE
            }
            else -> {}
        }
        // Asks for the opposite of the live's alarm state, which the bell shows once the row is
        // bound again after the change.
        alarmView.setOnClickListener {
            // With a null relationInfo the negation yields true, so the request is to turn the
            // alarm on.
            action(LiveAction.LiveAlarm2(live.id, live.relationInfo?.isNotifyNeeded != true))
        }
        settingView.setOnClickListener {
            action(LiveAction.LiveSetting(live))
        }
    }

    fun setGroupVisibility(liveStatus: LiveStatus, metaGroup: Group, dateGroup: Group, likeGroup: Group) {
        when(liveStatus) {
            LiveStatus.END, LiveStatus.CANCEL -> {
                metaGroup.visibility = View.GONE
                dateGroup.visibility = View.VISIBLE
                likeGroup.visibility = View.GONE
            }
            LiveStatus.LIVE -> {
                metaGroup.visibility = View.VISIBLE
                dateGroup.visibility = View.GONE
                likeGroup.visibility = View.VISIBLE
            }
            LiveStatus.SCHEDULED -> {
                metaGroup.visibility = View.GONE
                dateGroup.visibility = View.VISIBLE
                likeGroup.visibility = View.GONE
            }
            // READY is the only status that shows the meta and date groups together.
            LiveStatus.READY -> {
                metaGroup.visibility = View.VISIBLE
                dateGroup.visibility = View.VISIBLE
                likeGroup.visibility = View.GONE
            }
            else -> {}
        }
    }

    fun setStatusLabel(liveStatus: LiveStatus, statusView: TextView) {
        // liveStatus.type is used as a string resource id for the label text.
        statusView.text = statusView.context.getString(liveStatus.type)
        // mutate() gives this view its own drawable state, so the tint does not spread to other
        // views built from the same background resource.
        val wrappedDrawable = DrawableCompat.wrap(statusView.background.mutate())
        when(liveStatus) {
            LiveStatus.END, LiveStatus.CANCEL -> DrawableCompat.setTint(wrappedDrawable, statusView.context.getColor(com.melvotra.sdk.R.color.black))
            LiveStatus.LIVE -> DrawableCompat.setTint(wrappedDrawable, statusView.context.getColor(R.color.conceptColorRed))
            LiveStatus.SCHEDULED -> DrawableCompat.setTint(wrappedDrawable, statusView.context.getColor(R.color.color_04d6da))
            LiveStatus.READY -> DrawableCompat.setTint(wrappedDrawable, statusView.context.getColor(R.color.color_05c817))
            else -> {}
        }
        statusView.background = wrappedDrawable
    }

    /**
     * The avatar is center-cropped, then cut to the shape of background_profile; the default
     * profile icon shows while loading, and the image cross-fades in.
     */
    fun loadProfileImage(glide: RequestManager, url: String, userProfile: ImageView) {
        glide.load(url)
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(bitmapTransform(MultiTransformation(
                CenterCrop(), MaskTransformation(R.drawable.background_profile)
            )))
            .placeholder(R.drawable.ic_profile_default)
            .into(userProfile)
    }
}
