package ru.renritec.rutubecore.ui.fragment.tabs

import com.arellomobile.mvp.viewstate.a_2
import com.arellomobile.mvp.viewstate.b_2
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import oo0.d_2
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.ImageUrl
import ru.renritec.multiplatform.shared.managers.subscriptions.domain.models.SubscriptionType

/**
 * Records every view call as a command according to its strategy and forwards it to all attached views.
 */
@Suppress("UNCHECKED_CAST")
open class `TabsView$$State` : a_2(), TabsView {

    /**
     * Each command class holds the arguments of one view call so the call can be replayed later.
     * The tag string equals the method name. The o9.e_2 overload casts to TabsView, so any view
     * that is not a TabsView would throw ClassCastException when replayed. AddToEndSingleStrategy
     * keeps only the newest command of this kind, so a later view gets the last channel id, null
     * included.
     */
    inner class ChannelIdCommand(val id: Int?) : b_2(AddToEndSingleStrategy::class.java, "channelId") {
        override fun apply(view: o9.e_2) {
            apply(view as TabsView)
        }

        fun apply(view: TabsView) {
            view.channelId(id)
        }
    }

    inner class SelectVideoTabCommand : b_2(AddToEndSingleStrategy::class.java, "selectVideoTab") {
        override fun apply(view: o9.e_2) {
            apply(view as TabsView)
        }

        fun apply(view: TabsView) {
            view.selectVideoTab()
        }
    }

    inner class SetToolbarWithIconsCommand : b_2(AddToEndSingleStrategy::class.java, "setToolbarWithIcons") {
        override fun apply(view: o9.e_2) {
            apply(view as TabsView)
        }

        fun apply(view: TabsView) {
            view.setToolbarWithIcons()
        }
    }

    /**
     * OneExecutionStateStrategy keeps the command until it has been applied once and then removes
     * it. A view that attaches afterwards does not open the dialog again. If no view is attached
     * when it is called, the first view to attach opens it.
     */
    inner class OpenCleanHistoryDialogCommand : b_2(OneExecutionStateStrategy::class.java, "openCleanHistoryDialog") {
        override fun apply(view: o9.e_2) {
            apply(view as TabsView)
        }

        fun apply(view: TabsView) {
            view.openCleanHistoryDialog()
        }
    }

    /**
     * Runs once, like the dialog commands. The author id string is passed on unchanged, and an
     * empty string is not filtered here.
     */
    inner class OpenSearchCommand(val authorIds: String) : b_2(OneExecutionStateStrategy::class.java, "openSearch") {
        override fun apply(view: o9.e_2) {
            apply(view as TabsView)
        }

        fun apply(view: TabsView) {
            view.openSearch(authorIds)
        }
    }

    inner class SetNotificationBadgeValueCommand(val count: Int) : b_2(AddToEndSingleStrategy::class.java, "setNotificationBadgeValue") {
        override fun apply(view: o9.e_2) {
            apply(view as TabsView)
        }

        fun apply(view: TabsView) {
            view.setNotificationBadgeValue(count)
        }
    }

    /**
     * A reload requested with no view attached runs once when a view attaches. It is not repeated
     * on every later attach. The skipCache flag is kept exactly as given.
     */
    inner class ReloadCommand(val skipCache: Boolean) : b_2(OneExecutionStateStrategy::class.java, "reload") {
        override fun apply(view: o9.e_2) {
            apply(view as TabsView)
        }

        fun apply(view: TabsView) {
            view.reload(skipCache)
        }
    }

    /**
     * SkipStrategy never stores the command. A request to load a tab made while no view is
     * attached is dropped and is not replayed later.
     */
    inner class AskTabToLoadCommand(val position: Int) : b_2(SkipStrategy::class.java, "askTabToLoad") {
        override fun apply(view: o9.e_2) {
            apply(view as TabsView)
        }

        fun apply(view: TabsView) {
            view.askTabToLoad(position)
        }
    }

