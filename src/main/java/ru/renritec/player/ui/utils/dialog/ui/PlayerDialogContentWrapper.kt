/*
 * Picks a dialog container from LocalPlayerDialogType and drives its visibility from the dialog
 * lifecycle. Visibility starts false, so the container first composes hidden. A lifecycle-keyed
 * effect then sets it, which lets each container play its entry and exit animations. On dismissal,
 * focus is cleared as well.
 */
package ru.renritec.player.ui.utils.dialog.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import ru.renritec.player.ui.utils.dialog.LocalPlayerDialogType
import ru.renritec.player.ui.utils.dialog.PlayerDialogType
import ru.renritec.player.ui.utils.dialog.internal.PlayerDialogLifecycle

@Composable
fun PlayerDialogContentWrapper(
    modifier: Modifier = Modifier,
    playerDialogLifecycle: PlayerDialogLifecycle,
    onDismissDialog: () -> Unit,
    header: @Composable () -> Unit,
    content: @Composable () -> Unit,
    cancellable: () -> Boolean,
) {
    // Starting false means the first frame is hidden, so the entry animation is seen when the
    // effect turns it on.
    val show = remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current

    // All three containers take the same arguments; the general one calls the flag visible, the
    // bottom sheets call it expanded.
    when (LocalPlayerDialogType.current) {
        PlayerDialogType.GENERAL -> {
            GeneralDialogAnimatedContainer(
                modifier = modifier,
                visible = show.value,
                onDismissDialog = onDismissDialog,
                content = content,
                header = header,
                cancellable = cancellable
            )
        }

        PlayerDialogType.BOTTOM_SHEET_PANEL -> {
            BottomSheetPanelAnimatedContainer(
                modifier = modifier,
                expanded = show.value,
                onDismissDialog = onDismissDialog,
                content = content,
                header = header,
                cancellable = cancellable
            )
        }

        PlayerDialogType.BOTTOM_SHEET_STANDARD -> {
            BottomSheetAnimatedContainer(
                modifier = modifier,
                expanded = show.value,
                onDismissDialog = onDismissDialog,
                content = content,
                header = header,
                cancellable = cancellable
            )
        }
    }

    // Keyed on the lifecycle, so it runs again each time the value changes.
    LaunchedEffect(playerDialogLifecycle) {
        // Every state other than SHOWED hides the content, including DISMISSED.
        show.value = playerDialogLifecycle == PlayerDialogLifecycle.SHOWED
        if (playerDialogLifecycle == PlayerDialogLifecycle.DISMISSED) {
            // force clears focus even from an element that would otherwise hold on to it.
            focusManager.clearFocus(force = true)
        }
    }
}
