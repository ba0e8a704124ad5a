/*
 * Lists the calls a presenter makes on the main screen; as a Moxy MvpView, each call goes through
 * MainView$$State, which queues it by strategy for replay.
 */
package ru.renritec.rutubecore.ui.fragment.main

import moxy.MvpView
import ru.renritec.rutubecore.model.tab.Tab
import unnamed.LoadState

interface MainView : MvpView {
    fun openCreateTab(isLiveStreamingFeatureEnabled: Boolean)
    fun isSearchFragmentOnScreen(isSearchFragment: Boolean)
    fun showNoInternetStub()

    fun createBottomNavigationMenu(navItems: List<NavItem>)

    fun setNotificationBadgeValue(count: Int)

    fun switchTo(mode: LoadState)

    fun openCurrentTab()

    fun onTabsLoaded(tabs: List<Tab>)

    fun switchToTab(position: Int)

    fun showOnboarding()
}