    inner class SetToolbarAvatarImageCommand(val avatarUrl: String) :
        b_2(AddToEndSingleStrategy::class.java, "setToolbarAvatarImage") {
        override fun apply(view: o9.e_2) {
            apply(view as TabsView)
        }

        fun apply(view: TabsView) {
            view.setToolbarAvatarImage(avatarUrl)
        }
    }

    inner class SetShowParamsCommand(val showParams: String) :
        b_2(AddToEndSingleStrategy::class.java, "setShowParams") {
        override fun apply(view: o9.e_2) {
            apply(view as TabsView)
        }

        fun apply(view: TabsView) {
            view.setShowParams(showParams)
        }
    }

    inner class SetAdapterItemClickListenerCommand :
        b_2(AddToEndSingleStrategy::class.java, "setAdapterItemClickListener") {
        override fun apply(view: o9.e_2) {
            apply(view as TabsView)
        }

        fun apply(view: TabsView) {
            view.setAdapterItemClickListener()
        }
    }

    inner class AdjustToolbarAppearanceForChannelCommand(val isSearchIconVisible: Boolean) :
        b_2(AddToEndSingleStrategy::class.java, "adjustToolbarAppearanceForChannel") {
        override fun apply(view: o9.e_2) {
            apply(view as TabsView)
        }

        fun apply(view: TabsView) {
            view.adjustToolbarAppearanceForChannel(isSearchIconVisible)
        }
    }

    inner class SetMoreBtnVisibilityCommand(val visible: Boolean) :
        b_2(AddToEndSingleStrategy::class.java, "setMoreBtnVisibility") {
        override fun apply(view: o9.e_2) {
            apply(view as TabsView)
        }

        fun apply(view: TabsView) {
            view.setMoreBtnVisibility(visible)
        }
    }

    inner class SetMarketHeaderVisibilityCommand(val visible: Boolean) :
        b_2(AddToEndSingleStrategy::class.java, "setMarketHeaderVisibility") {
        override fun apply(view: o9.e_2) {
            apply(view as TabsView)
        }

        fun apply(view: TabsView) {
            view.setMarketHeaderVisibility(visible)
        }
    }

    inner class ChannelNameCommand(val name: String?) :
        b_2(AddToEndSingleStrategy::class.java, "channelName") {
        override fun apply(view: o9.e_2) {
            apply(view as TabsView)
        }

        fun apply(view: TabsView) {
            view.channelName(name)
        }
    }

    inner class SetSubscriptionTypeCommand(val type: SubscriptionType) :
        b_2(AddToEndSingleStrategy::class.java, "setSubscriptionType") {
        override fun apply(view: o9.e_2) {
            apply(view as TabsView)
        }

        fun apply(view: TabsView) {
            view.setSubscriptionType(type)
        }
    }

    inner class SetSubscriptionStateCommand(val state: hb0.c_2) :
        b_2(AddToEndSingleStrategy::class.java, "setSubscriptionState") {
        override fun apply(view: o9.e_2) {
            apply(view as TabsView)
        }

        fun apply(view: TabsView) {
            view.setSubscriptionState(state)
        }
    }

    inner class SetSubscribeButtonVisibleCommand(val isVisible: Boolean) :
        b_2(AddToEndSingleStrategy::class.java, "setSubscribeButtonVisible") {
        override fun apply(view: o9.e_2) {
            apply(view as TabsView)
        }

        fun apply(view: TabsView) {
            view.setSubscribeButtonVisible(isVisible)
        }
    }

    inner class SetDescriptionCommand(val descr: String?) :
        b_2(AddToEndSingleStrategy::class.java, "setDescription") {
        override fun apply(view: o9.e_2) {
            apply(view as TabsView)
        }

        fun apply(view: TabsView) {
            view.setDescription(descr)
        }
    }

