/*
 * Stands in for TabsView as a Moxy view state. Each call builds a command holding its arguments
 * and records it in mViewCommands through that command's strategy. It then forwards the call to
 * every attached view and lets the strategy finish with afterApply. When no view is attached, the
 * method returns right after recording, and the stored commands are later applied to a view when
 * one attaches. Most commands use AddToEndSingleStrategy, which keeps the latest call of each
 * kind; showAuthDialog is kept only until it has run once, and askTabToLoad is never kept.
 */
package ru.renritec.app.ui.fragment.tabs

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import ru.renritec.app.manager.subscriptions.SubscribableState
import ru.renritec.rutubecore.model.tab.Tab
import ru.renritec.app.ui.fragment.base.LOADING_DATA_STATE
import ru.renritec.rutubeapi.network.request.feed.RtBanner

/**
 * mViews and mViewCommands come from MvpViewState; every method below repeats the same sequence of
 * beforeApply, empty check, loop over views and afterApply, so a new TabsView method needs both a
 * method and a command class here, with the matching strategy.
 */
class `TabsView$$State` : MvpViewState<TabsView>(), TabsView {
    /**
     * Uses SkipStrategy: beforeApply stores nothing, so if no view is attached the requested
     * position is dropped and never reaches a view attached later.
     */
    override fun askTabToLoad(position: Int) {
        val command: AskTabToLoadCommand = AskTabToLoadCommand(position)
        // beforeApply runs before the view check so that, for strategies that keep commands, the
        // call is recorded even when no view is attached and can be replayed later.
        mViewCommands.beforeApply(command)
        // hasNotView() is true when there are no attached views; returning here skips afterApply
        // as well as delivery.
        if (hasNotView()) {
            return
        }
        // Every attached view receives the call with the same argument, in the iteration order of
        // mViews.
        val iterator: Iterator<*> = mViews.iterator()
        while (iterator.hasNext()) {
            val view = iterator.next() as TabsView
            view.askTabToLoad(position)
        }
        // afterApply runs only after all views got the call; strategies that drop a command once
        // it has executed do so here.
        mViewCommands.afterApply(command)
    }

