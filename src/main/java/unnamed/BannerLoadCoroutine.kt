/*
 * Builds a native banner sized for the current screen. It derives a 16:9 content box in dp from
 * the configuration, asks BannerSourceHolder's loader for a provider, registers that provider's
 * event and error callbacks in the bridge's registries under a fresh random id, and wraps it with
 * createNativeBanner. When no banner comes back, an EmptyBannerHandler is registered and wrapped
 * the same way under the same id.
 */
package unnamed

import android.content.res.Configuration
import java.util.UUID
import ru.renritec.ads.banner.model.createNativeBanner

suspend fun ScreenRouter.loadBanner(code: String, position: Int?): NativeBanner? {
    val bannerUid = UUID.randomUUID().toString()
    val displayMetrics = scope.currentConfiguration()

    val isTablet = (displayMetrics.smallestScreenWidthDp >= 600)

    val topBottomMargin =
        if (isTablet && displayMetrics.orientation == Configuration.ORIENTATION_PORTRAIT) 36 else 24

    // Example: a portrait tablet with screenWidthDp 800 gets margin 36 and width (800 - 36) / 2 =
    // 382, a landscape tablet is fixed at 360 - 24 = 336, and a phone with screenWidthDp 411 gets
    // 411 - 24 = 387.
    val contentWidth =
        if (isTablet && displayMetrics.orientation == Configuration.ORIENTATION_PORTRAIT) (displayMetrics.screenWidthDp - topBottomMargin) / 2
        else if (isTablet && displayMetrics.orientation == Configuration.ORIENTATION_LANDSCAPE) 360 - topBottomMargin
        else displayMetrics.screenWidthDp - topBottomMargin

    // Integer division keeps a 16:9 box, so 387 wide gives 387 * 9 / 16 = 217.
    val contentHeight = contentWidth * 9 / 16

    // These are the dp values unchanged; no density conversion is applied here.
    val (widthPx, heightPx) = contentWidth to contentHeight

    val loader = BannerSourceHolder.loader
    val provider = loader.fetchBanner(code, position, widthPx, heightPx)
    val binder: NativeBanner? =
        provider?.let {
            with(bridge as BannerRegistry) {
                // Handlers are keyed by the same bannerUid that is passed to createNativeBanner
                // below.
                eventHandlers[bannerUid] = provider::onEvent
                errorHandlers[bannerUid] = provider::onError
            }
            createNativeBanner(
                provider,
                dispatcher,
                scope,
                bannerUid,
                heightPx,
                widthPx
            )
        }
    return binder
        ?: navigator.let {
            val fallBackProvider = EmptyBannerHandler()
            with(bridge as BannerRegistry) {
                eventHandlers[bannerUid] = fallBackProvider::onEvent
                errorHandlers[bannerUid] = fallBackProvider::onError
            }
            createNativeBanner(
                fallBackProvider,
                dispatcher,
                scope,
                bannerUid,
                heightPx,
                widthPx
            )
        }
}