    inner class SetTitleCommand(val title: String?) :
        b_2(AddToEndSingleStrategy::class.java, "setTitle") {
        override fun apply(view: o9.e_2) {
            apply(view as TabsView)
        }

        fun apply(view: TabsView) {
            view.setTitle(title)
        }
    }

    inner class SetToolbarTitleCommand(val title: String?) :
        b_2(AddToEndSingleStrategy::class.java, "setToolbarTitle") {
        override fun apply(view: o9.e_2) {
            apply(view as TabsView)
        }

        fun apply(view: TabsView) {
            view.setToolbarTitle(title)
        }
    }

    inner class SetToolbarTitleVisibilityCommand(val visible: Boolean) :
        b_2(AddToEndSingleStrategy::class.java, "setToolbarTitleVisibility") {
        override fun apply(view: o9.e_2) {
            apply(view as TabsView)
        }

        fun apply(view: TabsView) {
            view.setToolbarTitleVisibility(visible)
        }
    }

    /**
     * This wraps the openTab overload that takes an id. Unlike OpenTabCommand it is kept and
     * replayed, even though both use the tag "openTab".
     */
    inner class OpenTab1Command(val tabUniqueId: Long) :
        b_2(AddToEndSingleStrategy::class.java, "openTab") {
        override fun apply(view: o9.e_2) {
            apply(view as TabsView)
        }

        fun apply(view: TabsView) {
            view.openTab(tabUniqueId)
        }
    }

    /**
     * SkipStrategy, so opening by tab object is never replayed to a view that attaches later. A
     * null tab is passed on as is.
     */
    inner class OpenTabCommand(val tab: fn0.b_2?) :
        b_2(SkipStrategy::class.java, "openTab") {
        override fun apply(view: o9.e_2) {
            apply(view as TabsView)
        }

        fun apply(view: TabsView) {
            view.openTab(tab)
        }
    }

    inner class ShowNoInternetStubCommand :
        b_2(AddToEndSingleStrategy::class.java, "showNoInternetStub") {
        override fun apply(view: o9.e_2) {
            apply(view as TabsView)
        }

        fun apply(view: TabsView) {
            view.showNoInternetStub()
        }
    }

    inner class PrepareErrorStubViewCommand(val errorCode: oo0.a_2) :
        b_2(AddToEndSingleStrategy::class.java, "prepareErrorStubView") {
        override fun apply(view: o9.e_2) {
            apply(view as TabsView)
        }

        fun apply(view: TabsView) {
            view.prepareErrorStubView(errorCode)
        }
    }

    /**
     * The command keeps the list reference it was given, and no copy is made here. A replay hands
     * the view that same list.
     */
    inner class ShowTabsCommand(val _tabs: List<fn0.b_2>, val description: String) :
        b_2(AddToEndSingleStrategy::class.java, "showTabs") {
        override fun apply(view: o9.e_2) {
            apply(view as TabsView)
        }

        fun apply(view: TabsView) {
            view.showTabs(_tabs, description)
        }
    }

    inner class SwitchToCommand(val mode: d_2) :
        b_2(AddToEndSingleStrategy::class.java, "switchTo") {
        override fun apply(view: o9.e_2) {
            apply(view as TabsView)
        }

        fun apply(view: TabsView) {
            view.switchTo(mode)
        }
    }

    inner class SetAsMainTabCommand :
        b_2(AddToEndSingleStrategy::class.java, "setAsMainTab") {
        override fun apply(view: o9.e_2) {
            apply(view as TabsView)
        }

        fun apply(view: TabsView) {
            view.setAsMainTab()
        }
    }

    inner class UpdateHeaderTabsCommand(val tabs: List<fn0.b_2>) :
        b_2(AddToEndSingleStrategy::class.java, "updateHeaderTabs") {
        override fun apply(view: o9.e_2) {
            apply(view as TabsView)
        }

        fun apply(view: TabsView) {
            view.updateHeaderTabs(tabs)
        }
    }

