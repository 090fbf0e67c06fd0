/*
 * Builds a LazyListScope block that adds one list item for the age filter: a bold heading, then a
 * 68dp row with an "all" chip and an age slider. Neither control changes the given FilterState;
 * each reports a new state through onChange.
 */
package app.feed.filter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.welroza.mybeautip.plus.app.R

fun ageSection(
    filter: FilterState,
    onChange: (FilterState) -> Unit
): LazyListScope.() -> Unit = {
    item {
        Text(
            text = stringResource(R.string.age),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.bodySmall
        )
        Row(
            modifier = Modifier.height(68.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The chip is selected only while ageRange is null, and clicking it sends a copy with
            // ageRange cleared back to null.
            FeedFilterItem(
                modifier = Modifier.height(36.dp),
                selected = filter.ageRange == null,
                text = stringResource(R.string.all),
                onClickHandle = { onChange(filter.copy(ageRange = null)) }
            )
            Spacer(Modifier.width(20.dp))
            // AgeSlider gets onChange as is, so slider picks leave through the same callback as
            // the chip.
            AgeSlider(filterState = filter, onClick = onChange)
        }
    }
}
