/*
 * Keeps the main screen's view calls as queued commands and forwards them to each attached
 * MainView. Each override follows the same steps: build a command, let mViewCommands.beforeApply
 * apply its strategy to the queue, stop if no view is attached, call every view in mViews, then
 * call afterApply. showTabs, openSearch and isSearchFragmentOnScreen use
 * OneExecutionStateStrategy, so they run once and are then dropped. The rest use
 * AddToEndSingleStrategy and keep only their newest call for replay.
 */
package ru.renritec.app.ui.fragment.main

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

import ru.renritec.rutubecore.model.tab.Tab
import ru.renritec.app.ui.fragment.base.LOADING_DATA_STATE

class `MainView$$State` : MvpViewState<MainView>(), MainView {

    override fun showTabs(tabs: List<Tab>, startTab: Int) {
        val command = ShowTabsCommand(tabs, startTab)
        // For a one-execution command this step queues it, and if no view is attached it stays
        // queued until a view attaches and it is delivered.
        mViewCommands.beforeApply(command)

        // Returning here skips afterApply, which keeps a one-execution command pending instead of
        // discarding it.
        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showTabs(tabs, startTab)
        }

        // OneExecutionStateStrategy removes the command here, so a view recreated later does not
        // rebuild the tabs again from this call.
        mViewCommands.afterApply(command)
    }

    /**
     * toBlack is nullable; when a caller relies on the interface default, an explicit null arrives
     * here.
     */
    override fun initTabbar(tabCount: Int, toBlack: Boolean?) {
        val command = InitTabbarCommand(tabCount, toBlack)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.initTabbar(tabCount, toBlack)
        }

        mViewCommands.afterApply(command)
    }

    override fun scrollToTop(position: Int) {
        val command = ScrollToTopCommand(position)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.scrollToTop(position)
        }

        mViewCommands.afterApply(command)
    }

    override fun showTabbar() {
        val command = ShowTabbarCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showTabbar()
        }

        mViewCommands.afterApply(command)
    }

    override fun selectTabInTabbar(position: Int) {
        // Under AddToEndSingleStrategy, selectTabInTabbar(1) followed by selectTabInTabbar(3)
        // leaves only the position 3 command queued for replay.
        val command = SelectTabInTabbarCommand(position)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.selectTabInTabbar(position)
        }

        mViewCommands.afterApply(command)
    }

    override fun openTab(position: Int) {
        val command = OpenTabCommand(position)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.openTab(position)
        }

        mViewCommands.afterApply(command)
    }

    override fun openSearch() {
        // Opening search is treated as an event, so it stays queued only until one view has run
        // it.
        val command = OpenSearchCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.openSearch()
        }

        mViewCommands.afterApply(command)
    }

    override fun isSearchFragmentOnScreen(isSearchFragment: Boolean) {
        val command = IsSearchFragmentOnScreenCommand(isSearchFragment)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.isSearchFragmentOnScreen(isSearchFragment)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Only the latest mode is kept, so a reattached view sees the final loading state rather than
     * each transition.
     */
    override fun switchTo(mode: LOADING_DATA_STATE) {
        val command = SwitchToCommand(mode)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.switchTo(mode)
        }

        mViewCommands.afterApply(command)
    }


    /**
     * Stores the tab list and start index for a single delivery; the tag string names the method
     * it replays.
     */
    inner class ShowTabsCommand(val tabs: List<Tab>, val startTab: Int) : ViewCommand<MainView>("showTabs", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showTabs(tabs, startTab)
        }
    }

    /**
     * Keeps the possibly null toBlack value so the replay passes the same argument.
     */
    inner class InitTabbarCommand(val tabCount: Int, val toBlack: Boolean?) : ViewCommand<MainView>("initTabbar", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MainView) {
            view.initTabbar(tabCount, toBlack)
        }
    }

    inner class ScrollToTopCommand(val position: Int) : ViewCommand<MainView>("scrollToTop", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MainView) {
            view.scrollToTop(position)
        }
    }

    inner class ShowTabbarCommand : ViewCommand<MainView>("showTabbar", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showTabbar()
        }
    }

    inner class SelectTabInTabbarCommand(val position: Int) : ViewCommand<MainView>("selectTabInTabbar", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MainView) {
            view.selectTabInTabbar(position)
        }
    }

    inner class OpenTabCommand(val position: Int) : ViewCommand<MainView>("openTab", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MainView) {
            view.openTab(position)
        }
    }

    inner class OpenSearchCommand : ViewCommand<MainView>("openSearch", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainView) {
            view.openSearch()
        }
    }

    /**
     * Like openSearch, this is one-execution: the flag is delivered once and is not restored on
     * reattach.
     */
    inner class IsSearchFragmentOnScreenCommand(val isSearchFragment: Boolean) : ViewCommand<MainView>("isSearchFragmentOnScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainView) {
            view.isSearchFragmentOnScreen(isSearchFragment)
        }
    }

    /**
     * Keeps the newest mode only; an earlier SwitchToCommand is removed from the queue when this
     * one arrives.
     */
    inner class SwitchToCommand(val mode: LOADING_DATA_STATE) : ViewCommand<MainView>("switchTo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MainView) {
            view.switchTo(mode)
        }
    }
}
