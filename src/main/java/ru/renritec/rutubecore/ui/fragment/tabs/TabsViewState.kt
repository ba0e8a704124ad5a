/*
 * Keeps a replayable record of the calls a presenter makes on TabsView. Each TabsView method wraps
 * its arguments in an inner ViewCommand and hands it to viewCommands.beforeApply, so the command's
 * Moxy strategy can add, replace or ignore it in the stored queue. The method then calls the same
 * method on every attached view and finally calls viewCommands.afterApply. A view receives that
 * queue when it attaches, so each command's strategy decides whether its call survives a detached
 * period, is replayed once, or is replayed to each new view. Every override follows the same four
 * steps in the same order.
 */
package ru.renritec.rutubecore.ui.fragment.tabs

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import ru.renritec.common.showcase.ui.common.analytics.auth.OpenAuthSource
import ru.renritec.rutubecore.model.tab.Tab
import ru.renritec.rutubecore.manager.subscriptions.SubscribableState as SubscriptionState
import tabsui.ErrorStubType
import tabsui.TabsScreenState
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.ImageUrl
import ru.renritec.multiplatform.shared.managers.subscriptions.domain.models.SubscriptionType

/**
 * Records every view call as a command according to its strategy and forwards it to all attached views.
 */
@Suppress("UNCHECKED_CAST")
open class `TabsView$$State` : MvpViewState<TabsView>(), TabsView {

