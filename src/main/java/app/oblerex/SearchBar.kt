/*
 * Draws a rounded grey search input whose text belongs to the caller. The value shown is always
 * the text argument, and edits come back only through onValueChanged, so the field shows nothing
 * new until the caller passes the updated string back in.
 */
package app.oblerex

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.welroza.mybeautip.plus.app.R

/**
 * One-line search field: shows hint while text is empty, reports each change to onValueChanged
 * and runs onSearch on the keyboard's search key.
 */
@Composable
fun SearchBar(text: String, onSearch: () -> Unit, hint: String, onValueChanged: (String) -> Unit) {
    // Padding follows background, so the grey rounded area covers the whole width and the text
    // sits 12 dp in from the sides and 10 dp in from the top and bottom. ImeAction.Search asks the
    // keyboard for a search key, whose press goes to KeyboardActionHandler.
    BasicTextField(
        value = text,
        onValueChange = TextChangeHandler(onValueChanged),
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.color_f3f3f3), RoundedCornerShape(8.dp))
            .padding(horizontal = 12.dp, vertical = 10.dp),
        textStyle = MaterialTheme.typography.bodySmall,
        singleLine = true,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = KeyboardActionHandler(onSearch)),
        decorationBox = { innerTextField -> SearchPlaceholderField(text, hint)(innerTextField) }
    )
}
