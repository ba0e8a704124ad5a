package ru.renritec.rutubecore.ui.fragment.main

import com.arellomobile.mvp.viewstate.a_2
import com.arellomobile.mvp.viewstate.b_2
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import moxy.MvpView as e_2
import unnamed.LoadState as MainMode
import ru.renritec.rutubecore.ui.fragment.main.NavItem

/**
 * Records each MainView call as a command so that views attached later still get it. Each
 * command's strategy decides whether it is replayed.
 */
class `MainView$$State` : a_2(), MainView {

    override fun openCreateTab(isLiveStreamingFeatureEnabled: Boolean) {
        val command = OpenCreateTabCommand(isLiveStreamingFeatureEnabled)

        // The command is queued before the view check, so calls made while no view is attached are
        // kept rather than lost.
        mViewCommands.a(command).beforeApply(mViewCommands.a, command)

        // With no view attached, the command waits in the queue and is applied when a view
        // attaches.
        if (hasNotView()) {
            return
        }

        (mViews as Set<MainView>).forEach { view ->
            view.openCreateTab(isLiveStreamingFeatureEnabled)
        }

        // Runs only after the current views received the command. One-execution commands leave the
        // queue at this point.
        mViewCommands.a(command).afterApply(mViewCommands.a, command)
    }

    override fun isSearchFragmentOnScreen(isSearchFragment: Boolean) {
        val command = IsSearchFragmentOnScreenCommand(isSearchFragment)

        mViewCommands.a(command).beforeApply(mViewCommands.a, command)

        if (hasNotView()) {
            return
        }

        (mViews as Set<MainView>).forEach { view ->
            view.isSearchFragmentOnScreen(isSearchFragment)
        }

        mViewCommands.a(command).afterApply(mViewCommands.a, command)
    }

    override fun showNoInternetStub() {
        val command = ShowNoInternetStubCommand()

        mViewCommands.a(command).beforeApply(mViewCommands.a, command)

        if (hasNotView()) {
            return
        }

        (mViews as Set<MainView>).forEach { view ->
            view.showNoInternetStub()
        }

        mViewCommands.a(command).afterApply(mViewCommands.a, command)
    }

    override fun createBottomNavigationMenu(navItems: List<NavItem>) {
        val command = CreateBottomNavigationMenuCommand(navItems)

        mViewCommands.a(command).beforeApply(mViewCommands.a, command)

        if (hasNotView()) {
            return
        }

        (mViews as Set<MainView>).forEach { view ->
            view.createBottomNavigationMenu(navItems)
        }

        mViewCommands.a(command).afterApply(mViewCommands.a, command)
    }

    override fun setNotificationBadgeValue(count: Int) {
        val command = SetNotificationBadgeValueCommand(count)

        mViewCommands.a(command).beforeApply(mViewCommands.a, command)

        if (hasNotView()) {
            return
        }

        (mViews as Set<MainView>).forEach { view ->
            view.setNotificationBadgeValue(count)
        }

        mViewCommands.a(command).afterApply(mViewCommands.a, command)
    }

    override fun switchTo(mode: MainMode) {
        val command = SwitchToCommand(mode)

        mViewCommands.a(command).beforeApply(mViewCommands.a, command)

        if (hasNotView()) {
            return
        }

        (mViews as Set<MainView>).forEach { view ->
            view.switchTo(mode)
        }

        mViewCommands.a(command).afterApply(mViewCommands.a, command)
    }

    override fun openCurrentTab() {
        val command = OpenCurrentTabCommand()

        mViewCommands.a(command).beforeApply(mViewCommands.a, command)

        if (hasNotView()) {
            return
        }

        (mViews as Set<MainView>).forEach { view ->
            view.openCurrentTab()
        }

        mViewCommands.a(command).afterApply(mViewCommands.a, command)
    }

    /**
     * OneExecutionStateStrategy delivers this once and never replays it, so a reattached view does
     * not reopen the create tab.
     */
    inner class OpenCreateTabCommand(
        val isLiveStreamingFeatureEnabled: Boolean
    ) : b_2(OneExecutionStateStrategy::class.java, "openCreateTab") {
        override fun apply(view: e_2) {
            apply(view as MainView)
        }

        fun apply(view: MainView) {
            view.openCreateTab(isLiveStreamingFeatureEnabled)
        }
    }

    inner class IsSearchFragmentOnScreenCommand(
        val isSearchFragment: Boolean
    ) : b_2(OneExecutionStateStrategy::class.java, "isSearchFragmentOnScreen") {
        override fun apply(view: e_2) {
            apply(view as MainView)
        }

        fun apply(view: MainView) {
            view.isSearchFragmentOnScreen(isSearchFragment)
        }
    }

    /**
     * A one-shot command, so the stub is not shown again when a view reattaches.
     */
    inner class ShowNoInternetStubCommand
        : b_2(OneExecutionStateStrategy::class.java, "showNoInternetStub") {
        override fun apply(view: e_2) {
            apply(view as MainView)
        }

        fun apply(view: MainView) {
            view.showNoInternetStub()
        }
    }

    /**
     * AddToEndSingleStrategy keeps only the newest command with this tag, so a recreated view
     * builds the menu once, from the latest items.
     */
    inner class CreateBottomNavigationMenuCommand(
        val navItems: List<NavItem>
    ) : b_2(AddToEndSingleStrategy::class.java, "createBottomNavigationMenu") {
        override fun apply(view: e_2) {
            apply(view as MainView)
        }

        fun apply(view: MainView) {
            view.createBottomNavigationMenu(navItems)
        }
    }

    /**
     * Only the latest count survives. For example, calls with 3 and then 5 replay just 5.
     */
    inner class SetNotificationBadgeValueCommand(
        val count: Int
    ) : b_2(AddToEndSingleStrategy::class.java, "setNotificationBadgeValue") {
        override fun apply(view: e_2) {
            apply(view as MainView)
        }

        fun apply(view: MainView) {
            view.setNotificationBadgeValue(count)
        }
    }

    inner class SwitchToCommand(
        val mode: MainMode
    ) : b_2(AddToEndSingleStrategy::class.java, "switchTo") {
        override fun apply(view: e_2) {
            apply(view as MainView)
        }

        fun apply(view: MainView) {
            view.switchTo(mode)
        }
    }

    /**
     * Unlike openCreateTab, this is kept in the queue, so the current tab opens again whenever a
     * view reattaches.
     */
    inner class OpenCurrentTabCommand
        : b_2(AddToEndSingleStrategy::class.java, "openCurrentTab") {
        override fun apply(view: e_2) {
            apply(view as MainView)
        }

        fun apply(view: MainView) {
            view.openCurrentTab()
        }
    }
}
