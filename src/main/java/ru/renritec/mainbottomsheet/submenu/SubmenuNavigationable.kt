package ru.renritec.mainbottomsheet.submenu

/**
 * A submenu row that says what a click does to the menu, written from the TV player's "more" menu:
 * [NavigationType.None] keeps the menu open, [NavigationType.ClosePopup] closes it.
 */
interface SubmenuNavigationable {

    val navigationType: NavigationType

    enum class NavigationType {
        None,
        ClosePopup,
    }
}
