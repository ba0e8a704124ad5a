package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import ru.renritec.mainbottomsheet.submenu.SubmenuViewModel

/**
 * The TV submenu dialog's close work (the block it launches in the view model's scope on dismiss):
 * the menu goes back to its root page, so the next dialog's submenu replaces it.
 */
@Suppress("UNUSED_PARAMETER")
fun CloseSubmenuBlock(
    viewModel: SubmenuViewModel,
    continuation: Continuation<Unit>?,
): suspend CoroutineScope.() -> Unit = {
    viewModel.onDismiss()
}
