/*
 * Keeps reusable composable lambdas in a singleton object, so callers pass one shared instance
 * instead of building a new lambda on each recomposition. Most are button contents with a RowScope
 * receiver that show a single string resource.
 */
package app.oblerex

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welroza.mybeautip.plus.app.R

object ObleRexLambdas {
    val sendRequestLambda: @Composable() (RowScope.() -> Unit) = { Text(stringResource(id = R.string.send_request)) }
    /**
     * This passes the inner text field through unchanged, adding no decoration around it.
     */
    val innerTextFieldLambda: @Composable() ((@Composable (() -> Unit))) -> Unit = { it() }
    /**
     * This list header leaves 72 dp above the label and 10 dp below it, and indents the label 20
     * dp on both sides.
     */
    val recommendGoodsLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(72.dp))
        Text(
            stringResource(R.string.recommend_goods_label),
            modifier = Modifier.padding(horizontal = 20.dp),
            style = MaterialTheme.typography.bodySmall
        )
        Spacer(Modifier.height(10.dp))
    }
    /**
     * It draws nothing and fills a slot that needs some composable.
     */
    val emptyLambda: @Composable () -> Unit = { }
    val completeRegistrationLambda: @Composable() (RowScope.() -> Unit) = { Text(stringResource(id = R.string.complete_registration)) }
    /**
     * Unlike the other labels, the cancel text takes its color from a resource in another module
     * rather than from the theme default.
     */
    val cancelLambda: @Composable() (RowScope.() -> Unit) = { Text(stringResource(id = R.string.btn_cancel), color = colorResource(com.melvotra.sdk.R.color.black)) }
    val yesLambda: @Composable() (RowScope.() -> Unit) = { Text(stringResource(id = R.string.btnYes)) }
    val nextLambda: @Composable() (RowScope.() -> Unit) = { Text(stringResource(id = R.string.next)) }
}
