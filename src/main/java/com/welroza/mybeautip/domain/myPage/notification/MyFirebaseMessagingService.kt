/*
 * Turns incoming Firebase data messages into system notifications that open SplashActivity.
 * onMessageReceived reads the id, body, a JSON link list and an optional image URL from the data
 * map. If an image URL is present, Glide loads it as a circle-cropped bitmap before
 * showNotification runs. If the load fails, or no URL was sent, showNotification runs without a
 * large icon. showNotification packs the id and links into the launch intent, makes sure the
 * channel exists on Android O and later, and posts the notification.
 */
package com.welroza.mybeautip.domain.myPage.notification

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.gson.reflect.TypeToken
import coroutine.dispatcher.CoroutineDispatchers
import address.search.GsonProvider
import com.google.firebase.messaging.RemoteMessage
import com.welroza.mybeautip.domain.splash.SplashActivity
import com.welroza.mybeautip.models.entity.NotificationLink
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.BaseApplication
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.bumptech.glide.load.resource.bitmap.CircleCrop

@SuppressLint("MissingFirebaseInstanceTokenRefresh")
@AndroidEntryPoint
class MyFirebaseMessagingService: FirebaseMessagingService() {

    @Inject
    lateinit var dispatchers: CoroutineDispatchers

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        remoteMessage.data.isNotEmpty()
        // A missing key gives 0. A non-numeric value makes toLong throw NumberFormatException out
        // of this method.
        val notificationId: Long = remoteMessage.data["notificationId"]?.toLong() ?: 0
        // A zero id is logged with the whole payload and recorded as an exception in Crashlytics,
        // but the notification is still shown.
        if (notificationId == 0L) {
            FirebaseCrashlytics.getInstance()
                .log("onMessageReceived = ${remoteMessage.data}")
            val e = IllegalStateException()
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        // A missing body becomes an empty string, so the notification still posts with empty text.
        val body: String = remoteMessage.data["body"] ?: ""
        // The parameterized List<NotificationLink> type makes Gson build NotificationLink elements
        // rather than generic maps. Without a notificationLink key, Gson gets null JSON and
        // returns null, which leaves notificationLink null.
        val notificationLinkType = TypeToken.getParameterized(
            List::class.java,
            NotificationLink::class.java
        ).type
        val notificationLink: List<NotificationLink>? =
            GsonProvider.gsonSnakeCase.fromJson<Any?>(remoteMessage.data["notificationLink"], notificationLinkType) as? List<NotificationLink>
        val image: String? = remoteMessage.data["image"]

        // A blank URL counts as no image. into() is called inside the dispatchers.main() coroutine
        // because Glide's into() must run on the main thread.
        if (!image.isNullOrBlank()) {
            GlobalScope.launch(dispatchers.main()) {
                Glide
                    .with(applicationContext)
                    .asBitmap()
                    .load(image)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            // The loaded circle-cropped bitmap becomes the notification's large
                            // icon.
                            showNotification(
                                notificationId,
                                body,
                                notificationLink,
                                resource
                            )
                        }

                        override fun onLoadCleared(placeholder: Drawable?) { }

                        // If the image fails to load, the notification is still shown without a
                        // large icon.
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            showNotification(notificationId, body, notificationLink)
                        }
                    })
            }
        } else {
            showNotification(notificationId, body, notificationLink)
        }
    }

    private fun showNotification(
        notificationId: Long,
        body : String,
        notificationLink: List<NotificationLink>?,
        bitmap: Bitmap? = null
    ) {

        val intent = Intent(this, SplashActivity::class.java)

        // A non-empty link list is passed on in the extras. Without links, the extra "main" =
        // "home" is set instead, and only the id goes in the bundle.
        val bundle: Bundle = when {
            notificationLink != null && notificationLink.isNotEmpty() ->
                bundleOf(
                    "notificationId" to notificationId,
                    "notificationLink" to notificationLink
                )
            else -> {
                intent.putExtra("main", "home")
                bundleOf(
                    "notificationId" to notificationId,
                )
            }
        }
        intent.putExtras(bundle)
        // NEW_TASK is needed to start an activity from a service context. CLEAR_TASK removes the
        // app's existing task, so the tap always enters through SplashActivity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

        // The request code comes from the current time cut to an Int, so each notification gets
        // its own PendingIntent with its own extras instead of reusing an earlier one.
        val pendingIntent = PendingIntent.getActivity(
            this, System.currentTimeMillis().toInt(), intent, PendingIntent.FLAG_IMMUTABLE
        )

        val DEFAULT_NOTIFICATION_SOUND_URI = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        // The channel id must match the channel created below, or the notification is not shown on
        // Android O and later.
        val notificationBuilder = NotificationCompat.Builder(this, "mybeautip")
            .setSmallIcon(getNotificationIcon())
            .setColor(ContextCompat.getColor(BaseApplication.instance, R.color.primaryOrange))
            .setContentText(body)
            .setAutoCancel(true)
            .setSound(DEFAULT_NOTIFICATION_SOUND_URI)
            .setLargeIcon(bitmap)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setContentIntent(pendingIntent)

        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Channels exist only from API 26. Creating a channel with an id that already exists does
        // not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                "mybeautip",
                "mybeautip",
                NotificationManager.IMPORTANCE_DEFAULT
            )

            notificationManager.createNotificationChannel(notificationChannel)
        }

        // Every notification is posted with id 0, so each new one replaces the one before. The
        // parsed notificationId only travels in the intent extras.
        notificationManager.notify(0, notificationBuilder.build())
    }

    /**
     * The manufacturer string is lowercased, so any casing of "samsung" gets app_icon. All other
     * devices get ic_notification.
     */
    private fun getNotificationIcon() : Int {
        return when (Build.MANUFACTURER.lowercase()) {
            "samsung" -> R.drawable.app_icon
            else -> R.drawable.ic_notification
        }
    }
}
