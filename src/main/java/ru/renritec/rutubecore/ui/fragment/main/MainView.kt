package ru.renritec.rutubecore.ui.fragment.main

import moxy.MvpView as e_2
import unnamed.LoadState as MainMode
import ru.renritec.rutubecore.ui.fragment.main.NavItem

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
