/*
 * Shows the localized best-purchase label as a bold, title-sized header in a lazy grid cell, inset
 * 20dp on the left and right.
 */
package store.today.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.welroza.mybeautip.plus.app.R

object BestPurchaseHeader {
    @Composable
    fun LazyGridItemScope.renderHeader() {
        val modifier = Modifier.padding(horizontal = 20.dp)
        // The fontWeight given here overrides the weight in titleLarge, so the label is bold
        // whatever the theme sets.
        Text(text = stringResource(R.string.today_best_purchase_label), modifier = modifier, style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
    }
}
