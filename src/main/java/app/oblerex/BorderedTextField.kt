/*
 * Reusable Compose pieces for forms: a bordered text field, a confirm dialog, a round checkbox and
 * a label with a required marker. Each is stateless. Values and checked flags come from the
 * caller, and every change goes back through a callback for the caller to store and pass in again.
 * Colours come from app resources and the Material theme.
 */
package app.oblerex

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.welroza.mybeautip.plus.app.R

/**
 * Shows exactly the value passed in. Typing only calls onValueChange, so the field stays unchanged
 * until the caller recomposes it with the new string. The decoration box draws just the inner
 * field, so the Box supplies the border and padding and there is no placeholder.
 */
@Composable
fun BorderedTextField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
) {

    Box(
        modifier = modifier
            .fillMaxWidth()
            .border(
                width = 1.dp,
                color = colorResource(R.color.color_cccccc),
                shape = RoundedCornerShape(8.dp)
            )
            .padding(horizontal = 10.dp, vertical = 5.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The field fills the box width, so only the 10.dp horizontal padding separates the text
        // from the 1.dp rounded border.
        BasicTextField(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterStart),
            value = value,
            onValueChange = onValueChange,
            textStyle = TextStyle(
                color = Color.Black
            ),
            keyboardOptions = KeyboardOptions(
                imeAction = ImeAction.Done
            ),
            decorationBox = { innerTextField ->
                innerTextField()
            }
        )
    }

}

@Composable
fun CategoryReselectAlert(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    // A back press or a tap outside the dialog reaches the caller only as onDismiss.
    Dialog(onDismissRequest = { onDismiss() }) {
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            shape = RoundedCornerShape(10.dp)
        ) {
            // The dismiss callback goes first and the confirm callback second, and the returned
            // value is invoked in place inside the Surface. Keep this argument order in line with
            // ReselectAlertContent's parameters, or the two actions trade places.
            ReselectAlertContent(onDismiss, onConfirm)()
        }
    }
}

private fun MutableState<Boolean>.setFlagState(flag: Boolean) {
    this.value = flag
}

@Composable
fun CircularCheckbox(
    modifier: Modifier = Modifier,
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)? = null,
) {


    // The background is the theme primary colour when checked and color_e8e8e8 otherwise. The
    // white check icon is drawn in both states.
    Box(
        modifier = modifier
            .background(
                color = if (checked) MaterialTheme.colorScheme.primary else colorResource(R.color.color_e8e8e8),
                shape = CircleShape
            )
            // click without a ripple
            .composed {
                // The interaction source is remembered inside composed so that it survives
                // recomposition, and the null indication removes the ripple. For example, a tap
                // while checked is true calls onCheckedChange(false). If the callback is null,
                // taps do nothing.
                clickable(remember { MutableInteractionSource() }, null) {
                    onCheckedChange?.invoke(!checked)
                }
            },
        contentAlignment = Alignment.Center
    ) {
        Icon(
            imageVector = Icons.Default.Check,
            contentDescription = null,
            modifier = Modifier
                .size(16.dp),
            tint = Color.White
        )
    }
}

@Composable
fun RequiredLabel(
    text: String,
) {
    val spanStyleRequiredStarStyle = MaterialTheme.typography.bodySmall.toSpanStyle()
        .copy(color = colorResource(R.color.primaryOrange))
    val spanStyleLabelStyle = MaterialTheme.typography.labelSmall.toSpanStyle()
        .copy(color = colorResource(com.melvotra.sdk.R.color.black), fontSize = 10.sp)

    val requiredStarString = stringResource(R.string.required_star)
    // Builds one annotated string: first the caller's text in 10.sp black label style, then the
    // required_star resource in orange.
    val string = buildAnnotatedString {
        withStyle(style = spanStyleLabelStyle) { append(text) }
        withStyle(style = spanStyleRequiredStarStyle) { append(requiredStarString) }
    }

    // Bold weight applies to both spans. Where the span styles set colour or size, they override
    // the outer bodySmall style.
    Text(
        text = string,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.bodySmall
    )
}
