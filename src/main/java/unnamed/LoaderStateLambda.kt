/*
 * Logs show_loader while loading is INITIALIZING and hide_loader for every other state, with null
 * parameters.
 */
package unnamed

internal fun loaderStateLambda(
    analyticsLogger: LoaderStateHost,
    loadState: LoadState2
) {
    if (loadState == LoadState2.INITIALIZING) {
        analyticsLogger.logger.log("show_loader", null)
    } else {
        analyticsLogger.logger.log("hide_loader", null)
    }
}
