/*
 * Calls markDismissed on the given submenu dialog and does nothing else.
 */
package unnamed

import ru.renritec.tvsubmenu.submenu.TvSubmenuDialog

suspend fun TvSubmenuRefreshLambda(dialog: TvSubmenuDialog): Unit {
    dialog.markDismissed()
}
