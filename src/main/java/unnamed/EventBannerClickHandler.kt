/*
 * Calls the callback registered for this banner's id with Event, if one exists.
 */
package unnamed

class BannerClickHandler(
    private val controller: BannerController,
    private val banner: BannerResult,
) { suspend fun run() {
    controller.callbacksState.value.callback[banner.id]?.invoke(
        Event,
    )
} }
