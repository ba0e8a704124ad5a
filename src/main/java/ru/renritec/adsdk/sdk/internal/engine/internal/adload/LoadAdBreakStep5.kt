/*
 * Invoking this reports state code 0 for the given ad break to the manager's listener, ignoring
 * the CoroutineScope it receives.
 */
package ru.renritec.adsdk.sdk.internal.engine.internal.adload

import kotlinx.coroutines.CoroutineScope

internal class LoadAdBreakStep5(
    private val adLoadManager: AdLoadManager,
    private val adGroupIndex: Int,
    private val adBreakIndex: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        adLoadManager.listener.onAdBreakStateChanged(adGroupIndex, adBreakIndex, 0)
    }
}
