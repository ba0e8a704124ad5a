package unnamed

import kotlin.coroutines.Continuation
import ru.renritec.mainbottomsheet.manager.DismissSubmenuEvent
import ru.renritec.mainbottomsheet.manager.SubmenuEvent
import ru.renritec.tvsubmenu.submenu.TvSubmenuDialog

/**
 * What the TV submenu dialog does with its view model's events (the block its onEach runs): a close
 * request marks the dialog dismissed.
 */
@Suppress("UNUSED_PARAMETER")
fun SubmenuEventCollector(
    dialog: TvSubmenuDialog,
    continuation: Continuation<Unit>?,
): suspend (SubmenuEvent) -> Unit = { event ->
    if (event is DismissSubmenuEvent) TvSubmenuRefreshLambda(dialog)
}
