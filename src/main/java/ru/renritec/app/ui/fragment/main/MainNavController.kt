/*
 * Builds the fragment for each bottom-navigation tab of the main screen and switches between tabs,
 * keeping a separate saved back stack per tab. When a tab is opened, openTab either restores that
 * tab's saved back stack by name or opens it fresh. Opening fresh runs
 * configureTabFragmentTransaction, which picks the root fragment by tab type. The controller reads
 * currentTab, backStacks and tabsManager, shared with CoreMainNavController, and asks the
 * presenters for tab loaders, the pending shorts video reference and performance measurement.
 */
package ru.renritec.app.ui.fragment.main

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.google.android.material.bottomnavigation.BottomNavigationView

import header.HeaderArgs

import headerconfig.HeaderConfigProvider

import headerdata.HeaderContent

import ru.renritec.performanceanalytics.utils.ShortsPerformanceAttributes

import org.koin.core.context.GlobalContext

import own.OwnTabHeader

import ru.renritec.performanceanalytics.PerformanceTraceKey

import ru.renritec.app.ui.fragment.search.SearchScreenArgs
import ru.renritec.app.ui.fragment.search.tab.SearchTabFragment
import ru.renritec.app.ui.fragment.tabs.TabsFragment
import ru.renritec.player.plugin.renritec.shorts.feed.ShortsFeedFragment
import ru.renritec.rutubecore.ui.activity.tabs.CoreRootActivity
import ru.renritec.rutubecore.ui.fragment.feed.CoreFeedFragment
import ru.renritec.rutubecore.ui.fragment.feed.FeedFragmentParams
import ru.renritec.rutubecore.ui.fragment.main.CoreMainFragment
import ru.renritec.rutubecore.ui.fragment.main.CoreMainNavController
import ru.renritec.rutubecore.ui.fragment.tabs.ParentTabInfo
import ru.renritec.rutubecore.ui.fragment.tabs.TabScreenArgs
import ru.renritec.rutubecore.ui.fragment.tabs.TabsFragmentPayload

import ru.renritec.common.navigation.routers.ShortsSdkEntryPoint

import ru.renritec.rutubecore.model.tab.Tab
import ru.renritec.rutubecore.model.tab.Tab.TabType

import toolbar.ToolbarType

