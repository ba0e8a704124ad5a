/*
 * Hands the ad info and its string parameters to addAdsMetadata.
 */
package unnamed

suspend fun AdsEventTracker.saveInfo(info: AdInfo, params: Map<String, String>) {
    addAdsMetadata(info, params)
}
