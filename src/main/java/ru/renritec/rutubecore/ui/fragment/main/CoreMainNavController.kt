package ru.renritec.rutubecore.ui.fragment.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.google.android.material.bottomnavigation.BottomNavigationView
import ru.renritec.app.ui.fragment.main.TabsManager
import ru.renritec.rutubecore.model.tab.Tab
import java.util.Stack

/**
 * Bottom-navigation tabs of the main screen, each with its own fragment back stack in [container].
 * A tab's root transaction goes on the back stack under the tab's name, so the subclass can save
 * and restore a whole tab by that name when switching (FragmentManager.saveBackStack /
 * restoreBackStack). Written from its subclass and CoreMainFragment's callers.
 */
abstract class CoreMainNavController(
    val container: FragmentContainerView,
    val bottomNavView: BottomNavigationView,
    val childFragmentManager: FragmentManager,
    val coreMainFragment: CoreMainFragment,
    val backStacks: Set<String>,
    val tabsManager: TabsManager,
) {

    /** The tabs of the bottom menu, in menu order. */
    var tabs: List<Tab> = emptyList()

    /** Opened tab positions, the most recent on top; tab 0 is open at the start (the presenter's [TabsManager] history). */
    val stack: Stack<Int>
        get() = tabsManager.stack

    /** The tab on top of [stack]. */
    val currentTab: Tab
        get() = tabs[stack.peek()]

    /** Null for a position outside the loaded tabs. */
    fun getTabSafety(position: Int): Tab? = tabs.getOrNull(position)

    /** Puts the tab's root screen into [container]. */
    abstract fun FragmentTransaction.configureTabFragmentTransaction(tab: Tab, loadAfterStart: Boolean)

    abstract fun getTabsFragment(): Fragment

    abstract fun openTab(itemPosition: Int)

    abstract fun pushFragment(
        fragment: Fragment,
        addToBackStack: Boolean,
        tag: String?,
        transitionId: Int,
        nextTransitionId: Int,
        previousTransitionId: Int,
        backTransitionId: Int,
    )

    abstract fun onTabReselect(itemId: Int)

    /**
     * Opens [tab] from its root screen; the transaction is a back stack entry named after the tab,
     * which is what saveBackStack/restoreBackStack act on.
     */
    fun openNewTab(tab: Tab, loadAfterStart: Boolean = false) {
        childFragmentManager.beginTransaction().apply {
            setReorderingAllowed(true)
            configureTabFragmentTransaction(tab, loadAfterStart)
            addToBackStack(tab.name)
        }.commitAllowingStateLoss()
    }

    /** Brings back the tab's saved back stack (saved under the tab's name). */
    fun restoreBackStack(name: String) {
        childFragmentManager.restoreBackStack(name)
    }

    /** Marks the item without firing the menu's selection listener. */
    fun selectTabInBottomNavigationMenu(position: Int) {
        val menu = bottomNavView.menu
        if (position in 0 until menu.size()) {
            menu.getItem(position).isChecked = true
        }
    }
}
