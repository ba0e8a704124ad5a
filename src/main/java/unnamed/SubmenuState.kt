package unnamed

import ru.renritec.mainbottomsheet.submenu.Submenu

/**
 * The submenu's state: the page shown ([submenu]) over the pages it was opened from ([backStack],
 * oldest first). Written from the TV submenu dialog (`SubmenuState(submenu)`) and its view model.
 */
data class SubmenuState(
    val submenu: Submenu,
    val backStack: List<Submenu> = emptyList(),
)
