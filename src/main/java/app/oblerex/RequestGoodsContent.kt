/*
 * Renders a request form: a title row with a close icon, two labelled text fields, an agreement
 * checkbox and a send button. The caller owns all three MutableState values, so text edits and
 * checkbox taps write straight into them, and recomposition redraws the form from their current
 * values. The send button is enabled only while both fields are non-empty and the box is checked,
 * and its click hands the current texts to onConfirm.
 */
package app.oblerex

import androidx.compose.foundation.Image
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
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welroza.mybeautip.plus.app.R

import app.sheet.ui.ActionButton
import com.welroza.mybeautip.ui.noRippleClickable

@Composable
fun RequestGoodsContent(
    titleState: MutableState<String>,
    pointState: MutableState<String>,
    onConfirm: (title: String, point: String) -> Unit,
    onClose: () -> Unit,
    isChecked: MutableState<Boolean>
) {

    Column(
        modifier = Modifier
            .padding(all = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The Box lets the title and the close icon share one full-width row, each placed by its
        // own align modifier rather than by the TopStart default.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // Centered across the full row width, so the title stays centered regardless of the
            // icon at the end.
            Text(
                text = stringResource(id = R.string.request_product_label),
                modifier = Modifier.align(alignment = Alignment.Center),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.bodyLarge
            )

            Image(
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = null,
                modifier = Modifier
                    .size(size = 24.dp)
                    .align(alignment = Alignment.CenterEnd)
                    .noRippleClickable {
                        // Only onClose is called here; nothing in this form is reset, so the field
                        // texts and checkbox keep their values in the caller's state.
                        onClose()
                    },
                colorFilter = ColorFilter.tint(colorResource(id = com.melvotra.sdk.R.color.black))
            )
        }

        Spacer(modifier = Modifier.height(height = 38.dp))

        Text(
            text = stringResource(id = R.string.request_product_name),
            modifier = Modifier
                .fillMaxWidth(),
            style = MaterialTheme.typography.bodySmall
        )

        Spacer(modifier = Modifier.height(height = 10.dp))

        // Name field: each keystroke writes to titleState, whose value both feeds this field and
        // gates the send button.
        BorderedTextField(
            Modifier
                .height(36.dp)
                .fillMaxWidth(),
            value = titleState.value,
            onValueChange = { titleState.value = it }
        )

        Spacer(modifier = Modifier.height(height = 20.dp))

        Text(
            text = stringResource(id = R.string.request_product_brand),
            modifier = Modifier
                .fillMaxWidth(),
            style = MaterialTheme.typography.bodySmall
        )

        Spacer(modifier = Modifier.height(height = 10.dp))

        // Brand field bound to pointState; its text becomes the second argument passed to
        // onConfirm.
        BorderedTextField(
            Modifier
                .height(36.dp)
                .fillMaxWidth(),
            value = pointState.value,
            onValueChange = { pointState.value = it }
        )

        Spacer(modifier = Modifier.height(height = 20.dp))

        // The whole row, icon and agreement text together, toggles the checkbox without ripple
        // feedback, so tapping the text also flips it.
        Row(
            modifier = Modifier
                .noRippleClickable {
                    isChecked.value = !isChecked.value
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The drawable choice reads isChecked, so each toggle recomposes this image with the
            // on or off icon.
            Image(
                painter = painterResource(
                    id = if (isChecked.value) {
                        R.drawable.ic_checkbox_on
                    } else {
                        R.drawable.ic_checkbox_off
                    }
                ),
                contentDescription = null,
            )

            Spacer(modifier = Modifier.width(width = 12.dp))

            Text(
                text = stringResource(id = R.string.request_product_agreement),
                color = colorResource(id = R.color.color_999999),
                fontSize = 10.sp,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        Spacer(modifier = Modifier.height(height = 40.dp))

        // Example: title "A", brand "" and checked true give enabled false; typing any brand text
        // enables the button. isNotEmpty accepts whitespace-only text, so a single space counts as
        // filled.
        ActionButton(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp),
            enabled = titleState.value.isNotEmpty()
                    && pointState.value.isNotEmpty()
                    && isChecked.value,
            onClick = { onConfirm(titleState.value, pointState.value) },
        ) {
            Text(text = stringResource(id = R.string.send_request))
        }
    }

}
