/*
 * Delegates an ad break load to loadVast with the same arguments.
 */
package unnamed

internal suspend fun VastAdGroupLoader.adBreakLoad(
    filledUrl: String,
    adsRequestId: String,
    index: Int,
    adBreak: AdBreakConfig
) = loadVast(filledUrl, adsRequestId, index, adBreak)
