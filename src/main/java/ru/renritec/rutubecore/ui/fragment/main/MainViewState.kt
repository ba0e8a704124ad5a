/*
 * Stands between a presenter and the attached MainView instances, turning each MainView call into
 * a ViewCommand that Moxy queues in viewCommands. Every override follows the same order: build the
 * command, queue it with beforeApply, stop if no view is attached, otherwise call every attached
 * view and then run afterApply. A view that attaches later is brought up to date by replaying the
 * queued commands through their apply methods. The strategy class passed to each command decides
 * what stays queued: one-shot calls are dropped once applied, while state-like calls keep only
 * their latest value per command name.
 */
package ru.renritec.rutubecore.ui.fragment.main

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import ru.renritec.rutubecore.model.tab.Tab
import unnamed.LoadState

/**
 * Implements MainView itself, so the presenter can treat this queue as its view.
 */
class `MainView$$State` : MvpViewState<MainView>(), MainView {

    /**
     * beforeApply must come before the view check, because it is the step that stores the command
     * while no view is attached.
     */
    override fun openCreateTab(isLiveStreamingFeatureEnabled: Boolean) {
        val command = OpenCreateTabCommand(isLiveStreamingFeatureEnabled)

        viewCommands.beforeApply(command)

        // Returning here leaves the command queued, so it is applied when a view attaches.
        if (hasNotView()) {
            return
        }

        // More than one view can be attached, and each receives the call directly rather than
        // through the command.
        views.forEach { view ->
            view.openCreateTab(isLiveStreamingFeatureEnabled)
        }

        // Under OneExecutionStateStrategy this removes the command, so a view attaching later does
        // not open the create tab again.
        viewCommands.afterApply(command)
    }

    override fun isSearchFragmentOnScreen(isSearchFragment: Boolean) {
        val command = IsSearchFragmentOnScreenCommand(isSearchFragment)

        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view ->
            view.isSearchFragmentOnScreen(isSearchFragment)
        }

        viewCommands.afterApply(command)
    }

    override fun showNoInternetStub() {
        val command = ShowNoInternetStubCommand()

        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view ->
            view.showNoInternetStub()
        }

        viewCommands.afterApply(command)
    }

    override fun createBottomNavigationMenu(navItems: List<NavItem>) {
        val command = CreateBottomNavigationMenuCommand(navItems)

        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view ->
            view.createBottomNavigationMenu(navItems)
        }

        viewCommands.afterApply(command)
    }

    override fun setNotificationBadgeValue(count: Int) {
        val command = SetNotificationBadgeValueCommand(count)

        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view ->
            view.setNotificationBadgeValue(count)
        }

        viewCommands.afterApply(command)
    }

    override fun switchTo(mode: LoadState) {
        val command = SwitchToCommand(mode)

        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view ->
            view.switchTo(mode)
        }

        viewCommands.afterApply(command)
    }

    override fun openCurrentTab() {
        val command = OpenCurrentTabCommand()

        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view ->
            view.openCurrentTab()
        }

        viewCommands.afterApply(command)
    }

    override fun onTabsLoaded(tabs: List<Tab>) {
        val command = OnTabsLoadedCommand(tabs)

        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view ->
            view.onTabsLoaded(tabs)
        }

        viewCommands.afterApply(command)
    }

    override fun switchToTab(position: Int) {
        val command = SwitchToTabCommand(position)

        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view ->
            view.switchToTab(position)
        }

        viewCommands.afterApply(command)
    }

    override fun showOnboarding() {
        val command = ShowOnboardingCommand()

        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view ->
            view.showOnboarding()
        }

        viewCommands.afterApply(command)
    }

    /**
     * The tag "openCreateTab" names the command in the queue; the one-shot strategy keeps it only
     * until it has been applied once.
     */
    inner class OpenCreateTabCommand(
        val isLiveStreamingFeatureEnabled: Boolean
    ) : ViewCommand<MainView>("openCreateTab", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainView) {
            view.openCreateTab(isLiveStreamingFeatureEnabled)
        }
    }

    /**
     * One-shot, so a reattached view is not told again whether the search fragment was on screen.
     */
    inner class IsSearchFragmentOnScreenCommand(
        val isSearchFragment: Boolean
    ) : ViewCommand<MainView>("isSearchFragmentOnScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainView) {
            view.isSearchFragmentOnScreen(isSearchFragment)
        }
    }

    /**
     * Carries no data; one-shot, so the stub is not shown again on reattach.
     */
    inner class ShowNoInternetStubCommand
        : ViewCommand<MainView>("showNoInternetStub", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showNoInternetStub()
        }
    }

    /**
     * AddToEndSingleStrategy drops any queued command with the same tag before appending this one,
     * so after building the menu twice only the second navItems list is replayed.
     */
    inner class CreateBottomNavigationMenuCommand(
        val navItems: List<NavItem>
    ) : ViewCommand<MainView>("createBottomNavigationMenu", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MainView) {
            view.createBottomNavigationMenu(navItems)
        }
    }

    /**
     * Only the latest count survives in the queue: setting 3 and then 5 replays just 5 to a new
     * view.
     */
    inner class SetNotificationBadgeValueCommand(
        val count: Int
    ) : ViewCommand<MainView>("setNotificationBadgeValue", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MainView) {
            view.setNotificationBadgeValue(count)
        }
    }

    /**
     * The last LoadState passed in is the one a reattached view switches to.
     */
    inner class SwitchToCommand(
        val mode: LoadState
    ) : ViewCommand<MainView>("switchTo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MainView) {
            view.switchTo(mode)
        }
    }

    /**
     * With no arguments and AddToEndSingleStrategy, one instance stays queued and is replayed to
     * every view that attaches later.
     */
    inner class OpenCurrentTabCommand
        : ViewCommand<MainView>("openCurrentTab", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MainView) {
            view.openCurrentTab()
        }
    }

    /**
     * Only the latest tab list is kept, so a recreated view gets the tabs of the last load.
     */
    inner class OnTabsLoadedCommand(
        val tabs: List<Tab>
    ) : ViewCommand<MainView>("onTabsLoaded", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MainView) {
            view.onTabsLoaded(tabs)
        }
    }

    /**
     * Keeps only the most recent position, so a recreated view selects the tab last switched to.
     */
    inner class SwitchToTabCommand(
        val position: Int
    ) : ViewCommand<MainView>("switchToTab", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MainView) {
            view.switchToTab(position)
        }
    }

    /**
     * A one-shot command, so the onboarding is not shown again when a view reattaches.
     */
    inner class ShowOnboardingCommand
        : ViewCommand<MainView>("showOnboarding", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showOnboarding()
        }
    }
}
