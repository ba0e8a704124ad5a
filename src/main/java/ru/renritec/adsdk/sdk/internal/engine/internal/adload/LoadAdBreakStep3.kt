/*
 * Invoking this reports state code 1 for the ad break at the stored indices to the manager's
 * listener.
 */
package ru.renritec.adsdk.sdk.internal.engine.internal.adload

import kotlinx.coroutines.CoroutineScope

internal class LoadAdBreakStep3(
    private val adLoadManager: AdLoadManager,
    private val adGroupIndex: Int,
    private val adBreakIndex: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        adLoadManager.listener.onAdBreakStateChanged(adGroupIndex, adBreakIndex, 1)
    }
}
