/*
 * Shares event items through KakaoTalk. buildFeedTemplate turns an item into a feed card, and
 * shareFeed sends it through the KakaoTalk app when it is available. Otherwise shareFeed opens the
 * web sharer in a custom tab. Success and failure are only logged, except that a successful app
 * share passes its intent to the caller.
 */
package share

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import com.welroza.mybeautip.models.dto.ItemEvent
import com.kakao.sdk.common.util.KakaoCustomTabsClient
import com.kakao.sdk.link.LinkClient
import com.kakao.sdk.link.WebSharerClient
import com.kakao.sdk.link.model.LinkResult
import com.kakao.sdk.template.model.Button
import com.kakao.sdk.template.model.Content
import com.kakao.sdk.template.model.FeedTemplate
import com.kakao.sdk.template.model.Link
import logging.Logger

class KakaoShareHelper(private val context: Context) {
    /**
     * An error takes precedence over a result. If both are null, nothing is logged and onSuccess
     * is not called.
     */
    private fun handleShareResult(result: LinkResult?, e: Throwable?, onSuccess: () -> Unit) {
        when {
            e != null -> Logger.error("카카오링크 보내기 실패", e)
            result != null -> {
                Logger.debug("카카오링크 보내기 성공 ${result.intent}")
                onSuccess()
            }
        }
    }

    // Falls back to the web sharer when KakaoTalk is not available.
    private fun openInWebBrowser(itemId: Long?, target: ShareChannel?, template: FeedTemplate?) {
        // The template must be non-null, because the !! throws a NullPointerException otherwise.
        val uri = WebSharerClient.instance.defaultTemplateUri(template!!)
        // The plain custom tab opens only when the default browser has no custom tab support.
        try {
            KakaoCustomTabsClient.openWithDefault(context, uri)
            // Returning here stops the second, plain custom tab attempt once the default browser
            // has opened the page.
            return
        } catch (e: UnsupportedOperationException) {
        }
        try {
            // If no activity can handle the URI, the exception is swallowed and nothing is shown.
            KakaoCustomTabsClient.open(context, uri)
        } catch (e: ActivityNotFoundException) {
        }
    }

    /**
     * The card body and its single button both point to the item's link for web and mobile web.
     */
    fun buildFeedTemplate(item: ItemEvent) = FeedTemplate(
        content = Content(
            title = item.title,
            description = item.description,
            imageUrl = item.thumbnail,
            link = Link(
                webUrl = item.link.toString(),
                mobileWebUrl = item.link.toString()
            )
        ),
        buttons = listOf(
            Button(
                title = "앱으로 보기",
                link = Link(
                    webUrl = item.link.toString(),
                    mobileWebUrl = item.link.toString()
                )
            )
        ))

    fun shareFeed(defaultFeed: FeedTemplate, action: (Intent) -> Unit) {
        if (LinkClient.instance.isKakaoLinkAvailable(context)) {
            LinkClient.instance.defaultTemplate(this.context, defaultFeed) { result, error ->
                handleShareResult(result, error) {
                    // The !! does not throw here, because onSuccess only runs from the branch
                    // where result is non-null.
                    action(result!!.intent)
                }
            }
        } else {
            // The web fallback never invokes action, so callers only get an intent from the app
            // path.
            openInWebBrowser(null, null, defaultFeed)
        }
    }
}