    inner class UpdateTabLogoCommand :
        b_2(AddToEndSingleStrategy::class.java, "updateTabLogo") {
        override fun apply(view: o9.e_2) {
            apply(view as TabsView)
        }

        fun apply(view: TabsView) {
            view.updateTabLogo()
        }
    }

    inner class UpdateHeaderLogoCommand(val image: String?) :
        b_2(AddToEndSingleStrategy::class.java, "updateHeaderLogo") {
        override fun apply(view: o9.e_2) {
            apply(view as TabsView)
        }

        fun apply(view: TabsView) {
            view.updateHeaderLogo(image)
        }
    }

    inner class UpdateHeaderCommand(val imageBg: ImageUrl, val imageAvatar: ImageUrl) :
        b_2(AddToEndSingleStrategy::class.java, "updateHeader") {
        override fun apply(view: o9.e_2) {
            apply(view as TabsView)
        }

        fun apply(view: TabsView) {
            view.updateHeader(imageBg, imageAvatar)
        }
    }

    /**
     * The callback is held with the command until a view shows the dialog once. Until then the
     * command and its callback stay referenced by the state.
     */
    inner class ShowAuthDialogCommand(val authSource: d70.c_2, val onAuthFinished: gi.l) :
        b_2(OneExecutionStateStrategy::class.java, "showAuthDialog") {
        override fun apply(view: o9.e_2) {
            apply(view as TabsView)
        }

        fun apply(view: TabsView) {
            view.showAuthDialog(authSource, onAuthFinished)
        }
    }

    inner class ShowBellDialogCommand :
        b_2(OneExecutionStateStrategy::class.java, "showBellDialog") {
        override fun apply(view: o9.e_2) {
            apply(view as TabsView)
        }

        fun apply(view: TabsView) {
            view.showBellDialog()
        }
    }

    /**
     * Unlike the other show* calls this uses AddToEndSingleStrategy. The filters are shown again
     * to every view that attaches, not just once.
     */
    inner class ShowFastFiltersCommand :
        b_2(AddToEndSingleStrategy::class.java, "showFastFilters") {
        override fun apply(view: o9.e_2) {
            apply(view as TabsView)
        }

        fun apply(view: TabsView) {
            view.showFastFilters()
        }
    }

    /**
     * Shown once only, so the share sheet does not reappear when a view attaches again.
     */
    inner class ShowShareCommand(val formatSharingUrl: String) :
        b_2(OneExecutionStateStrategy::class.java, "showShare") {
        override fun apply(view: o9.e_2) {
            apply(view as TabsView)
        }

        fun apply(view: TabsView) {
            view.showShare(formatSharingUrl)
        }
    }

    /**
     * Recording the command comes before the no-view check. That way a view attaching later still
     * receives it under its strategy. The same order is used in every method below.
     */
    override fun setToolbarTitleVisibility(visible: Boolean) {
        val command = SetToolbarTitleVisibilityCommand(visible)
        mViewCommands.a(command).beforeApply(mViewCommands.a, command)

        // With no view attached the method returns before afterApply. A one-execution command
        // therefore stays queued for the next view. A skip command is simply gone.
        if (hasNotView()) {
            return
        }

        (mViews as Set<TabsView>).forEach {
            it.setToolbarTitleVisibility(visible)
        }

        // This runs only after every attached view has received the call. For
        // OneExecutionStateStrategy commands this step removes them from the queue.
        mViewCommands.a(command).afterApply(mViewCommands.a, command)
    }

    override fun setToolbarTitle(title: String?) {
        val command = SetToolbarTitleCommand(title)
        mViewCommands.a(command).beforeApply(mViewCommands.a, command)

        if (hasNotView()) {
            return
        }

        (mViews as Set<TabsView>).forEach {
            it.setToolbarTitle(title)
        }

        mViewCommands.a(command).afterApply(mViewCommands.a, command)
    }