    /**
     * Each command class holds the arguments of one view call so the call can be replayed later.
     * The tag string equals the method name. AddToEndSingleStrategy
     * keeps only the newest command of this kind, so a later view gets the last channel id, null
     * included.
     */
    inner class ChannelIdCommand(val id: Int?) : ViewCommand<TabsView>("channelId", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TabsView) {
            view.channelId(id)
        }
    }

    /**
     * Stored with AddToEndSingleStrategy although it takes no arguments. A newly attached view,
     * such as a recreated one, therefore receives selectVideoTab again from the queue.
     */
    inner class SelectVideoTabCommand : ViewCommand<TabsView>("selectVideoTab", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TabsView) {
            view.selectVideoTab()
        }
    }

    /**
     * Argument-free and kept under AddToEndSingleStrategy, so at most one copy sits in the queue
     * and it is replayed to each newly attached view.
     */
    inner class SetToolbarWithIconsCommand : ViewCommand<TabsView>("setToolbarWithIcons", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TabsView) {
            view.setToolbarWithIcons()
        }
    }

    /**
     * OneExecutionStateStrategy holds the command until a view exists, runs it on the view that
     * receives it and then drops it. A recreated screen therefore does not get
     * openCleanHistoryDialog again.
     */
    inner class OpenCleanHistoryDialogCommand : ViewCommand<TabsView>("openCleanHistoryDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TabsView) {
            view.openCleanHistoryDialog()
        }
    }

    /**
     * Each call adds its own command under OneExecutionStateStrategy. Two calls made while
     * detached stay as two queued commands, and both reach the view in call order once it
     * attaches.
     */
    inner class OpenSearchCommand(val authorIds: String?) : ViewCommand<TabsView>("openSearch", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TabsView) {
            view.openSearch(authorIds)
        }
    }

    /**
     * Only the last count is kept. Calling with 3 and then 5 while detached leaves one command, so
     * the attaching view gets 5 and never sees 3.
     */
    inner class SetNotificationBadgeValueCommand(val count: Int) : ViewCommand<TabsView>("setNotificationBadgeValue", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TabsView) {
            view.setNotificationBadgeValue(count)
        }
    }

    /**
     * A reload requested while no view is attached is held and executed once on attach, with the
     * skipCache flag of that call. Repeated calls queue repeated commands.
     */
    inner class ReloadCommand(val skipCache: Boolean) : ViewCommand<TabsView>("reload", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TabsView) {
            view.reload(skipCache)
        }
    }

    /**
     * SkipStrategy never stores the command, so the position reaches only views attached at call
     * time. With no view attached the request is dropped.
     */
    inner class AskTabToLoadCommand(val position: Int) : ViewCommand<TabsView>("askTabToLoad", SkipStrategy::class.java) {
        override fun apply(view: TabsView) {
            view.askTabToLoad(position)
        }
    }

    /**
     * The URL is non-null in this command. Only the newest URL is replayed.
     */
    inner class SetToolbarAvatarImageCommand(val avatarUrl: String) :
        ViewCommand<TabsView>("setToolbarAvatarImage", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TabsView) {
            view.setToolbarAvatarImage(avatarUrl)
        }
    }

    /**
     * Holds the newest showParams string for replay. A new call discards the earlier command.
     */
    inner class SetShowParamsCommand(val showParams: String) :
        ViewCommand<TabsView>("setShowParams", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TabsView) {
            view.setShowParams(showParams)
        }
    }

    inner class SetAdapterItemClickListenerCommand :
        ViewCommand<TabsView>("setAdapterItemClickListener", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TabsView) {
            view.setAdapterItemClickListener()
        }
    }

    /**
     * The stored command remembers the isSearchIconVisible flag of the latest call only.
     */
    inner class AdjustToolbarAppearanceForChannelCommand(val isSearchIconVisible: Boolean) :
        ViewCommand<TabsView>("adjustToolbarAppearanceForChannel", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TabsView) {
            view.adjustToolbarAppearanceForChannel(isSearchIconVisible)
        }
    }

    /**
     * Visibility flags are kept as state: true followed by false leaves only the false command to
     * replay.
     */
    inner class SetMoreBtnVisibilityCommand(val visible: Boolean) :
        ViewCommand<TabsView>("setMoreBtnVisibility", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TabsView) {
            view.setMoreBtnVisibility(visible)
        }
    }

    inner class SetMarketHeaderVisibilityCommand(val visible: Boolean) :
        ViewCommand<TabsView>("setMarketHeaderVisibility", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TabsView) {
            view.setMarketHeaderVisibility(visible)
        }
    }

    inner class ChannelNameCommand(val name: String?) :
        ViewCommand<TabsView>("channelName", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TabsView) {
            view.channelName(name)
        }
    }

    /**
     * Type and state live in separate command classes. Each keeps its own latest value, and the
     * two replay in the order their last calls were made.
     */
    inner class SetSubscriptionTypeCommand(val type: SubscriptionType) :
        ViewCommand<TabsView>("setSubscriptionType", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TabsView) {
            view.setSubscriptionType(type)
        }
    }

    inner class SetSubscriptionStateCommand(val state: SubscriptionState) :
        ViewCommand<TabsView>("setSubscriptionState", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TabsView) {
            view.setSubscriptionState(state)
        }
    }

    inner class SetSubscribeButtonVisibleCommand(val isVisible: Boolean) :
        ViewCommand<TabsView>("setSubscribeButtonVisible", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TabsView) {
            view.setSubscribeButtonVisible(isVisible)
        }
    }

    inner class SetDescriptionCommand(val descr: String?) :
        ViewCommand<TabsView>("setDescription", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TabsView) {
            view.setDescription(descr)
        }
    }

    /**
     * Replacement is per command class, so setTitle and setToolbarTitle keep independent latest
     * values even though both carry a title string.
     */
    inner class SetTitleCommand(val title: String?) :
        ViewCommand<TabsView>("setTitle", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TabsView) {
            view.setTitle(title)
        }
    }

    inner class SetToolbarTitleCommand(val title: String?) :
        ViewCommand<TabsView>("setToolbarTitle", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TabsView) {
            view.setToolbarTitle(title)
        }
    }

    inner class SetToolbarTitleVisibilityCommand(val visible: Boolean) :
        ViewCommand<TabsView>("setToolbarTitleVisibility", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TabsView) {
            view.setToolbarTitleVisibility(visible)
        }
    }

    /**
     * The Long overload is recorded with AddToEndSingleStrategy, so the id of the last tab opened
     * this way is replayed to a newly attached view.
     */
    inner class OpenTab1Command(val tabUniqueId: Long) :
        ViewCommand<TabsView>("openTab", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TabsView) {
            view.openTab(tabUniqueId)
        }
    }

    /**
     * The Tab overload uses SkipStrategy instead. The call reaches only views attached at call
     * time, a null tab included, and is never replayed.
     */
    inner class OpenTabCommand(val tab: Tab?) :
        ViewCommand<TabsView>("openTab", SkipStrategy::class.java) {
        override fun apply(view: TabsView) {
            view.openTab(tab)
        }
    }

    /**
     * Stored like a state rather than an event, so a view attaching later still receives
     * showNoInternetStub.
     */
    inner class ShowNoInternetStubCommand :
        ViewCommand<TabsView>("showNoInternetStub", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TabsView) {
            view.showNoInternetStub()
        }
    }

    /**
     * The last ErrorStubType passed is replayed, so a view attaching after an error still gets
     * prepareErrorStubView with that value.
     */
    inner class PrepareErrorStubViewCommand(val errorCode: ErrorStubType) :
        ViewCommand<TabsView>("prepareErrorStubView", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TabsView) {
            view.prepareErrorStubView(errorCode)
        }
    }

    /**
     * The command keeps the list object it was given. Replay hands the view that same object
     * together with the description, which may be null.
     */
    inner class ShowTabsCommand(val _tabs: List<Tab>, val description: String?) :
        ViewCommand<TabsView>("showTabs", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TabsView) {
            view.showTabs(_tabs, description)
        }
    }

    /**
     * Because AddToEndSingleStrategy appends after removing the older copy, replay order follows
     * the latest calls. For example, switchTo, showTabs, then switchTo again leaves the queue as
     * showTabs followed by switchTo.
     */
    inner class SwitchToCommand(val mode: TabsScreenState) :
        ViewCommand<TabsView>("switchTo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TabsView) {
            view.switchTo(mode)
        }
    }

    inner class SetAsMainTabCommand :
        ViewCommand<TabsView>("setAsMainTab", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TabsView) {
            view.setAsMainTab()
        }
    }

    /**
     * Holds the tabs list of the latest call only. An earlier list is discarded, not merged.
     */
    inner class UpdateHeaderTabsCommand(val tabs: List<Tab>) :
        ViewCommand<TabsView>("updateHeaderTabs", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TabsView) {
            view.updateHeaderTabs(tabs)
        }
    }

    inner class UpdateTabLogoCommand :
        ViewCommand<TabsView>("updateTabLogo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TabsView) {
            view.updateTabLogo()
        }
    }

    /**
     * The image string may be null and is replayed as given.
     */
    inner class UpdateHeaderLogoCommand(val image: String?) :
        ViewCommand<TabsView>("updateHeaderLogo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TabsView) {
            view.updateHeaderLogo(image)
        }
    }

    /**
     * imageBg and imageAvatar travel in one command, so replay passes both values from the same
     * call. Either may be null.
     */
    inner class UpdateHeaderCommand(val imageBg: ImageUrl?, val imageAvatar: ImageUrl?) :
        ViewCommand<TabsView>("updateHeader", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TabsView) {
            view.updateHeader(imageBg, imageAvatar)
        }
    }

    /**
     * The onAuthFinished lambda is held inside the command until a view receives it. Under
     * OneExecutionStateStrategy it is then dropped from the queue with the command.
     */
    inner class ShowAuthDialogCommand(val authSource: OpenAuthSource, val onAuthFinished: (Boolean) -> Unit) :
        ViewCommand<TabsView>("showAuthDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TabsView) {
            view.showAuthDialog(authSource, onAuthFinished)
        }
    }

    /**
     * Shown once under OneExecutionStateStrategy. A request made while detached waits for the next
     * attach.
     */
    inner class ShowBellDialogCommand :
        ViewCommand<TabsView>("showBellDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TabsView) {
            view.showBellDialog()
        }
    }

    /**
     * Unlike the dialog commands, this one uses AddToEndSingleStrategy, so showFastFilters is
     * replayed to each newly attached view.
     */
    inner class ShowFastFiltersCommand :
        ViewCommand<TabsView>("showFastFilters", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TabsView) {
            view.showFastFilters()
        }
    }

    /**
     * The share URL is delivered once, then the command leaves the queue.
     */
    inner class ShowShareCommand(val formatSharingUrl: String) :
        ViewCommand<TabsView>("showShare", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TabsView) {
            view.showShare(formatSharingUrl)
        }
    }

    override fun setToolbarTitleVisibility(visible: Boolean) {
        // The command is built before any check, so the call is recorded even when no view is
        // attached.
        val command = SetToolbarTitleVisibilityCommand(visible)
        // beforeApply lets the strategy update the stored queue. Under AddToEndSingleStrategy any
        // earlier SetToolbarTitleVisibilityCommand is removed and this one is appended.
        viewCommands.beforeApply(command)

        // With no view attached the method stops here. The queued command reaches a view when one
        // attaches, and afterApply is skipped so one-execution commands are not removed yet.
        if (hasNotView()) {
            return
        }

        // Each attached view is called directly rather than through command.apply. The effect is
        // the same call with the same argument.
        views.forEach {
            it.setToolbarTitleVisibility(visible)
        }

        // afterApply runs only after every current view has received the call. For
        // OneExecutionStateStrategy it removes the command; for the other two strategies used here
        // it leaves the queue as is.
        viewCommands.afterApply(command)
    }

    override fun setToolbarTitle(title: String?) {
        val command = SetToolbarTitleCommand(title)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.setToolbarTitle(title)
        }

        viewCommands.afterApply(command)
    }

    override fun setTitle(title: String?) {
        val command = SetTitleCommand(title)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.setTitle(title)
        }

        viewCommands.afterApply(command)
    }

    override fun setDescription(descr: String?) {
        val command = SetDescriptionCommand(descr)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.setDescription(descr)
        }

        viewCommands.afterApply(command)
    }

    override fun setSubscribeButtonVisible(isVisible: Boolean) {
        val command = SetSubscribeButtonVisibleCommand(isVisible)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.setSubscribeButtonVisible(isVisible)
        }

        viewCommands.afterApply(command)
    }

    override fun setSubscriptionState(state: SubscriptionState) {
        val command = SetSubscriptionStateCommand(state)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.setSubscriptionState(state)
        }

        viewCommands.afterApply(command)
    }

    override fun setSubscriptionType(type: SubscriptionType) {
        val command = SetSubscriptionTypeCommand(type)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.setSubscriptionType(type)
        }

        viewCommands.afterApply(command)
    }

    override fun setMoreBtnVisibility(visible: Boolean) {
        val command = SetMoreBtnVisibilityCommand(visible)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.setMoreBtnVisibility(visible)
        }

        viewCommands.afterApply(command)
    }

    override fun setMarketHeaderVisibility(visible: Boolean) {
        val command = SetMarketHeaderVisibilityCommand(visible)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.setMarketHeaderVisibility(visible)
        }

        viewCommands.afterApply(command)
    }

    override fun channelName(name: String?) {
        val command = ChannelNameCommand(name)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.channelName(name)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Every later call of switchTo replaces the stored mode, so a view that attaches mid-load gets
     * only the latest mode.
     */
    override fun switchTo(mode: TabsScreenState) {
        val command = SwitchToCommand(mode)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.switchTo(mode)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The list and description passed here are the same objects replayed later by ShowTabsCommand.
     */
    override fun showTabs(_tabs: List<Tab>, description: String?) {
        val command = ShowTabsCommand(_tabs, description)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showTabs(_tabs, description)
        }

        viewCommands.afterApply(command)
    }

    override fun prepareErrorStubView(errorCode: ErrorStubType) {
        val command = PrepareErrorStubViewCommand(errorCode)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.prepareErrorStubView(errorCode)
        }

        viewCommands.afterApply(command)
    }

    override fun showNoInternetStub() {
        val command = ShowNoInternetStubCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showNoInternetStub()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Under SkipStrategy, beforeApply and afterApply change nothing. With no view attached this
     * call therefore has no lasting effect.
     */
    override fun openTab(tab: Tab?) {
        val command = OpenTabCommand(tab)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.openTab(tab)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Same four steps, but the command stays queued after delivery and reaches views that attach
     * later.
     */
    override fun openTab(tabUniqueId: Long) {
        val command = OpenTab1Command(tabUniqueId)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.openTab(tabUniqueId)
        }

        viewCommands.afterApply(command)
    }

    override fun adjustToolbarAppearanceForChannel(isSearchIconVisible: Boolean) {
        val command = AdjustToolbarAppearanceForChannelCommand(isSearchIconVisible)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.adjustToolbarAppearanceForChannel(isSearchIconVisible)
        }

        viewCommands.afterApply(command)
    }

    override fun setAdapterItemClickListener() {
        val command = SetAdapterItemClickListenerCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.setAdapterItemClickListener()
        }

        viewCommands.afterApply(command)
    }

    override fun setShowParams(showParams: String) {
        val command = SetShowParamsCommand(showParams)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.setShowParams(showParams)
        }

        viewCommands.afterApply(command)
    }

    override fun updateHeader(imageBg: ImageUrl?, imageAvatar: ImageUrl?) {
        val command = UpdateHeaderCommand(imageBg, imageAvatar)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.updateHeader(imageBg, imageAvatar)
        }

        viewCommands.afterApply(command)
    }

    override fun updateHeaderLogo(image: String?) {
        val command = UpdateHeaderLogoCommand(image)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.updateHeaderLogo(image)
        }

        viewCommands.afterApply(command)
    }

    override fun updateTabLogo() {
        val command = UpdateTabLogoCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.updateTabLogo()
        }

        viewCommands.afterApply(command)
    }

    override fun updateHeaderTabs(tabs: List<Tab>) {
        val command = UpdateHeaderTabsCommand(tabs)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.updateHeaderTabs(tabs)
        }

        viewCommands.afterApply(command)
    }

    override fun setAsMainTab() {
        val command = SetAsMainTabCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.setAsMainTab()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Queued once per call and removed after delivery, so search does not reopen when a view
     * attaches again.
     */
    override fun openSearch(authorIds: String?) {
        val command = OpenSearchCommand(authorIds)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.openSearch(authorIds)
        }

        viewCommands.afterApply(command)
    }

    override fun setToolbarWithIcons() {
        val command = SetToolbarWithIconsCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.setToolbarWithIcons()
        }

        viewCommands.afterApply(command)
    }

    override fun channelId(id: Int?) {
        val command = ChannelIdCommand(id)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.channelId(id)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The callback passed here is the one stored in the command. Whichever view receives the
     * command gets that same lambda.
     */
    override fun showAuthDialog(authSource: OpenAuthSource, onAuthFinished: (Boolean) -> Unit) {
        val command = ShowAuthDialogCommand(authSource, onAuthFinished)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showAuthDialog(authSource, onAuthFinished)
        }

        viewCommands.afterApply(command)
    }

    /**
     * If several views are attached, each receives showBellDialog before afterApply removes the
     * command, so views attaching afterwards do not.
     */
    override fun showBellDialog() {
        val command = ShowBellDialogCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showBellDialog()
        }

        viewCommands.afterApply(command)
    }

    override fun showFastFilters() {
        val command = ShowFastFiltersCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showFastFilters()
        }

        viewCommands.afterApply(command)
    }

    /**
     * The same sharing URL string goes to every attached view, then the command is removed from
     * the queue.
     */
    override fun showShare(formatSharingUrl: String) {
        val command = ShowShareCommand(formatSharingUrl)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showShare(formatSharingUrl)
        }

        viewCommands.afterApply(command)
    }

    override fun selectVideoTab() {
        val command = SelectVideoTabCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.selectVideoTab()
        }

        viewCommands.afterApply(command)
    }

    /**
     * When no view is attached, the early return keeps the command queued, so the dialog opens
     * once a view appears.
     */
    override fun openCleanHistoryDialog() {
        val command = OpenCleanHistoryDialogCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.openCleanHistoryDialog()
        }

        viewCommands.afterApply(command)
    }

    /**
     * reload(true) and reload(false) made while detached both stay queued and run in that order on
     * attach.
     */
    override fun reload(skipCache: Boolean) {
        val command = ReloadCommand(skipCache)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.reload(skipCache)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Calling this with no view attached has no effect once the method returns, since SkipStrategy
     * leaves nothing in the queue.
     */
    override fun askTabToLoad(position: Int) {
        val command = AskTabToLoadCommand(position)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.askTabToLoad(position)
        }

        viewCommands.afterApply(command)
    }

    /**
     * A count of 0 is stored and replayed like any other value. Only its position as the latest
     * call matters.
     */
    override fun setNotificationBadgeValue(count: Int) {
        val command = SetNotificationBadgeValueCommand(count)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.setNotificationBadgeValue(count)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The stored avatar URL replaces any earlier one before the attached views are updated.
     */
    override fun setToolbarAvatarImage(avatarUrl: String) {
        val command = SetToolbarAvatarImageCommand(avatarUrl)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.setToolbarAvatarImage(avatarUrl)
        }

        viewCommands.afterApply(command)
    }
}
