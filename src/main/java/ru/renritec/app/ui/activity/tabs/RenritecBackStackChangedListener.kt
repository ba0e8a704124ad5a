/*
 * Reports the screen the user is on to the analytics screen manager, based on the fragment back
 * stack. On each back-stack change, the topmost non-player fragment picks a root screen, which
 * becomes the current screen. A listener on that fragment's child manager then reports nested tabs
 * or search results as children of that root. Tabs screens also register a tab-change callback,
 * which adds a child screen for each selected tab.
 */
package ru.renritec.app.ui.activity.tabs

import analytics.AnalyticsScreen
import analytics.AnalyticsScreenManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import ru.renritec.app.ui.fragment.search.SearchFragment
import ru.renritec.app.ui.fragment.search.tab.SearchTabFragment
import ru.renritec.app.ui.fragment.tabs.TabsFragment
import ru.renritec.player.main.ui.fragment.FloatingPlayerFragment
import ru.renritec.player.main.ui.fragment.PlayerFragment
import ru.renritec.rutubecore.model.tab.Tab

/**
 * Класс для отслеживания переключений фрагментов и отправки соответствующих событий
 * в аналитику.
 */
class RenritecBackStackChangedListener(
    private val fragmentManager: FragmentManager,
    private val analyticsScreenManager: AnalyticsScreenManager
) {

    init {
        // Reporting starts with the first back-stack change after construction, not with the
        // fragments already present.
        fragmentManager.addOnBackStackChangedListener { onBackStackChanged() }
    }

    private fun onBackStackChanged() {
        val fragments = fragmentManager.fragments
        // Player and floating-player fragments are skipped, so the last remaining fragment is
        // treated as the visible screen; if none remain, the change is ignored.
        val topFragment = fragments
            .asSequence()
            .filter(::isNotPlayerFragment)
            .filter { fragment -> isNotFloatingPlayer(fragment) }
            .lastOrNull() ?: return

        // handleTabsFragment sets its own screen as current
        val rootScreen: AnalyticsScreen = when {
            // The main screen is matched by tag, not by type, so it is recognised only when the
            // fragment was added with exactly this tag.
            topFragment.tag == "MainFragment" -> AnalyticsScreen.Main.also {
                analyticsScreenManager.setCurrentScreen(it)
            }
            topFragment is TabsFragment -> handleTabsFragment(topFragment)
            topFragment is SearchTabFragment -> AnalyticsScreen.Search.also {
                it.children.add(AnalyticsScreen.SearchResults)
                analyticsScreenManager.setCurrentScreen(it)
            }
            else -> AnalyticsScreen.Named(slug = topFragment.tag.orEmpty()).also {
                analyticsScreenManager.setCurrentScreen(it)
            }
        }

        // Later child back-stack changes are reported under the root screen chosen in this call.
        topFragment.childFragmentManager.addOnBackStackChangedListener {
            onChildBackStackChanged(topFragment, rootScreen)
        }
    }

    private fun handleTabsFragment(
        tabsFragment: TabsFragment,
        parentScreen: AnalyticsScreen? = null,
    ): AnalyticsScreen {
        val newParentScreen = AnalyticsScreen.Tabs.create(
            tabsFragment.params.tabsSources.tabsUrl,
            analyticsScreenManager.tabsVersion,
        )
        // Without a parent, the tabs screen becomes current; nested inside another screen, it is
        // attached as that screen's child instead.
        if (parentScreen == null) {
            analyticsScreenManager.setCurrentScreen(newParentScreen)
        } else {
            analyticsScreenManager.addScreenChild(newParentScreen, parentScreen)
        }
        // Each later tab switch is added as a child of the tabs screen created here, using the URL
        // passed by the callback.
        tabsFragment.setOnTabChangedListener { tab, tabsUrl ->
            onTabSelected(
                parentScreen = newParentScreen,
                tab = tab,
                tabsUrl = tabsUrl,
            )
        }
        return newParentScreen
    }

    private fun onTabSelected(
        parentScreen: AnalyticsScreen,
        tab: Tab,
        tabsUrl: String,
    ) {
        val childScreen = AnalyticsScreen.Tabs.createChild(
            tabsUrl,
            tab.uniqueId,
            tab.slug.orEmpty(),
            parentScreen,
        )
        analyticsScreenManager.addScreenChild(childScreen, parentScreen)
    }

    private fun onChildBackStackChanged(
        fragment: Fragment,
        parentScreen: AnalyticsScreen,
    ) {
        // Only the last child fragment is checked; any type other than a tabs or search fragment
        // produces no report.
        val childFragment = fragment.childFragmentManager.fragments.lastOrNull()
        when (childFragment) {
            is TabsFragment -> handleTabsFragment(childFragment, parentScreen = parentScreen)
            is SearchFragment -> {
                analyticsScreenManager.addScreenChild(AnalyticsScreen.SearchResults, parentScreen)
            }
        }
    }

    private companion object {

        private fun isNotPlayerFragment(fragment: Fragment): Boolean {
            return fragment !is PlayerFragment
        }

        private fun isNotFloatingPlayer(fragment: Fragment): Boolean {
            return fragment !is FloatingPlayerFragment
        }
    }
}