    override fun setTitle(title: String?) {
        val command = SetTitleCommand(title)
        mViewCommands.a(command).beforeApply(mViewCommands.a, command)

        if (hasNotView()) {
            return
        }

        (mViews as Set<TabsView>).forEach {
            it.setTitle(title)
        }

        mViewCommands.a(command).afterApply(mViewCommands.a, command)
    }

    override fun setDescription(descr: String?) {
        val command = SetDescriptionCommand(descr)
        mViewCommands.a(command).beforeApply(mViewCommands.a, command)

        if (hasNotView()) {
            return
        }

        (mViews as Set<TabsView>).forEach {
            it.setDescription(descr)
        }

        mViewCommands.a(command).afterApply(mViewCommands.a, command)
    }

    override fun setSubscribeButtonVisible(isVisible: Boolean) {
        val command = SetSubscribeButtonVisibleCommand(isVisible)
        mViewCommands.a(command).beforeApply(mViewCommands.a, command)

        if (hasNotView()) {
            return
        }

        (mViews as Set<TabsView>).forEach {
            it.setSubscribeButtonVisible(isVisible)
        }

        mViewCommands.a(command).afterApply(mViewCommands.a, command)
    }

    override fun setSubscriptionState(state: hb0.c_2) {
        val command = SetSubscriptionStateCommand(state)
        mViewCommands.a(command).beforeApply(mViewCommands.a, command)

        if (hasNotView()) {
            return
        }

        (mViews as Set<TabsView>).forEach {
            it.setSubscriptionState(state)
        }

        mViewCommands.a(command).afterApply(mViewCommands.a, command)
    }

    override fun setSubscriptionType(type: SubscriptionType) {
        val command = SetSubscriptionTypeCommand(type)
        mViewCommands.a(command).beforeApply(mViewCommands.a, command)

        if (hasNotView()) {
            return
        }

        (mViews as Set<TabsView>).forEach {
            it.setSubscriptionType(type)
        }

        mViewCommands.a(command).afterApply(mViewCommands.a, command)
    }

    override fun setMoreBtnVisibility(visible: Boolean) {
        val command = SetMoreBtnVisibilityCommand(visible)
        mViewCommands.a(command).beforeApply(mViewCommands.a, command)

        if (hasNotView()) {
            return
        }

        (mViews as Set<TabsView>).forEach {
            it.setMoreBtnVisibility(visible)
        }

        mViewCommands.a(command).afterApply(mViewCommands.a, command)
    }

    override fun setMarketHeaderVisibility(visible: Boolean) {
        val command = SetMarketHeaderVisibilityCommand(visible)
        mViewCommands.a(command).beforeApply(mViewCommands.a, command)

        if (hasNotView()) {
            return
        }

        (mViews as Set<TabsView>).forEach {
            it.setMarketHeaderVisibility(visible)
        }

        mViewCommands.a(command).afterApply(mViewCommands.a, command)
    }

    override fun channelName(name: String?) {
        val command = ChannelNameCommand(name)
        mViewCommands.a(command).beforeApply(mViewCommands.a, command)

        if (hasNotView()) {
            return
        }

        (mViews as Set<TabsView>).forEach {
            it.channelName(name)
        }

        mViewCommands.a(command).afterApply(mViewCommands.a, command)
    }

    /**
     * Only the latest mode is kept for replay, so a view attaching later switches straight to the
     * last requested mode.
     */
    override fun switchTo(mode: d_2) {
        val command = SwitchToCommand(mode)
        mViewCommands.a(command).beforeApply(mViewCommands.a, command)

        if (hasNotView()) {
            return
        }

        (mViews as Set<TabsView>).forEach {
            it.switchTo(mode)
        }

        mViewCommands.a(command).afterApply(mViewCommands.a, command)
    }

