// The player dialog's Compose layout, written from its caller PlayerDialogFragment.onCreateView.
package ru.renritec.player.ui.utils.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.findFragment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import ru.renritec.common.universaldialog.main.AdaptiveDialogConfig
import ru.renritec.player.ui.utils.dialog.internal.PlayerDialogLifecycle
import ru.renritec.player.ui.utils.dialog.ui.PlayerDialogContentWrapper

/**
 * Shows [header] and [content] in the container of the current [PlayerDialogType], animated by
 * the dialog's lifecycle. A dismiss from the container dismisses the hosting dialog fragment
 * (while it is cancelable), and each dismiss event hides the soft keyboard.
 */
@Composable
fun PlayerDialogLayout(
    sheetStyleFlow: StateFlow<PlayerDialogType>,
    lifecycleStateFlow: StateFlow<PlayerDialogLifecycle>,
    dismissEvents: Flow<Unit>,
    header: @Composable (AdaptiveDialogConfig, Modifier) -> Unit,
    content: @Composable (AdaptiveDialogConfig, Modifier) -> Unit,
) {
    val sheetStyle by sheetStyleFlow.collectAsState()
    val lifecycleState by lifecycleStateFlow.collectAsState()
    val view = LocalView.current
    val keyboard = LocalSoftwareKeyboardController.current
    val isTablet = LocalConfiguration.current.smallestScreenWidthDp >= 600
    val config = remember(isTablet) { AdaptiveDialogConfig(isPhone = !isTablet, isTablet = isTablet) }
    val fragment = remember(view) { runCatching { view.findFragment<DialogFragment>() }.getOrNull() }

    LaunchedEffect(dismissEvents) {
        dismissEvents.collect { keyboard?.hide() }
    }
    CompositionLocalProvider(LocalPlayerDialogType provides sheetStyle) {
        PlayerDialogContentWrapper(
            playerDialogLifecycle = lifecycleState,
            onDismissDialog = { fragment?.dismiss() },
            header = { header(config, Modifier) },
            content = { content(config, Modifier) },
            cancellable = { fragment?.isCancelable ?: true },
        )
    }
}
