/*
 * Callable that adds the keyword as a hashtag, or shows a limit toast once 20 hashtags exist.
 */
package app.oblerex

import com.welroza.mybeautip.domain.feed.FeedViewModel
import com.welroza.mybeautip.models.entity.Keyword
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.showToastResource

/** 해시태그가 20개 미만이면 키워드를 추가하고, 아니면 안내 메시지를 띄운다 */
class AddKeywordAction(
    private val model: FeedViewModel,
    private val keyword: Keyword,
): () -> Unit {
    override fun invoke() {
        val d = model.obleRexItem.hashTags
        // Null hashtags are counted as an empty string; 19 existing still appends, while 20 shows
        // the toast.
        val length = model.getHashTagCount(d ?: "")
        if (length < 20) model.appendHashTag(keyword.keyword) else showToastResource(R.string.max_hashtag_alert)
    }
}
