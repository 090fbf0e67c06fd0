/*
 * Shared button-label lambdas for RowScope content, each rendering one localized string, so
 * screens can pass them as slot content without redefining them.
 */
package survey

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.welroza.mybeautip.plus.app.R

object SurveyComposables {

    val signUpCompleteLambda: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(id = R.string.sign_up_complete)
        )
    }

    val nextLambda: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(id = R.string.next)
        )
    }
}
