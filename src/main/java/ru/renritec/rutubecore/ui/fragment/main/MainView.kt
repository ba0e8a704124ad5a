package ru.renritec.rutubecore.ui.fragment.main

import l9.e_2
import mode.MainMode
import navigation.NavItem

/**
 * Every call below goes through MainView$$State and is replayed according to its strategy.
 */
interface MainView : e_2 {
    fun openCreateTab(isLiveStreamingFeatureEnabled: Boolean)
    fun isSearchFragmentOnScreen(isSearchFragment: Boolean)
    fun showNoInternetStub()

    fun createBottomNavigationMenu(navItems: List<NavItem>)

    fun setNotificationBadgeValue(count: Int)

    fun switchTo(mode: MainMode)

    fun openCurrentTab()
}
