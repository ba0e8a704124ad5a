/*
 * Declares the calls a presenter makes on the tabs screen. TabsView$$State implements it, queues
 * each call under a Moxy strategy and replays the queue to views that attach later.
 */
package ru.renritec.rutubecore.ui.fragment.tabs

import moxy.MvpView
import ru.renritec.common.showcase.ui.common.analytics.auth.OpenAuthSource
import tabsui.ErrorStubType
import tabsui.TabsScreenState
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.ImageUrl
import ru.renritec.rutubecore.model.tab.Tab
import ru.renritec.multiplatform.shared.managers.subscriptions.domain.models.SubscriptionType
import ru.renritec.rutubecore.manager.subscriptions.SubscribableState as SubscriptionState

interface TabsView : MvpView {
    /**
     * The last mode passed is stored and replayed to a newly attached view.
     */
    fun switchTo(mode: TabsScreenState)

    fun showTabs(_tabs: List<Tab>, description: String?)

    fun prepareErrorStubView(errorCode: ErrorStubType)

    fun showNoInternetStub()

    /**
     * Unlike the Long overload, calls to this one are not queued and reach only views attached at
     * call time. The tab may be null.
     */
    fun openTab(tab: Tab?)

    fun openTab(tabUniqueId: Long)

    fun setToolbarTitleVisibility(visible: Boolean)

    fun setToolbarTitle(title: String?)

    fun setTitle(title: String?)

    fun setDescription(descr: String?)

    fun setSubscribeButtonVisible(isVisible: Boolean)

    fun setSubscriptionState(state: SubscriptionState)

    fun setSubscriptionType(type: SubscriptionType)

    fun setMarketHeaderVisibility(visible: Boolean)

    fun setMoreBtnVisibility(visible: Boolean)

    fun adjustToolbarAppearanceForChannel(isSearchIconVisible: Boolean)

    fun setAdapterItemClickListener()

    fun setShowParams(showParams: String)

    fun setNotificationBadgeValue(count: Int)

    fun updateHeader(imageBg: ImageUrl?, imageAvatar: ImageUrl?)

    fun updateTabLogo()

    fun updateHeaderLogo(image: String?)

    fun updateHeaderTabs(tabs: List<Tab>)

    fun setToolbarAvatarImage(avatarUrl: String)

    fun setAsMainTab()

    fun openSearch(authorIds: String?)

    fun setToolbarWithIcons()

    fun channelId(id: Int?)

    fun channelName(name: String?)

    /**
     * The default callback does nothing, so callers that ignore the auth result can leave it out.
     */
    fun showAuthDialog(authSource: OpenAuthSource, onAuthFinished: (Boolean) -> Unit = {})

    fun showBellDialog()

    fun showFastFilters()

    fun showShare(formatSharingUrl: String)

    fun selectVideoTab()

    fun openCleanHistoryDialog()

    /**
     * A call made while no view is attached runs once, when a view attaches.
     */
    fun reload(skipCache: Boolean)

    /**
     * Like openTab(Tab?), a call made while no view is attached is lost.
     */
    fun askTabToLoad(position: Int)
}
