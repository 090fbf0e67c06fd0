/*
 * Renders the option sheet in Compose and keeps no option state of its own. Every list it draws
 * and every change it makes goes through the parent fragment's GoodsDetailViewModel. Taps on
 * available options call addOption, and the quantity and remove controls are modifiers built from
 * the view model and the picked row. Buy dismisses the sheet and hands control to the parent
 * GoodsDetailFragment.
 */
package com.welroza.mybeautip.domain.store.goods

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import app.goods.detail.NoRippleDecreaseModifier
import app.goods.detail.NoRippleIncreaseModifier
import app.goods.detail.NoRippleSelectOptionModifier
import app.theme.ApplyTheme
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.ui.noRippleClickable
import com.welroza.mybeautip.util.formatPrice

/**
 * The goods' option sheet, over the goods page that shows it: the options to pick (a sold-out one
 * can't be picked), then the picked ones with their quantity, minus, plus and remove. Buy goes on
 * to payment with the picked options.
 */
class GoodsOptionSheet : BottomSheetDialogFragment() {

    // The goods page's own view model: the picked options stay with the page.
    private val goodsDetailViewModel: GoodsDetailViewModel by viewModels({ requireParentFragment() })

    /**
     * The first read of goodsDetailViewModel inside the content calls requireParentFragment. That
     * throws IllegalStateException when the sheet is not a child fragment.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Disposes the composition when the lifecycle owner found in its view tree is
            // destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ApplyTheme {
                    Column(modifier = Modifier.fillMaxWidth().padding(20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                        Text(text = stringResource(R.string.select_option), fontWeight = FontWeight.Bold)
                        // A missing goods, store or options list yields no rows. Sold-out rows
                        // stay visible but their click is disabled, so addOption is reached only
                        // for options that are in stock.
                        goodsDetailViewModel.goods?.store?.options.orEmpty().forEach { option ->
                            Row(
                                modifier = Modifier.fillMaxWidth()
                                    .noRippleClickable(enabled = !option.isSoldOut) { goodsDetailViewModel.addOption(option) },
                                horizontalArrangement = Arrangement.SpaceBetween
                            ) {
                                Text(text = option.name)
                                // Example: a sold-out option shows the btnSoldOut text in
                                // color_999999, and any other option shows its salePrice through
                                // formatPrice inside paymentTHB, in black.
                                Text(
                                    text = if (option.isSoldOut) stringResource(R.string.btnSoldOut)
                                    else stringResource(R.string.paymentTHB, formatPrice(option.salePrice)),
                                    color = colorResource(if (option.isSoldOut) R.color.color_999999 else R.color.black)
                                )
                            }
                        }
                        // Separates what can be picked from what has been picked.
                        Divider(color = colorResource(R.color.color_c8c8c8))
                        // One row per option already picked, read straight from the view model's
                        // options list.
                        goodsDetailViewModel.options.forEach { picked ->
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.spacedBy(16.dp)
                            ) {
                                // weight(1f) gives the name whatever width the four fixed controls
                                // leave.
                                Text(text = picked.name, modifier = Modifier.weight(1f))
                                // Each control's modifier comes from a builder that takes true,
                                // the picked row and the view model, and its result is invoked
                                // with a bare Modifier. The remove builder takes the view model
                                // before the row.
                                Text(text = stringResource(R.string.option_decrease), modifier = NoRippleDecreaseModifier(true, picked, goodsDetailViewModel)(Modifier))
                                Text(text = picked.quantity.toString())
                                Text(text = stringResource(R.string.option_increase), modifier = NoRippleIncreaseModifier(true, picked, goodsDetailViewModel)(Modifier))
                                Text(
                                    text = stringResource(R.string.option_remove),
                                    color = colorResource(R.color.primaryOrange),
                                    modifier = NoRippleSelectOptionModifier(true, goodsDetailViewModel, picked)(Modifier)
                                )
                            }
                        }
                        // Disabled while nothing is picked. The sheet is dismissed before the
                        // parent navigates, and the parent must be a GoodsDetailFragment or the
                        // cast throws ClassCastException.
                        Button(
                            onClick = {
                                dismiss()
                                (requireParentFragment() as GoodsDetailFragment).navigateToPayment()
                            },
                            enabled = goodsDetailViewModel.options.isNotEmpty(),
                            modifier = Modifier.fillMaxWidth().height(48.dp),
                            shape = RoundedCornerShape(8.dp),
                            colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.primaryOrange))
                        ) {
                            Text(text = stringResource(R.string.btnBuy), color = Color.White, fontWeight = FontWeight.Bold)
                        }
                    }
                }
            }
        }
}