    /**
     * A view attaching later gets only the most recent tabs and description, not each earlier
     * call.
     */
    override fun showTabs(_tabs: List<fn0.b_2>, description: String) {
        val command = ShowTabsCommand(_tabs, description)
        mViewCommands.a(command).beforeApply(mViewCommands.a, command)

        if (hasNotView()) {
            return
        }

        (mViews as Set<TabsView>).forEach {
            it.showTabs(_tabs, description)
        }

        mViewCommands.a(command).afterApply(mViewCommands.a, command)
    }

    /**
     * The error code is stored and replayed, so a view attaching after a failure still prepares
     * the error stub.
     */
    override fun prepareErrorStubView(errorCode: oo0.a_2) {
        val command = PrepareErrorStubViewCommand(errorCode)
        mViewCommands.a(command).beforeApply(mViewCommands.a, command)

        if (hasNotView()) {
            return
        }

        (mViews as Set<TabsView>).forEach {
            it.prepareErrorStubView(errorCode)
        }

        mViewCommands.a(command).afterApply(mViewCommands.a, command)
    }

    /**
     * The stub is replayed to later views. This method alone does nothing to clear an earlier stub
     * command from the queue.
     */
    override fun showNoInternetStub() {
        val command = ShowNoInternetStubCommand()
        mViewCommands.a(command).beforeApply(mViewCommands.a, command)

        if (hasNotView()) {
            return
        }

        (mViews as Set<TabsView>).forEach {
            it.showNoInternetStub()
        }

        mViewCommands.a(command).afterApply(mViewCommands.a, command)
    }

    /**
     * SkipStrategy means nothing is stored. If no view is attached the request is lost, and the
     * early return skips afterApply.
     */
    override fun openTab(tab: fn0.b_2?) {
        val command = OpenTabCommand(tab)
        mViewCommands.a(command).beforeApply(mViewCommands.a, command)

        if (hasNotView()) {
            return
        }

        (mViews as Set<TabsView>).forEach {
            it.openTab(tab)
        }

        mViewCommands.a(command).afterApply(mViewCommands.a, command)
    }

    /**
     * Kept under AddToEndSingleStrategy, so the last opened tab id is applied again on each
     * attach.
     */
    override fun openTab(tabUniqueId: Long) {
        val command = OpenTab1Command(tabUniqueId)
        mViewCommands.a(command).beforeApply(mViewCommands.a, command)

        if (hasNotView()) {
            return
        }

        (mViews as Set<TabsView>).forEach {
            it.openTab(tabUniqueId)
        }

        mViewCommands.a(command).afterApply(mViewCommands.a, command)
    }

    override fun adjustToolbarAppearanceForChannel(isSearchIconVisible: Boolean) {
        val command = AdjustToolbarAppearanceForChannelCommand(isSearchIconVisible)
        mViewCommands.a(command).beforeApply(mViewCommands.a, command)

        if (hasNotView()) {
            return
        }

        (mViews as Set<TabsView>).forEach {
            it.adjustToolbarAppearanceForChannel(isSearchIconVisible)
        }

        mViewCommands.a(command).afterApply(mViewCommands.a, command)
    }

    override fun setAdapterItemClickListener() {
        val command = SetAdapterItemClickListenerCommand()
        mViewCommands.a(command).beforeApply(mViewCommands.a, command)

        if (hasNotView()) {
            return
        }

        (mViews as Set<TabsView>).forEach {
            it.setAdapterItemClickListener()
        }

        mViewCommands.a(command).afterApply(mViewCommands.a, command)
    }

    override fun setShowParams(showParams: String) {
        val command = SetShowParamsCommand(showParams)
        mViewCommands.a(command).beforeApply(mViewCommands.a, command)

        if (hasNotView()) {
            return
        }

        (mViews as Set<TabsView>).forEach {
            it.setShowParams(showParams)
        }

        mViewCommands.a(command).afterApply(mViewCommands.a, command)
    }

