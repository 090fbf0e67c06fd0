/*
 * Renders the rating item of a goods detail list. On the left is a circular gauge with the overall
 * rating and recommended skin type inside it. On the right are the per-metric rating rows, and a
 * section divider closes the item. Every value comes from the goods' optional evaluation: a
 * missing rating becomes 0, a missing skin type becomes an empty string, and missing metrics give
 * no rows.
 */
package app.goods.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.oblerex.SectionDivider
import com.welroza.mybeautip.models.entity.Goods
import com.welroza.mybeautip.plus.app.R

class GoodsRatingItem(private val goods: Goods) {
    @Composable
    fun LazyItemScope.renderRating() {
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top) {

            Box(contentAlignment = Alignment.TopStart) {
                // Progress treats the rating as out of five: a rating of 4.0 fills 4 / 5 = 0.8 of
                // the ring, and a null evaluation fills none.
                CircularProgressIndicator(
                    modifier = Modifier.size(120.dp),
                    color = colorResource(id = R.color.primaryOrange),
                    strokeWidth = 6.dp,
                    trackColor = colorResource(id = R.color.color_e8e8e8),
                    progress = (goods.evaluation?.rating ?: 0f) / 5)

                // Centered over the 120 dp gauge, so the caption sits inside the ring.
                Column(modifier = Modifier.align(Alignment.Center),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start) {
                    // Uses the same zero fallback as the gauge, so the text and the ring agree
                    // when no evaluation exists.
                    val rating = goods.evaluation?.rating ?: 0f
                    Text(text = stringResource(R.string.emogi_rating_count, rating),
                        modifier = Modifier
                            .padding(start = 3.dp)
                            .align(Alignment.CenterHorizontally),
                        style = MaterialTheme.typography.bodySmall,
                        fontWeight = FontWeight.Bold)

                    // The label is treated as a string resource id; if the evaluation, skin type
                    // or label is null, the result stays null.
                    val resource = goods.evaluation?.recommendSkinType?.label?.let {
                        stringResource(id = it)
                    }
                    // A null skin type is formatted as an empty string rather than skipping the
                    // line.
                    Text(text = stringResource(R.string.awesome_skin_type, resource ?: ""),
                        style = MaterialTheme.typography.bodySmall,
                        fontWeight = FontWeight.Bold)
                }
            }

            Spacer(modifier = Modifier.width(20.dp))

            Column(modifier = Modifier.align(Alignment.CenterVertically),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {

                // Rows appear only when metricRatings is non-null; an empty list leaves this
                // column empty.
                goods.evaluation?.metricRatings?.let { data ->
                    data.forEachIndexed { index, item ->
                        GoodsDetailEvaluationItem(item.displayName, item.rating)
                        // Spacers go only between rows: with three metrics, spacers follow indices
                        // 0 and 1, and none follows the last.
                        if (index < data.size - 1) Spacer(modifier = Modifier.height(16.dp))
                    }
                }
            }

        }

        // The divider sits outside the padded row, so it spans the item's full width.
        SectionDivider()
    }
}
