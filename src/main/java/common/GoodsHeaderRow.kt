package common

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.welroza.mybeautip.plus.app.R

/**
 * The thin line under a category's header, above its goods.
 */
@Composable
fun GoodsHeaderRow() {
    Divider(modifier = Modifier.fillMaxWidth(), color = colorResource(id = R.color.color_e8e8e8))
}