    override fun updateHeader(imageBg: ImageUrl, imageAvatar: ImageUrl) {
        val command = UpdateHeaderCommand(imageBg, imageAvatar)
        mViewCommands.a(command).beforeApply(mViewCommands.a, command)

        if (hasNotView()) {
            return
        }

        (mViews as Set<TabsView>).forEach {
            it.updateHeader(imageBg, imageAvatar)
        }

        mViewCommands.a(command).afterApply(mViewCommands.a, command)
    }

    override fun updateHeaderLogo(image: String?) {
        val command = UpdateHeaderLogoCommand(image)
        mViewCommands.a(command).beforeApply(mViewCommands.a, command)

        if (hasNotView()) {
            return
        }

        (mViews as Set<TabsView>).forEach {
            it.updateHeaderLogo(image)
        }

        mViewCommands.a(command).afterApply(mViewCommands.a, command)
    }

    override fun updateTabLogo() {
        val command = UpdateTabLogoCommand()
        mViewCommands.a(command).beforeApply(mViewCommands.a, command)

        if (hasNotView()) {
            return
        }

        (mViews as Set<TabsView>).forEach {
            it.updateTabLogo()
        }

        mViewCommands.a(command).afterApply(mViewCommands.a, command)
    }

    override fun updateHeaderTabs(tabs: List<fn0.b_2>) {
        val command = UpdateHeaderTabsCommand(tabs)
        mViewCommands.a(command).beforeApply(mViewCommands.a, command)

        if (hasNotView()) {
            return
        }

        (mViews as Set<TabsView>).forEach {
            it.updateHeaderTabs(tabs)
        }

        mViewCommands.a(command).afterApply(mViewCommands.a, command)
    }

    override fun setAsMainTab() {
        val command = SetAsMainTabCommand()
        mViewCommands.a(command).beforeApply(mViewCommands.a, command)

        if (hasNotView()) {
            return
        }

        (mViews as Set<TabsView>).forEach {
            it.setAsMainTab()
        }

        mViewCommands.a(command).afterApply(mViewCommands.a, command)
    }

    override fun openSearch(authorIds: String) {
        val command = OpenSearchCommand(authorIds)
        mViewCommands.a(command).beforeApply(mViewCommands.a, command)

        if (hasNotView()) {
            return
        }

        (mViews as Set<TabsView>).forEach {
            it.openSearch(authorIds)
        }

        mViewCommands.a(command).afterApply(mViewCommands.a, command)
    }

    override fun setToolbarWithIcons() {
        val command = SetToolbarWithIconsCommand()
        mViewCommands.a(command).beforeApply(mViewCommands.a, command)

        if (hasNotView()) {
            return
        }

        (mViews as Set<TabsView>).forEach {
            it.setToolbarWithIcons()
        }

        mViewCommands.a(command).afterApply(mViewCommands.a, command)
    }

    override fun channelId(id: Int?) {
        val command = ChannelIdCommand(id)
        mViewCommands.a(command).beforeApply(mViewCommands.a, command)

        if (hasNotView()) {
            return
        }

        (mViews as Set<TabsView>).forEach {
            it.channelId(id)
        }

        mViewCommands.a(command).afterApply(mViewCommands.a, command)
    }

    /**
     * The callback stays queued until some view shows the dialog. After that the command is
     * removed and the callback is no longer held by the state.
     */
    override fun showAuthDialog(authSource: d70.c_2, onAuthFinished: gi.l) {
        val command = ShowAuthDialogCommand(authSource, onAuthFinished)
        mViewCommands.a(command).beforeApply(mViewCommands.a, command)

        if (hasNotView()) {
            return
        }

        (mViews as Set<TabsView>).forEach {
            it.showAuthDialog(authSource, onAuthFinished)
        }

        mViewCommands.a(command).afterApply(mViewCommands.a, command)
    }

