/*
 * Routes app-specific screens on top of CoreRootActivityRouter, which supplies the fragment
 * manager, container ids, stack-change listener and helpers used here. Search is pushed once into
 * the main container and then reused for later queries. Tab requests go to the main fragment's
 * presenter, after unwinding the back stack to it when needed. A reset clears the whole back stack
 * before pushing a fresh main fragment, and stack changes are reported through
 * fragmentStackChangeListener so the host can react.
 */
package ru.renritec.app.ui.activity.tabs

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks
import ru.renritec.app.R
import ru.renritec.app.ui.fragment.main.MainFragment
import ru.renritec.app.ui.fragment.search.SearchScreenArgs
import ru.renritec.app.ui.fragment.search.tab.SearchTabFragment
import ru.renritec.multiplatform.shared.analytics.pageloadid.PageLoadIdHolder
import ru.renritec.rutubecore.ui.activity.tabs.CoreRootActivityRouter
import ru.renritec.rutubecore.ui.activity.tabs.FragmentStackChange
import ru.renritec.rutubecore.ui.fragment.main.CoreMainFragment

class RootActivityRouter(
    supportFragmentManager: FragmentManager,
    containerId: Int,
    dialogContainerId: Int,
    fragmentStackChangeListener: (FragmentStackChange) -> Unit,
    backNavigationListener: (() -> Unit)?,
    pageLoadIdHolder: PageLoadIdHolder,
) : CoreRootActivityRouter(
    supportFragmentManager,
    containerId,
    dialogContainerId,
    fragmentStackChangeListener,
    backNavigationListener,
    pageLoadIdHolder
) {

    override fun openSearch(searchQuery: String, authorIds: String?) {
        // Flushes queued transactions first so the container lookup below also sees a search
        // fragment committed by an earlier call that is still pending.
        supportFragmentManager.executePendingTransactions()
        val topFragment: SearchTabFragment? =
            supportFragmentManager.findFragmentById(containerId) as? SearchTabFragment
        fragmentStackChangeListener.invoke(FragmentStackChange.Pushed(null, false))

        // A non-blank authorIds limits the search to a channel; null, empty or whitespace such as
        // " " falls back to searching everything.
        val args = when {
            !authorIds.isNullOrBlank() -> {
                SearchScreenArgs.Channel(searchQuery, authorIds)
            }
            else -> {
                SearchScreenArgs.All(searchQuery)
            }
        }
        // если фрагмента еще нет, создаем и делаем старт с него
        if (topFragment == null) {
            val fragment = SearchTabFragment.newInstance(args)
            supportFragmentManager.beginTransaction().apply {
                setCustomAnimations(
                    R.anim.slide_enter_new,
                    R.anim.slide_enter_prev,
                    R.anim.slide_exit_prev,
                    R.anim.slide_exit_cur
                )
                add(containerId, fragment)
                // Recording a back stack entry lets back navigation remove the search screen
                // again.
                addToBackStack("")

                defaultLifecycleHelper.processLifecycle(this, fragment, false) {
                    commitAllowingStateLoss()
                }
            }
        } else {
            // при следующих запросах в поиск подаем новый запрос на поиск
            topFragment.openNewQuery(args)
        }
    }

    override fun openTabByTabNames(tabNames: List<String>) {
        when (val topFragment = getCurrentTopFragment()) {
            is MainFragment -> topFragment.presenter.openTabByTabNames(tabNames)
            else -> {
                // Pops the entries above the one named "MainFragment" and keeps that entry, since
                // the flags are 0. If no such entry exists, nothing is popped, and the safe calls
                // below do nothing when the top is still not a MainFragment.
                supportFragmentManager.popBackStackImmediate(
                    "MainFragment",
                    0
                )
                val top: CoreMainFragment? = getCurrentTopFragment() as? MainFragment
                top?.presenter?.openTabByTabNames(tabNames)
            }
        }
    }

    override fun resetScreens() {
        // The callback is registered before the synchronous pop so it sees the first destruction.
        // It reports that fragment's tag as popped and then removes itself, so later destructions
        // are not reported.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object :
            FragmentLifecycleCallbacks() {
            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                fragmentStackChangeListener.invoke(FragmentStackChange.Popped(f.tag))
                supportFragmentManager.unregisterFragmentLifecycleCallbacks(this)
            }
        }, false)
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry on the back stack.
        supportFragmentManager.popBackStackImmediate(
            null,
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
        pushMainFragment(true, null, true, false)
    }

    /**
     * Factory hook that hands the base router the app's own MainFragment, built from the intent
     * URI and reset flag.
     */
    override fun createCoreMainFragment(
        intentUri: String?,
        isMainFragmentReset: Boolean
    ): MainFragment {
        return MainFragment.newInstance(intentUri, isMainFragmentReset)
    }
}
