/*
 * A suspend function of a CoroutineScope that, when invoked, tells the ad load manager's listener
 * that this ad break has loaded.
 */
package ru.renritec.adsdk.sdk.internal.engine.internal.adload

import kotlinx.coroutines.CoroutineScope

internal class LoadAdBreakStep2(
    private val adLoadManager: AdLoadManager,
    private val adGroupIndex: Int,
    private val adBreakIndex: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        adLoadManager.listener.onAdBreakLoaded(adGroupIndex, adBreakIndex)
    }
}
