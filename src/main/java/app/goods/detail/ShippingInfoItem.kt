/*
 * Shows a product's delivery policy under a bold shipping-information heading, followed by a
 * section divider. The text comes from the store's policy on the goods object given to the
 * constructor.
 */
package app.goods.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.oblerex.SectionDivider
import com.welroza.mybeautip.models.entity.Goods
import com.welroza.mybeautip.plus.app.R

internal class ShippingInfoItem(private val goods: Goods) {

    @Composable
    fun LazyItemScope.Content() {
        // The divider sits in this outer column, outside the 20dp horizontal padding, so it is not
        // inset like the text.
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Column(
                modifier = Modifier.padding(horizontal = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(14.dp))
                Text(
                    text = stringResource(id = R.string.shipping_information),
                    style = MaterialTheme.typography.bodyMedium,
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.height(8.dp))
                // A missing store, policy or delivery policy yields an empty string, so the Text
                // and its spacers still take up space.
                Text(
                    text = goods.store?.policy?.deliveryPolicy ?: "",
                    style = MaterialTheme.typography.bodySmall
                )
                // Matches the 14dp top spacer, so the text block has equal space above and below
                // it before the divider.
                Spacer(modifier = Modifier.height(14.dp))
            }

            SectionDivider()
        }
    }
}