class MainNavController(
    container: FragmentContainerView,
    bottomNav: BottomNavigationView,
    childFragmentManager: FragmentManager,
    mainFragment: CoreMainFragment,
    backStacks: Set<String>,
    tabsManager: TabsManager,
) : CoreMainNavController(
    container,
    bottomNav,
    childFragmentManager,
    mainFragment,
    backStacks,
    tabsManager,
) {

    /**
     * Every branch replaces the container's content with one tab root. TabsFragment tabs get a
     * TabsFragmentPayload under "PAYLOAD", and every other non-special tab gets a FeedFragmentParams
     * under the same key.
     */
    override fun FragmentTransaction.configureTabFragmentTransaction(
        tab: Tab,
        loadAfterStart: Boolean
    ) {
        when (tab.type) {
            TabType.OWN -> {
                val fragment = getTabsFragment()
                val payload = Bundle().apply {
                    // The own tab has a fixed screen address and a header built from
                    // OwnTabHeader's ID, and passes no ParentTabInfo.
                    val screenArgs = TabScreenArgs("Own_screen_url")
                    val headerContent = HeaderContent(OwnTabHeader.ID)
                    GlobalContext.get().get<HeaderConfigProvider>()
                    val headerArgs = HeaderArgs(headerContent, ToolbarType.Header)
                    val payload = TabsFragmentPayload(
                        screenArgs,
                        headerArgs,
                        null,
                        false,
                        currentTab
                            .enableBoardingForLogged,
                        null,
                    )
                    putSerializable("PAYLOAD", payload)
                }
                fragment.arguments = payload
                replace(container.id, fragment, null)
            }

            TabType.SUBSCRIPTIONS -> {
                val fragment = getTabsFragment()
                val payload = Bundle().apply {
                    // The parent info comes from currentTab, not from the tab argument.
                    val parentTab = ParentTabInfo(currentTab.title, currentTab.id)
                    // A null loader leaves subHeaderItems null, so the subscriptions screen gets
                    // no sub-header items.
                    val subHeaderItems = coreMainFragment
                        .presenter
                        .getTabLoader(tab)?.subHeaderItems
                    val screenArgs = TabScreenArgs("Subscriptions_screen_url", subHeaderItems)
                    GlobalContext.get().get<HeaderConfigProvider>()
                    val headerArgs = HeaderArgs(null, ToolbarType.Header)
                    val payload = TabsFragmentPayload(
                        screenArgs,
                        headerArgs,
                        null,
                        false,
                        currentTab
                            .enableBoardingForLogged,
                        parentTab,
                    )
                    putSerializable("PAYLOAD", payload)
                }
                fragment.arguments = payload
                replace(container.id, fragment, null)
            }

            TabType.ALTER -> {
                val fragment = getTabsFragment()
                val payload = Bundle().apply {
                    val parentTab = ParentTabInfo(currentTab.title, currentTab.id)
                    // A tab without a url gets an empty screen address rather than failing.
                    val screenArgs = TabScreenArgs(tab.url ?: "")
                    GlobalContext.get().get<HeaderConfigProvider>()
                    val headerArgs = HeaderArgs(null, ToolbarType.Header)
                    val payload = TabsFragmentPayload(
                        screenArgs,
                        headerArgs,
                        null,
                        false,
                        currentTab
                            .enableBoardingForLogged,
                        parentTab,
                    )
                    putSerializable("PAYLOAD", payload)
                }
                fragment.arguments = payload
                replace(container.id, fragment, null)
            }

            TabType.SEARCH -> {
                (coreMainFragment.activity as? CoreRootActivity)?.logClickSearch("tab_search")
                val screen = SearchScreenArgs.All("")
                // Search opens with an empty query under a fixed tag, so it can later be found by
                // that tag.
                replace(container.id, SearchTabFragment.newInstance(screen), "search_fragment_tag")
            }

            TabType.SHORTS -> {
                // The measure starts before the shorts fragment is created, so its setup falls
                // within the trace.
                startSdkStartShortsMetrics()
                val shortsIdReference = coreMainFragment.rootPresenter().shortsVideoIdReference

                // A pending video reference means shorts were entered from the shelf on the main
                // feed, so SHELF_ON_MAIN is reported. Otherwise the entry point is the tab itself.
                val shortsPosition =
                    if (shortsIdReference != null) ShortsSdkEntryPoint.SHELF_ON_MAIN.value
                    else ShortsSdkEntryPoint.TAB.value
                replace(
                    container.id,
                    ShortsFeedFragment.create(shortsPosition, shortsIdReference),
                    null,
                )
            }

            else -> {
                val fragment = CoreFeedFragment()
                val args = Bundle()
                // Feed tabs carry the whole Tab plus the loadAfterStart flag.
                args.putSerializable("PAYLOAD", FeedFragmentParams(tab, loadAfterStart))
                fragment.arguments = args
                replace(container.id, fragment, null)
            }
        }
    }

    /**
     * A new TabsFragment is created on every call, so each opened tab gets its own instance.
     */
    override fun getTabsFragment(): TabsFragment {
        return TabsFragment()
    }

    override fun openTab(itemPosition: Int) {
        val fragmentManager = childFragmentManager

        // An invalid position returns before anything changes: no back stack is saved and the
        // selection stays.
        val targetTab = getTabSafety(itemPosition) ?: return

        // The outgoing tab's stack is saved under its name before the switch, so returning to it
        // later can restore it.
        fragmentManager.saveBackStack(currentTab.name)

        var shorts = coreMainFragment.rootPresenter().hasShortsVideoIdReference()

        // A saved stack is restored only when no shorts video reference is pending. With a pending
        // reference the tab is built anew, so the SHORTS branch can pass that reference to a new
        // feed.
        if (backStacks.contains(targetTab.name) && !shorts) {
            // A restored shorts tab does not pass through the SHORTS branch, so the start measure
            // begins here, matched case-insensitively on the tab name.
            if (targetTab.name.contains(TabType.SHORTS.tabTypeName, true)) {
                startSdkStartShortsMetrics()
            }
            restoreBackStack(targetTab.name)
        } else {
            openNewTab(targetTab)
        }
        // Records the opened position as the latest entry in tabsManager's stack.
        tabsManager.apply {
            stack.remove(itemPosition)
            stack.push(itemPosition)
        }
        // The menu is selected last, after the fragments have been switched.
        selectTabInBottomNavigationMenu(itemPosition)
    }

    override fun pushFragment(
        fragment: Fragment,
        addToBackStack: Boolean,
        tag: String?,
        transitionId: Int,
        nextTransitionId: Int,
        previousTransitionId: Int,
        backTransitionId: Int,
    ) {
        childFragmentManager.beginTransaction().apply {
            setReorderingAllowed(true)
            setCustomAnimations(
                transitionId, nextTransitionId, previousTransitionId, backTransitionId
            )
            // add, unlike replace, keeps the fragment beneath in the container, and the new
            // fragment is drawn over it.
            add(container.id, fragment, tag)
            // The back stack entry is named by tag, so a null tag gives an unnamed entry.
            if (addToBackStack) this.addToBackStack(tag)
        }.apply { commitAllowingStateLoss() }
    }

    override fun onTabReselect(itemId: Int) {}

    private fun startSdkStartShortsMetrics() {
        // Opens a Shorts.Start trace. It is called both when a shorts tab is built and when one is
        // restored.
        coreMainFragment.presenter.performanceManager.startNewMeasure(
            PerformanceTraceKey.Shorts.Start,
            ShortsPerformanceAttributes.buildAttributes(false)
        )
    }
}