    override fun showBellDialog() {
        val command = ShowBellDialogCommand()
        mViewCommands.a(command).beforeApply(mViewCommands.a, command)

        if (hasNotView()) {
            return
        }

        (mViews as Set<TabsView>).forEach {
            it.showBellDialog()
        }

        mViewCommands.a(command).afterApply(mViewCommands.a, command)
    }

    override fun showFastFilters() {
        val command = ShowFastFiltersCommand()
        mViewCommands.a(command).beforeApply(mViewCommands.a, command)

        if (hasNotView()) {
            return
        }

        (mViews as Set<TabsView>).forEach {
            it.showFastFilters()
        }

        mViewCommands.a(command).afterApply(mViewCommands.a, command)
    }

    override fun showShare(formatSharingUrl: String) {
        val command = ShowShareCommand(formatSharingUrl)
        mViewCommands.a(command).beforeApply(mViewCommands.a, command)

        if (hasNotView()) {
            return
        }

        (mViews as Set<TabsView>).forEach {
            it.showShare(formatSharingUrl)
        }

        mViewCommands.a(command).afterApply(mViewCommands.a, command)
    }

    override fun selectVideoTab() {
        val command = SelectVideoTabCommand()
        mViewCommands.a(command).beforeApply(mViewCommands.a, command)

        if (hasNotView()) {
            return
        }

        (mViews as Set<TabsView>).forEach {
            it.selectVideoTab()
        }

        mViewCommands.a(command).afterApply(mViewCommands.a, command)
    }

    override fun openCleanHistoryDialog() {
        val command = OpenCleanHistoryDialogCommand()
        mViewCommands.a(command).beforeApply(mViewCommands.a, command)

        if (hasNotView()) {
            return
        }

        (mViews as Set<TabsView>).forEach {
            it.openCleanHistoryDialog()
        }

        mViewCommands.a(command).afterApply(mViewCommands.a, command)
    }

    override fun reload(skipCache: Boolean) {
        val command = ReloadCommand(skipCache)
        mViewCommands.a(command).beforeApply(mViewCommands.a, command)

        if (hasNotView()) {
            return
        }

        (mViews as Set<TabsView>).forEach {
            it.reload(skipCache)
        }

        mViewCommands.a(command).afterApply(mViewCommands.a, command)
    }

    /**
     * The position is passed on unchanged and is not range-checked here. With no view attached the
     * call is dropped, because the command is never stored.
     */
    override fun askTabToLoad(position: Int) {
        val command = AskTabToLoadCommand(position)
        mViewCommands.a(command).beforeApply(mViewCommands.a, command)

        if (hasNotView()) {
            return
        }

        (mViews as Set<TabsView>).forEach {
            it.askTabToLoad(position)
        }

        mViewCommands.a(command).afterApply(mViewCommands.a, command)
    }

    /**
     * AddToEndSingleStrategy keeps only the latest count. A view attaching later shows the last
     * value, not each step, and zero is passed on like any other count.
     */
    override fun setNotificationBadgeValue(count: Int) {
        val command = SetNotificationBadgeValueCommand(count)
        mViewCommands.a(command).beforeApply(mViewCommands.a, command)

        if (hasNotView()) {
            return
        }

        (mViews as Set<TabsView>).forEach {
            it.setNotificationBadgeValue(count)
        }

        mViewCommands.a(command).afterApply(mViewCommands.a, command)
    }

    /**
     * The avatar URL string is stored as given. Only the newest one is kept and replayed to a
     * later view.
     */
    override fun setToolbarAvatarImage(avatarUrl: String) {
        val command = SetToolbarAvatarImageCommand(avatarUrl)
        mViewCommands.a(command).beforeApply(mViewCommands.a, command)

        if (hasNotView()) {
            return
        }

        (mViews as Set<TabsView>).forEach {
            it.setToolbarAvatarImage(avatarUrl)
        }

        mViewCommands.a(command).afterApply(mViewCommands.a, command)
    }
}
