/*
 * Declares the operations that drive the tabs screen: retrying and showing errors, switching
 * screen state, listing and selecting tabs, filling the header, toolbar and logos, showing channel
 * subscription state, and opening search, sharing, dialogs and filters.
 */
package unnamed

import ru.renritec.multiplatform.core.utils.imageurlconfigurator.ImageUrl
import ru.renritec.rutubecore.model.tab.Tab
import ru.renritec.multiplatform.shared.managers.subscriptions.domain.models.SubscriptionType
import tabsui.TabsScreenState
import ru.renritec.rutubecore.manager.subscriptions.SubscribableState

/** What the tabs screen shows, as the tabs fragment implements it. */
interface CoreTabsView {
    fun onRetry()

    fun onError(e: Throwable)

    fun switchTo(state: TabsScreenState)

    /**
     * Takes the whole tab list at once, plus the id of the tab to treat as current, which may be
     * null.
     */
    fun showTabs(newTabs: List<Tab>, currentTabId: String?)

    fun openSearch(query: String?)

    fun onTabSelected(tab: Tab, force: Boolean)

    fun reload(z: Boolean)

    fun channelName(channelname: String?)

    fun channelId(channelid: Int?)

    fun setNotificationBadgeValue(value: Int)

    fun setMarketHeaderVisibility(visible: Boolean)

    fun setDescription(text: String?)

    fun setMoreBtnVisibility(visible: Boolean)

    fun setTitle(text: String?)

    fun setToolbarTitle(text: String?)

    fun setToolbarTitleVisibility(visible: Boolean)

    fun setSubscriptionState(subscriptionState: SubscribableState)

    fun setSubscriptionType(isChannelPrivate: SubscriptionType)

    fun setSubscribeButtonVisible(visible: Boolean)

    fun setShowParams(showParams: String)

    fun setToolbarWithIcons()

    fun adjustToolbarAppearanceForChannel(isChannelTabOpened: Boolean)

    fun openCleanHistoryDialog()

    /**
     * Two overloads: one takes a Tab that may be null, the other a numeric id, so the argument's
     * type picks the version.
     */
    fun openTab(id: Tab?)

    fun openTab(id: Long)

    fun askTabToLoad(order: Int)

    fun updateHeaderTabs(tabs: List<Tab>)

    /**
     * Both images are nullable, so one can be updated while null is passed for the other.
     */
    fun updateHeader(headerImageUrl: ImageUrl?, avatarUrl: ImageUrl?)

    fun updateTabLogo()

    fun updateHeaderLogo(url: String?)

    fun setAsMainTab()

    fun setAdapterItemClickListener()

    fun showBellDialog()

    fun showFastFilters()

    fun showShare(text: String)
}
