// Written from its callers: gui-compose's modal bottom sheet (a Material 3 sheet the caller's state drives) and the hide-then-callback helper.
package ru.evtatia.sdk.guiCompose.views.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun YmModalBottomSheet(
    sheetState: SheetState,
    dragHandle: (@Composable () -> Unit)? = null,
    onDismiss: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        dragHandle = dragHandle,
        content = content,
    )
}

/** Hides the sheet, then runs [onHidden] once it is no longer visible. */
@OptIn(ExperimentalMaterial3Api::class)
fun hideSheet(sheetState: SheetState, scope: CoroutineScope, onHidden: () -> Unit) {
    scope.launch { sheetState.hide() }.invokeOnCompletion {
        if (!sheetState.isVisible) onHidden()
    }
}
