package unnamed

import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import ru.renritec.common.universaldialog.core.internal.UniversalDialogLifecycle

/**
 * The TV submenu panel's visibility effect (the block its LaunchedEffect runs): the panel is shown
 * while its dialog is shown and hidden again in any other state (created, dismissed), so it
 * slides in after the first frame.
 */
@Suppress("UNUSED_PARAMETER")
fun PanelVisibilityEffect(
    panelState: UniversalDialogLifecycle,
    isShown: MutableState<Boolean>,
    continuation: Continuation<Unit>?,
): suspend CoroutineScope.() -> Unit = {
    isShown.value = panelState == UniversalDialogLifecycle.SHOWED
}
