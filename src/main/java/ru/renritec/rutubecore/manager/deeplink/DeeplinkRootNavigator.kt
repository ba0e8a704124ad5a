package ru.renritec.rutubecore.manager.deeplink

import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.app.manager.analytics.MainAppAnalyticsLogger
import ru.renritec.app.manager.deeplink.DeeplinkDestination as AppDestination
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubecore.network.style.CellStyle
import ru.renritec.showcase.data.model.resource.RtResourceResult
import ru.renritec.app.ui.activity.tabs.NewRootActivityRouter
import ru.renritec.app.ui.fragment.playlist.PlaylistFragment
import playlisturl.toPlaylistFuture
import ru.renritec.multiplatform.core.networkclient.utils.PangolinPathProvider
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.shared.featuretoggle.core.CoreFeatureProvider
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.PaidSubscriptionsInteractor
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.models.EntryPointArgs
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.models.SubscriptionEntryPoint
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.ui.activity.tabs.CoreRootActivityRouter
import ru.renritec.rutubecore.ui.activity.tabs.RootView

/**
 * The mobile root's deep link handler (written from the mobile root activity's call; the TV app
 * has its own class of this name in ru.renritec.app.manager.deeplink). A link without a path goes
 * to the main screen, the premium popups start the paid subscription flows of their entry points,
 * a channel link opens the channel's tabs screen, a video link its video, and any other link is handed to the root view as an external link.
 */
class DeeplinkRootNavigator internal constructor(
    private val endpoint: Endpoint,
    private val analyticsManager: AnalyticsManager,
    private val mainAppAnalyticsLogger: MainAppAnalyticsLogger,
    private val newRouter: NewRootActivityRouter,
    private val router: CoreRootActivityRouter,
    private val authManager: AuthorizationManager,
    private val rootView: () -> RootView,
    private val coreFeatureProvider: CoreFeatureProvider,
    private val hostProvider: RenritecHostProvider,
    private val scope: CoroutineScope,
    private val paidSubscriptionsInteractor: () -> PaidSubscriptionsInteractor, // a provider, as rootView: asked only by the premium links
    private val screenRouter: NewRootActivityRouter,
    private val pangolinPathProvider: PangolinPathProvider,
) {

    fun handle(event: DeeplinkEventArgs) {
        when (resolveDestination(DeeplinkDestination.entries, event.url)) {
            DeeplinkDestination.MAIN -> router.resetScreens()
            DeeplinkDestination.PREMIUM_PURCHASE -> scope.launch {
                paidSubscriptionsInteractor().handleDeeplink(
                    SubscriptionEntryPoint.PopupDeeplinkPremiumPurchase,
                    entryPointArgs(event.url),
                )
            }
            DeeplinkDestination.PREMIUM_PAYMENT_FLOW -> scope.launch {
                paidSubscriptionsInteractor().launchPurchaseFlow(
                    SubscriptionEntryPoint.PopupDeeplinkPremiumPaymentFlow,
                    entryPointArgs(event.url),
                )
            }
            else -> when (resolveDestination(AppDestination.entries, event.url)) {
                // A channel link opens the channel's tabs screen in the app at its API link, as RootPresenter opens a feed's channel link.
                AppDestination.CHANNEL -> {
                    val url = hostProvider.hostWithApiPath + Uri.parse(event.url).path.orEmpty().trimStart('/')
                    rootView().openTabsFragment(url, DefaultFeedItem(RtResourceResult(url = url), null, CellStyle.UNDEFINED))
                }
                // A video link plays its video (the id read as the TV navigator reads it) in the app's player.
                AppDestination.VIDEO -> getVideoOrPlaylistIdFromDeeplinkUrl(event.url)?.let { rootView().showVideo(it, false) }
                // A playlist link opens the phone's playlist page over its videos' link, as the TV Router opens its playlist screen.
                AppDestination.PLAYLIST -> getVideoOrPlaylistIdFromDeeplinkUrl(event.url)?.let { router.pushFragment(PlaylistFragment.newInstance(it.toPlaylistFuture(hostProvider))) }
                else -> rootView().onExternalIntent(event.url, event.isDeferred)
            }
        }
    }

    /** The product the link names (its "productCode" parameter), if any. */
    private fun entryPointArgs(url: String) =
        EntryPointArgs(productCode = getQueryParameterFromUri(url, PRODUCT_CODE_KEY))

    private companion object {
        const val PRODUCT_CODE_KEY = "productCode"
    }
}
