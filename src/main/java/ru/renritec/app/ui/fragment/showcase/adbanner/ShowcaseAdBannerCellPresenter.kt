/*
 * Drives an ad banner cell in a showcase feed: it binds the view to its feed item, reports show
 * and click analytics, and forwards user actions to the ad banner controller. The analytics read
 * the controller's cachedAdBanner and cachedUserCommunication, so each click reports before it
 * calls clearCache. Actions are dispatched on a main-thread coroutine scope. Detaching cancels
 * that scope's children but not the scope, so a reattached presenter can launch again. Koin
 * dependencies resolve through the global context returned by getKoin.
 */
package ru.renritec.app.ui.fragment.showcase.adbanner

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import ru.renritec.app.ui.view.adbanner.AdBannerActions
import ru.renritec.app.ui.view.adbanner.AdBannerController
import ru.renritec.app.ui.view.adbanner.analytics.AdBannerAnalyticTracker
import ru.renritec.app.ui.view.adbanner.analytics.ElementLocationEnum
import ru.renritec.common.showcase.ui.common.feed.BaseResourcePresenter
import ru.renritec.communicationpopup.base.domain.models.Action
import ru.renritec.communicationpopup.base.domain.models.UserCommunication
import ru.renritec.core.utils.CharUtils
import org.koin.core.context.GlobalContext
import ru.renritec.rutubecore.manager.deeplink.DeeplinkManager
import ru.renritec.rutubecore.manager.deeplink.DeeplinkSource

import ru.renritec.app.model.feeditems.FeedItem

class ShowcaseAdBannerCellPresenter(
    feedItem: FeedItem
) : BaseResourcePresenter<ShowcaseAdBannerCellView>(feedItem), KoinComponent {

    /**
     * Resolved lazily through getKoin on first access, like the two fields below.
     */
    private val adBannerController: AdBannerController by inject()
    private val deeplinkManager: DeeplinkManager by inject()
    private val adBannerAnalyticTracker: AdBannerAnalyticTracker by inject()

    /**
     * SupervisorJob keeps one failed dispatch from cancelling the others, and Main.immediate
     * starts launched code at once when already on the main thread.
     */
    private val presenterScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * Null communication fields become the text "null" through toString, while slug and
     * campaignMarks fall back to empty. The list position is empty when the feed item is not a
     * ShowcaseAdBannerFeedItem.
     */
    private fun bannerShowedAnalyticsEvent() {
        val banner = adBannerController.cachedAdBanner
        val adBannerCommunication = adBannerController.cachedUserCommunication

        adBannerAnalyticTracker.onBannerShowed(
            slug = adBannerCommunication?.slug.orEmpty(),
            elementLocation = ElementLocationEnum.NA,
            campaignId = adBannerCommunication?.campaignId.toString(),
            campaignName = adBannerCommunication?.campaignName.toString(),
            campaignMarks = adBannerCommunication?.campaignMarks.orEmpty(),
            onboardingId = adBannerCommunication?.onboardingId.toString(),
            elementId = banner?.elementId.toString(),
            contentInListPosition = getBannerItem()?.positionInSourceList?.toString() ?: "",
            contentType = "na"
        )
    }

    /**
     * Returns null for any other FeedItem type, which makes onBindView skip binding.
     */
    private fun getBannerItem() = feedItem as? ShowcaseAdBannerFeedItem

    @Suppress("SameParameterValue")
    private fun onBannerClickedAnalyticsEvent(buttonText: String, type: String, actionId: String) {
        val banner = adBannerController.cachedAdBanner
        val adBannerCommunication = adBannerController.cachedUserCommunication

        adBannerAnalyticTracker.onAdBannerClick(
            slug = adBannerCommunication?.slug.orEmpty(),
            eventContext = buttonText,
            campaignId = adBannerCommunication?.campaignId.toString(),
            elementLocation = ElementLocationEnum.NA,
            campaignName = adBannerCommunication?.campaignName.toString(),
            campaignMarks = adBannerCommunication?.campaignMarks.orEmpty(),
            onboardingId = adBannerCommunication?.onboardingId.toString(),
            elementId = banner?.elementId.toString(),
            contentInListPosition = getBannerItem()?.positionInSourceList?.toString() ?: "",
            contentListPosition = actionId,
            contentType = type,
            contentId = "na"
        )
    }

    override fun getKoin(): Koin = GlobalContext.get()

    /**
     * Maps the action onto the click event: actionId is sent as the id, type as the content type,
     * and the sanitized title as the button text, or empty when the title is null.
     */
    fun onActionClick(action: Action) {
        val elementType = action.actionId
        val elementAction = action.type
        val type = action.title ?: ""
        // Only the first two action types are reported; the second one also opens its link
        when (elementAction.ordinal) {
            0 -> {
                onBannerClickedAnalyticsEvent(
                    buttonText = CharUtils.sanitize(type),
                    type = elementAction.toString(),
                    actionId = elementType.toString(),
                )
            }
            1 -> {
                onBannerClickedAnalyticsEvent(
                    buttonText = CharUtils.sanitize(type),
                    type = elementAction.toString(),
                    actionId = elementType.toString(),
                )
                // With a null url only the analytics event is sent and nothing is opened.
                val dp = action.url
                if (dp != null) {
                    val source = DeeplinkSource.MODAL_BANNER
                    deeplinkManager.handleDeeplink(dp, null)
                }
            }
            else -> {
                // do nothing
            }
        }
        // Runs for every action type, including unreported ones, and only after the analytics
        // above have read the cache.
        adBannerController.clearCache()
        presenterScope.launch {
            adBannerController.dispatchAdAction(action)
        }
    }

    /**
     * A close tap is reported with a fixed button text and an empty type and id, then dispatched
     * as the close action.
     */
    fun onCloseIconClick() {
        onBannerClickedAnalyticsEvent(
            buttonText = "zakryt",
            type = "",
            actionId = "",
        )
        adBannerController.clearCache()
        presenterScope.launch {
            adBannerController.dispatchAdAction(AdBannerActions.close)
        }
    }

    /**
     * Analytics run last, so they read the cache after the controller has been set up and notified
     * that the banner was shown.
     */
    fun setUpAdBanner(model: UserCommunication?) {
        adBannerController.setUpAdBanner(model)

        adBannerController.onBannerShowed()
        bannerShowedAnalyticsEvent()
    }

    /**
     * A non-banner feed item leaves the view unbound.
     */
    override fun onBindView(view: ShowcaseAdBannerCellView) {
        val feedItem = getBannerItem() ?: return
        view.bind(feedItem)
    }

    override fun onDetachView(view: ShowcaseAdBannerCellView) {
        adBannerController.clearCache()
        // Drops pending dispatches when the cell leaves the screen.
        presenterScope.coroutineContext.cancelChildren()
    }
}
