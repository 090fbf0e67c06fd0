/*
 * The composable body of a reselect confirmation dialog: a bold title with a close icon, a
 * message, and cancel and label_yes buttons side by side. The close icon and the cancel button
 * both call onCancel, and only the label_yes button calls onConfirm. invoke holds no state of its
 * own, so closing the dialog and any follow-up work are left to the caller's callbacks. It must be
 * invoked from a composable context.
 */
package app.oblerex

import androidx.compose.foundation.BorderStroke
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.welroza.mybeautip.plus.app.R
import app.sheet.ui.ActionButton as FilledButton

internal class ReselectAlertContent(
  private val onCancel: () -> Unit,
  private val onConfirm: () -> Unit
) {
  @Composable
  operator fun invoke() {
    Column(
  modifier = Modifier.padding(20.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
      // The Box keeps the title centered across the full width while the close icon is pinned to
      // the end on its own.
      Box(modifier = Modifier.fillMaxWidth()) {
        Text(
      modifier = Modifier.align(alignment = Alignment.Center), text = stringResource(id = R.string.reselect), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.bodyLarge
        )

        // composed defers building the click modifier until composition, which
        // NoRippleClickableModifier needs because it calls remember; the 24dp icon is tinted with
        // the SDK black color.
        Image(
      modifier = Modifier.size(24.dp).align(alignment = Alignment.CenterEnd).composed { NoRippleClickableModifier(true, onCancel).invoke(this) }, painter = painterResource(id = R.drawable.ic_close), contentDescription = null, colorFilter = ColorFilter.tint(colorResource(id = com.melvotra.sdk.R.color.black))
        )
      }

      Spacer(
    modifier = Modifier.height(38.dp)
      )

      Text(
    modifier = Modifier.fillMaxWidth(), text = stringResource(id = R.string.reselect_category_alert), style = MaterialTheme.typography.bodySmall
      )

      Spacer(
    modifier = Modifier.height(40.dp)
      )

      // weight(1f) on both buttons splits the row width left after the 10dp gap equally; a 300dp
      // row, for example, gives each button 145dp.
      Row(
    modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically
      ) {
        // This button and the close icon share onCancel, so both dismiss paths behave the same.
        OutlinedButton(
            onClick = {
              onCancel.invoke()
            },
            modifier = Modifier.weight(1f).height(50.dp),
            shape = RoundedCornerShape(8.dp),
            border = BorderStroke(1.dp, colorResource(id = R.color.color_e8e8e8))
          ) {
            Text(text = stringResource(id = R.string.label_cancel))
          }

        // FilledButton is an import alias of app.sheet.ui.ActionButton; this is the only control
        // that calls onConfirm.
        FilledButton(
            modifier = Modifier.weight(1f).height(50.dp),
            onClick = {
              onConfirm.invoke()
            }
          ) {
            Text(text = stringResource(id = R.string.label_yes))
          }
      }
    }
  }
}
