/*
 * Wraps Material3's ModalBottomSheet with the same parameters and defaults, except that the
 * content insets are fixed to the navigation bar. The sheet is shown while it is in composition,
 * so the caller hides it by dropping it from composition, usually from onDismissRequest.
 */
package app.sheet.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Material3 modal bottom sheet whose content stops above the navigation bar, while the sheet's
 * colour runs on under it to the bottom edge.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NavBarModalBottomSheet(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    sheetState: SheetState = rememberModalBottomSheetState(),
    containerColor: Color = BottomSheetDefaults.ContainerColor,
    dragHandle: @Composable (() -> Unit)? = { BottomSheetDefaults.DragHandle() },
    content: @Composable ColumnScope.() -> Unit,
) {
    // Only the navigation bar inset is applied to the content, which keeps it above that bar.
    // Other insets, such as the status bar, are not added here.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = sheetState,
        containerColor = containerColor,
        dragHandle = dragHandle,
        contentWindowInsets = { WindowInsets.navigationBars },
        content = content,
    )
}
