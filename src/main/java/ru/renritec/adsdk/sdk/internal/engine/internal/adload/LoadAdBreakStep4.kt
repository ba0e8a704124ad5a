/*
 * Invoking this reports state code 1 for the given ad break to the manager's listener; the
 * CoroutineScope argument is not used.
 */
package ru.renritec.adsdk.sdk.internal.engine.internal.adload

import kotlinx.coroutines.CoroutineScope

internal class LoadAdBreakStep4(
    private val adLoadManager: AdLoadManager,
    private val adGroupIndex: Int,
    private val adBreakIndex: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        adLoadManager.listener.onAdBreakStateChanged(adGroupIndex, adBreakIndex, 1)
    }
}
