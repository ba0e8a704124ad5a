package unnamed

import ru.renritec.rutubecore.ui.fragment.main.NavItem

/**
 * Written from its one implementer, CoreMainFragment: what the shared main screen shows (the bottom
 * navigation, the create menu, the notification badge and the load state).
 */
interface MainFragmentView {
    fun createBottomNavigationMenu(navigationMenu: List<NavItem>)

    fun openCreateTab(showLive: Boolean)

    fun openCurrentTab()

    fun setNotificationBadgeValue(value: Int)

    fun switchTo(state: LoadState)
}