    /**
     * Kept as its own command next to SetSubscribersCountCommand, so replay runs both in the order
     * of their latest calls: setSubscribersCount(5) then hideSubscribersCount() replays as show 5,
     * then hide, and a later setSubscribersCount(7) moves that command behind the hide.
     */
    override fun hideSubscribersCount() {
        val command: HideSubscribersCountCommand = HideSubscribersCountCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        val iterator: Iterator<*> = mViews.iterator()
        while (iterator.hasNext()) {
            val view = iterator.next() as TabsView
            view.hideSubscribersCount()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Stored with AddToEndSingleStrategy, so only the latest tab is kept and a view attached later
     * is asked to open that tab again.
     */
    override fun openTab(tab: Tab) {
        val command: OpenTabCommand = OpenTabCommand(tab)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        val iterator: Iterator<*> = mViews.iterator()
        while (iterator.hasNext()) {
            val view = iterator.next() as TabsView
            view.openTab(tab)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Has no arguments; the single stored command is replayed to every newly attached view, so
     * each new view instance gets the call once on attach.
     */
    override fun setAdapterItemClickListener() {
        val command: SetAdapterItemClickListenerCommand = SetAdapterItemClickListenerCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        val iterator: Iterator<*> = mViews.iterator()
        while (iterator.hasNext()) {
            val view = iterator.next() as TabsView
            view.setAdapterItemClickListener()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Also argument-free and kept for replay; repeated calls leave one stored command, not one per
     * call.
     */
    override fun setAsMainTab() {
        val command: SetAsMainTabCommand = SetAsMainTabCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        val iterator: Iterator<*> = mViews.iterator()
        while (iterator.hasNext()) {
            val view = iterator.next() as TabsView
            view.setAsMainTab()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * A later call replaces the stored description, so a reattached view sees only the most recent
     * text.
     */
    override fun setDescription(descr: String) {
        val command: SetDescriptionCommand = SetDescriptionCommand(descr)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        val iterator: Iterator<*> = mViews.iterator()
        while (iterator.hasNext()) {
            val view = iterator.next() as TabsView
            view.setDescription(descr)
        }
        mViewCommands.afterApply(command)
    }

    override fun setEmptyView() {
        val command: SetEmptyViewCommand = SetEmptyViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        val iterator: Iterator<*> = mViews.iterator()
        while (iterator.hasNext()) {
            val view = iterator.next() as TabsView
            view.setEmptyView()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Avatar and background URLs are stored in separate command classes, so setting one never
     * discards the other from the replay queue.
     */
    override fun setImageAvatar(url: String) {
        val command: SetImageAvatarCommand = SetImageAvatarCommand(url)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        val iterator: Iterator<*> = mViews.iterator()
        while (iterator.hasNext()) {
            val view = iterator.next() as TabsView
            view.setImageAvatar(url)
        }
        mViewCommands.afterApply(command)
    }

    override fun setImageBg(url: String) {
        val command: SetImageBgCommand = SetImageBgCommand(url)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        val iterator: Iterator<*> = mViews.iterator()
        while (iterator.hasNext()) {
            val view = iterator.next() as TabsView
            view.setImageBg(url)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * When a caller omits hasPurchaseHeader, the false default declared on TabsView applies, since
     * an override cannot declare its own default; both flags are stored together and replayed as a
     * pair.
     */
    override fun setIsMarketDesign(isMarket: Boolean, hasPurchaseHeader: Boolean) {
        val command: SetIsMarketDesignCommand = SetIsMarketDesignCommand(isMarket, hasPurchaseHeader)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        val iterator: Iterator<*> = mViews.iterator()
        while (iterator.hasNext()) {
            val view = iterator.next() as TabsView
            view.setIsMarketDesign(isMarket, hasPurchaseHeader)
        }
        mViewCommands.afterApply(command)
    }

    override fun setShowParams(showParams: String) {
        val command: SetShowParamsCommand = SetShowParamsCommand(showParams)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        val iterator: Iterator<*> = mViews.iterator()
        while (iterator.hasNext()) {
            val view = iterator.next() as TabsView
            view.setShowParams(showParams)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Visibility is recorded apart from setSubscriptionState and the subscriber count, each
     * keeping its own latest value.
     */
    override fun setSubscribeButtonVisible(isVisible: Boolean) {
        val command: SetSubscribeButtonVisibleCommand = SetSubscribeButtonVisibleCommand(isVisible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        val iterator: Iterator<*> = mViews.iterator()
        while (iterator.hasNext()) {
            val view = iterator.next() as TabsView
            view.setSubscribeButtonVisible(isVisible)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * A null count is stored and replayed as null; no check or conversion happens here.
     */
    override fun setSubscribersCount(count: Long?) {
        val command: SetSubscribersCountCommand = SetSubscribersCountCommand(count)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        val iterator: Iterator<*> = mViews.iterator()
        while (iterator.hasNext()) {
            val view = iterator.next() as TabsView
            view.setSubscribersCount(count)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The SubscribableState object is stored as passed and handed to each view unchanged.
     */
    override fun setSubscriptionState(state: SubscribableState) {
        val command: SetSubscriptionStateCommand = SetSubscriptionStateCommand(state)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        val iterator: Iterator<*> = mViews.iterator()
        while (iterator.hasNext()) {
            val view = iterator.next() as TabsView
            view.setSubscriptionState(state)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * setTitle and setToolbarTitle are separate commands, so each keeps its own latest title.
     */
    override fun setTitle(title: String) {
        val command: SetTitleCommand = SetTitleCommand(title)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        val iterator: Iterator<*> = mViews.iterator()
        while (iterator.hasNext()) {
            val view = iterator.next() as TabsView
            view.setTitle(title)
        }
        mViewCommands.afterApply(command)
    }

    override fun setToolbarTitle(title: String) {
        val command: SetToolbarTitleCommand = SetToolbarTitleCommand(title)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        val iterator: Iterator<*> = mViews.iterator()
        while (iterator.hasNext()) {
            val view = iterator.next() as TabsView
            view.setToolbarTitle(title)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Uses OneExecutionStateStrategy: with no view attached, the command stays queued and runs
     * once on the next attach; with a view attached, afterApply removes it right away, so the
     * dialog is not shown again when a view is reattached.
     */
    override fun showAuthDialog() {
        val command: ShowAuthDialogCommand = ShowAuthDialogCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        val iterator: Iterator<*> = mViews.iterator()
        while (iterator.hasNext()) {
            val view = iterator.next() as TabsView
            view.showAuthDialog()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The command keeps the same list object that was passed in, and replay hands that object to
     * the view again; the description may be null.
     */
    override fun showTabs(tabs: List<Tab>, description: String?) {
        val command: ShowTabsCommand = ShowTabsCommand(tabs, description)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        val iterator: Iterator<*> = mViews.iterator()
        while (iterator.hasNext()) {
            val view = iterator.next() as TabsView
            view.showTabs(tabs, description)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Written with else and an explicit return, but the flow matches the other methods: record,
     * stop if no view, deliver, then afterApply. Only the latest mode is stored, so a reattached
     * view goes straight to the last loading state.
     */
    override fun switchTo(mode: LOADING_DATA_STATE) {
        val command: SwitchToCommand = SwitchToCommand(mode)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        } else {
            val iterator: Iterator<*> = mViews.iterator()

            while (iterator.hasNext()) {
                val view = iterator.next() as TabsView
                view.switchTo(mode)
            }

            mViewCommands.afterApply(command)
            return
        }
    }

    /**
     * First of four updateHeader overloads; each has its own command class (UpdateHeaderCommand
     * here, UpdateHeader1 to 3 below), although all four use the tag "updateHeader". This one
     * takes a background URL and an avatar URL, both nullable.
     */
    override fun updateHeader(imageBg: String?, imageAvatar: String?) {
        val command: UpdateHeaderCommand = UpdateHeaderCommand(imageBg, imageAvatar)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        val iterator: Iterator<*> = mViews.iterator()
        while (iterator.hasNext()) {
            val view = iterator.next() as TabsView
            view.updateHeader(imageBg, imageAvatar)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The header logo is tracked apart from the updateHeader commands, so both are replayed.
     */
    override fun updateHeaderLogo(image: String) {
        val command: UpdateHeaderLogoCommand = UpdateHeaderLogoCommand(image)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        val iterator: Iterator<*> = mViews.iterator()
        while (iterator.hasNext()) {
            val view = iterator.next() as TabsView
            view.updateHeaderLogo(image)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * No description travels with this call; the list is stored as given for replay.
     */
    override fun updateHeaderTabs(tabs: List<Tab>) {
        val command: UpdateHeaderTabsCommand = UpdateHeaderTabsCommand(tabs)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        val iterator: Iterator<*> = mViews.iterator()
        while (iterator.hasNext()) {
            val view = iterator.next() as TabsView
            view.updateHeaderTabs(tabs)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Called without an argument, the true default from TabsView applies; the value is stored in
     * UpdateTabFontsCommand and replayed unchanged.
     */
    override fun updateTabFonts(hasSpecialFont: Boolean) {
        val command: UpdateTabFontsCommand = UpdateTabFontsCommand(hasSpecialFont)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        val iterator: Iterator<*> = mViews.iterator()
        while (iterator.hasNext()) {
            val view = iterator.next() as TabsView
            view.updateTabFonts(hasSpecialFont)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Overload with a background URL and an avatar given as an Int resource, recorded as
     * UpdateHeader1Command.
     */
    override fun updateHeader(imageBg: String?, resourceAvatar: Int) {
        val command: UpdateHeader1Command = UpdateHeader1Command(imageBg, resourceAvatar)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        val iterator: Iterator<*> = mViews.iterator()
        while (iterator.hasNext()) {
            val view = iterator.next() as TabsView
            view.updateHeader(imageBg, resourceAvatar)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Overload with a nullable banner list as background and an Int avatar resource, recorded as
     * UpdateHeader2Command.
     */
    override fun updateHeader(bannersBg: List<RtBanner>?, resourceAvatar: Int) {
        val command: UpdateHeader2Command = UpdateHeader2Command(bannersBg, resourceAvatar)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        val iterator: Iterator<*> = mViews.iterator()
        while (iterator.hasNext()) {
            val view = iterator.next() as TabsView
            view.updateHeader(bannersBg, resourceAvatar)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Overload with a banner list background and an avatar URL, recorded as UpdateHeader3Command.
     * Kotlin picks the overload by static argument types, so a call such as updateHeader(null,
     * null) matches both String? avatar overloads and needs a typed argument.
     */
    override fun updateHeader(bannersBg: List<RtBanner>?, imageAvatar: String?) {
        val command: UpdateHeader3Command = UpdateHeader3Command(bannersBg, imageAvatar)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        val iterator: Iterator<*> = mViews.iterator()
        while (iterator.hasNext()) {
            val view = iterator.next() as TabsView
            view.updateHeader(bannersBg, imageAvatar)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Built only by askTabToLoad; with SkipStrategy, mViewCommands never keeps it.
     */
    inner class AskTabToLoadCommand internal constructor(val position: Int) :
        ViewCommand<TabsView>("askTabToLoad", SkipStrategy::class.java) {
        override fun apply(view: TabsView) {
            view.askTabToLoad(position)
        }
    }

    /**
     * Only this strategy argument decides how mViewCommands queues the command; keep it matching
     * the annotation on TabsView.showAuthDialog when either changes.
     */
    inner class ShowAuthDialogCommand internal constructor() : ViewCommand<TabsView>(
        "showAuthDialog",
        OneExecutionStateStrategy::class.java
    ) {
        /**
         * Invoked when stored commands are applied to an attaching view; the strategy's afterApply
         * then drops this command, so the dialog is shown at most once.
         */
        override fun apply(view: TabsView) {
            view.showAuthDialog()
        }
    }

    /**
     * Stays in the queue even after showTabs is recorded, since only another SetEmptyViewCommand
     * replaces it; replay order then follows the order of the latest calls.
     */
    inner class SetEmptyViewCommand internal constructor() : ViewCommand<TabsView>(
        "setEmptyView",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: TabsView) {
            view.setEmptyView()
        }
    }

    /**
     * The field is named special, while the state method's parameter is hasSpecialFont; both carry
     * the same value.
     */
    inner class UpdateTabFontsCommand internal constructor(val special: Boolean) :
        ViewCommand<TabsView>("updateTabFonts", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TabsView) {
            view.updateTabFonts(special)
        }
    }

    inner class SetAsMainTabCommand internal constructor() : ViewCommand<TabsView>(
        "setAsMainTab",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: TabsView) {
            view.setAsMainTab()
        }
    }

    inner class UpdateHeaderTabsCommand internal constructor(val _tabs: List<Tab>) :
        ViewCommand<TabsView>("updateHeaderTabs", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TabsView) {
            view.updateHeaderTabs(_tabs)
        }
    }

    inner class UpdateHeaderLogoCommand internal constructor(val image: String) :
        ViewCommand<TabsView>("updateHeaderLogo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TabsView) {
            view.updateHeaderLogo(image)
        }
    }

    /**
     * Pairs with the banner-list and avatar-URL overload; either value may be null and is passed
     * on as is.
     */
    inner class UpdateHeader3Command internal constructor(
        val bannersBg: List<RtBanner>?,
        val imageAvatar: String?
    ) : ViewCommand<TabsView>("updateHeader", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TabsView) {
            view.updateHeader(bannersBg, imageAvatar)
        }
    }

    /**
     * Pairs with the banner-list and Int avatar overload.
     */
    inner class UpdateHeader2Command internal constructor(
        val bannersBg: List<RtBanner>?,
        val resourceAvatar: Int
    ) : ViewCommand<TabsView>("updateHeader", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TabsView) {
            view.updateHeader(bannersBg, resourceAvatar)
        }
    }

    /**
     * Pairs with the background-URL and Int avatar overload.
     */
    inner class UpdateHeader1Command internal constructor(val imageBg: String?, val resourceAvatar: Int) :
        ViewCommand<TabsView>("updateHeader", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TabsView) {
            view.updateHeader(imageBg, resourceAvatar)
        }
    }

    /**
     * Pairs with the two-URL overload, the one built by the first updateHeader method above.
     */
    inner class UpdateHeaderCommand internal constructor(val imageBg: String?, val imageAvatar: String?) :
        ViewCommand<TabsView>("updateHeader", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TabsView) {
            view.updateHeader(imageBg, imageAvatar)
        }
    }

    inner class SetShowParamsCommand internal constructor(val showParams: String) :
        ViewCommand<TabsView>("setShowParams", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TabsView) {
            view.setShowParams(showParams)
        }
    }

    inner class SetImageAvatarCommand internal constructor(val url: String) :
        ViewCommand<TabsView>("setImageAvatar", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TabsView) {
            view.setImageAvatar(url)
        }
    }

    inner class SetImageBgCommand internal constructor(val url: String) :
        ViewCommand<TabsView>("setImageBg", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TabsView) {
            view.setImageBg(url)
        }
    }

    /**
     * Stores both flags, so replay restores the exact pair last passed to setIsMarketDesign.
     */
    inner class SetIsMarketDesignCommand internal constructor(
        val isMarket: Boolean,
        val hasPurchaseHeader: Boolean
    ) : ViewCommand<TabsView>("setIsMarketDesign", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TabsView) {
            view.setIsMarketDesign(isMarket, hasPurchaseHeader)
        }
    }

    inner class SetAdapterItemClickListenerCommand internal constructor() : ViewCommand<TabsView>(
        "setAdapterItemClickListener",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: TabsView) {
            view.setAdapterItemClickListener()
        }
    }

    inner class HideSubscribersCountCommand internal constructor() : ViewCommand<TabsView>(
        "hideSubscribersCount",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: TabsView) {
            view.hideSubscribersCount()
        }
    }

    inner class SetSubscriptionStateCommand internal constructor(val state: SubscribableState) :
        ViewCommand<TabsView>("setSubscriptionState", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TabsView) {
            view.setSubscriptionState(state)
        }
    }

    inner class SetSubscribeButtonVisibleCommand internal constructor(val isVisible: Boolean) :
        ViewCommand<TabsView>("setSubscribeButtonVisible", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TabsView) {
            view.setSubscribeButtonVisible(isVisible)
        }
    }

    inner class SetSubscribersCountCommand internal constructor(val count: Long?) :
        ViewCommand<TabsView>("setSubscribersCount", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TabsView) {
            view.setSubscribersCount(count)
        }
    }

    inner class SetDescriptionCommand internal constructor(val descr: String) :
        ViewCommand<TabsView>("setDescription", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TabsView) {
            view.setDescription(descr)
        }
    }

    inner class SetTitleCommand internal constructor(val title: String) :
        ViewCommand<TabsView>("setTitle", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TabsView) {
            view.setTitle(title)
        }
    }

    inner class SetToolbarTitleCommand internal constructor(val title: String) :
        ViewCommand<TabsView>("setToolbarTitle", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TabsView) {
            view.setToolbarTitle(title)
        }
    }

    inner class OpenTabCommand internal constructor(val tab: Tab) :
        ViewCommand<TabsView>("openTab", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TabsView) {
            view.openTab(tab)
        }
    }

    /**
     * The field is named _tabs, as in the interface parameter, while the state method names it
     * tabs.
     */
    inner class ShowTabsCommand internal constructor(val _tabs: List<Tab>, val description: String?) :
        ViewCommand<TabsView>("showTabs", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TabsView) {
            view.showTabs(_tabs, description)
        }
    }

    /**
     * Holds mode for replay; because switchTo uses AddToEndSingleStrategy, each new call removes
     * the older SwitchToCommand before adding this one at the end.
     */
    inner class SwitchToCommand internal constructor(val mode: LOADING_DATA_STATE) :
        ViewCommand<TabsView>("switchTo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TabsView) {
            view.switchTo(mode)
        }
    }
}
