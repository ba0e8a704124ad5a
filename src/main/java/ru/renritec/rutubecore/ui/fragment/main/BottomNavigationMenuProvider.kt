package ru.renritec.rutubecore.ui.fragment.main

/**
 * What the main screen's view model offers its bottom navigation (written from the app's
 * MainFragmentViewModel, which implements it): the menu it fills, the filter it applies to the
 * loaded tabs, and the call that builds the menu from those tabs.
 */
interface BottomNavigationMenuProvider {

    /** The menu the built items are handed to. */
    val createBottomNavigationMenu: BottomNavigationMenu

    fun filterTabs(loadedTabs: List<MainTab>): List<MainTab>

    fun createBottomNavigationMenu(tabs: List<MainTab>)
}
