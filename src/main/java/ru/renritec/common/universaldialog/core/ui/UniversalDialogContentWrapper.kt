/*
 * Puts the dialog header and content into one of three containers chosen by
 * LocalUniversalDialogType, and drives their shown state from universalDialogLifecycle. A keyed
 * effect copies the lifecycle into local state after composition, so on first composition every
 * container gets false. A DISMISSED lifecycle also clears focus.
 */
package ru.renritec.common.universaldialog.core.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import ru.renritec.common.universaldialog.core.LocalUniversalDialogType
import ru.renritec.common.universaldialog.core.UniversalDialogType
import ru.renritec.common.universaldialog.core.internal.UniversalDialogLifecycle
import ru.renritec.player.ui.utils.dialog.ui.GeneralDialogAnimatedContainer

@Composable
fun UniversalDialogContentWrapper(
    modifier: Modifier = Modifier,
    isOpen: Boolean,
    universalDialogLifecycle: UniversalDialogLifecycle,
    onDismissDialog: () -> Unit,
    cancellable: () -> Boolean,
    header: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    // Starts false and is written only by the effect below, so a dialog that opens as SHOWED
    // reaches its container as hidden first, then shown. Any lifecycle other than SHOWED means
    // hidden.
    val isShowed = remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current
    val dialogType = LocalUniversalDialogType.current

    when (dialogType) {
        UniversalDialogType.GENERAL -> {
            GeneralDialogAnimatedContainer(
                modifier = modifier,
                visible = isShowed.value,
                onDismissDialog = onDismissDialog,
                cancellable = cancellable,
                header = header,
                content = content
            )
        }

        UniversalDialogType.BOTTOM_SHEET_PANEL -> {
            BottomSheetPanelAnimatedContainer(
                modifier = modifier,
                expanded = isShowed.value,
                onDismissDialog = onDismissDialog,
                cancellable = cancellable,
                header = header,
                content = content
            )
        }

        UniversalDialogType.BOTTOM_SHEET_STANDARD -> {
            BottomSheetAnimatedContainer(
                modifier = modifier,
                expanded = isShowed.value,
                isNestedScrollEnabled = isOpen,
                onDismissDialog = onDismissDialog,
                cancellable = cancellable,
                header = header,
                content = content
            )
        }
    }

    // Re-runs whenever the lifecycle value changes: SHOWED sets isShowed to true, DISMISSED sets
    // it to false.
    LaunchedEffect(universalDialogLifecycle) {
        isShowed.value = universalDialogLifecycle == UniversalDialogLifecycle.SHOWED
        if (universalDialogLifecycle == UniversalDialogLifecycle.DISMISSED) {
            // Passing true forces the clear, so no child of the closing dialog keeps focus.
            focusManager.clearFocus(true)
        }
    }
}
