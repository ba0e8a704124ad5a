/*
 * Converts the controller's pixel size to density-scaled units with pz7.H, loads an ad for its
 * unit and slot from AdSource, and hands the result to onResult.
 */
package unnamed

import kotlin.coroutines.coroutineContext

class BannerAdLoadTask(
    private val controller: BannerAdController
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // For example, widthPx 640 at density 2 passes 320 to pz7.H.
        val width = pz7.H(controller.widthPx / controller.density)
        val height = pz7.H(controller.heightPx / controller.density)
        AppLogger.current()
        val ad = AdSource.instance.load(controller.adUnitId, controller.adSlot, width, height)
        uo8.y(coroutineContext)
        AppLogger.current()
        "получил рекламу: " + (if (ad != null) "+" else "-")
        // A null ad is still delivered, with the original pixel size and density, so onResult must
        // accept a missing ad.
        controller.onResult.invoke(LoadedBanner(ad, controller.widthPx, controller.heightPx, controller.density))
    }
}
