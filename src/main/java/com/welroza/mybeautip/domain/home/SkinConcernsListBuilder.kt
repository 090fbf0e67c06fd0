/*
 * Adds one lazy list row per SkinConcerns value, in the enum's declared order, and sends the
 * tapped value to the click callback. Each row is a fixed-height box with its label centred and a
 * divider along its bottom edge. Rows take no explicit key, and their content type comes from
 * NullKeyFunction, which returns null for every value.
 */
package com.welroza.mybeautip.domain.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welroza.mybeautip.domain.feed.SkinConcerns
import com.welroza.mybeautip.plus.app.R

internal class SkinConcernsListBuilder(
        private val onClick: (SkinConcerns) -> Unit
) : Function1<LazyListScope, Unit> {

    override fun invoke(lazyListScope: LazyListScope) {
        // values() builds a fresh array on each call, so it is read once here and shared by the
        // count, type and content lambdas.
        val concernss = SkinConcerns.values()
        // With key set to null the lazy list identifies rows by position, which holds because the
        // enum order is fixed.
        lazyListScope.items(
                count = concernss.size,
                key = null,
                contentType = { index -> NullKeyFunction(concernss[index]) },
                itemContent = { index ->
                    val concerns = concernss[index]
                    Box(modifier = Modifier
                            .height(56.dp)
                            .composed {
                                // composed gives each row its own remembered interaction source,
                                // which stays the same object across recompositions.
                                val interactionSource = remember { MutableInteractionSource() }
                                // A null indication turns off the visual press feedback, so a tap
                                // only fires the callback.
                                clickable(
                                        interactionSource = interactionSource,
                                        indication = null,
                                        onClick = {
                                            onClick.invoke(concerns)
                                        })
                            },
                            contentAlignment = Alignment.TopStart) {
                        // The label is a string resource id carried by each enum value, resolved
                        // here while the row is composed.
                        Text(
                                modifier = Modifier.align(Alignment.Center),
                                text = stringResource(concerns.label),
                                style = MaterialTheme.typography.bodyLarge
                        )

                        // Aligned to BottomStart inside the 56dp box, the divider acts as the
                        // separator beneath each row.
                        Divider(
                                modifier = Modifier.align(Alignment.BottomStart),
                                color = colorResource(R.color.color_e8e8e8)
                        )
                    }
                }
        )
    }

}
