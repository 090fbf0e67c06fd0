/*
 * Shows a black rounded "request product" button that, when tapped by a logged-in user, opens a
 * dialog for entering a goods name and brand. RequestGoodsView keeps a visible flag; a tap sets it
 * true and composes RequestGoodsDialog, and both confirm and dismiss set it back to false.
 * RequestGoodsDialog holds the text states and hands them, with the callbacks, to
 * RequestGoodsContent. On confirm, the view passes the two strings to
 * GoodsRequestViewModel.registerGoods before hiding the dialog.
 */
package app.oblerex

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.viewmodel.compose.viewModel
import com.welroza.mybeautip.domain.store.goods.GoodsRequestViewModel
import com.welroza.mybeautip.plus.app.R

@Composable
fun RequestGoodsDialog(onConfirm: (String, String) -> Unit, onDismiss: () -> Unit) {
    // These states live only while the dialog is composed, so each reopening starts from empty
    // strings.
    val goodsName = remember { mutableStateOf("") }
    val brand = remember { mutableStateOf("") }
    val visible = remember { mutableStateOf(false) }

    // A back press or outside tap calls onDismiss; the dialog only closes when the caller turns
    // its flag off.
    Dialog(
        onDismissRequest = onDismiss
    ) {
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            shape = RoundedCornerShape(size = 10.dp)
        ) {
            RequestGoodsContent(goodsName, brand, onConfirm, onDismiss, visible)
        }
    }
}

@Composable
fun RequestGoodsView(
    modifier: Modifier,
    isLogin: () -> Boolean,
    model: GoodsRequestViewModel = viewModel()
) {
    // This flag alone decides whether the dialog is composed.
    val visible = remember { mutableStateOf(false) }
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(24.dp))
                .background(colorResource(id = R.color.black))
                .align(Alignment.Center)
                .composed {
                    // Placing clickable inside composed lets remember keep one interaction source
                    // across recompositions; indication = null removes the press feedback.
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {
                            if (isLogin()) {
                                // isLogin() is checked at click time, so a tap while logged out
                                // does nothing.
                                updateVisible(visible = visible, value = true)
                            }
                        },
                    )
                },
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = stringResource(id = R.string.request_product),
                color = colorResource(id = R.color.white),
                modifier = Modifier.padding(13.dp),
            )
        }
    }

    // Both callbacks set the flag false, which removes the dialog from composition on the next
    // recomposition.
    if (isQueryBlank(visible)) {
        RequestGoodsDialog(onConfirm = { goodsName, brand ->
            model.registerGoods(goodsName, brand)
            updateVisible(visible = visible, value = false)
        }, onDismiss = { updateVisible(visible = visible, value = false) })
    }

}

private fun updateVisible(visible: MutableState<Boolean>, value: Boolean) {
    visible.value = value
}

/**
 * Reading value here during composition makes the caller recompose when the flag changes.
 */
private fun isQueryBlank(state: MutableState<Boolean>) = state.value
