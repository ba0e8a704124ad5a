/*
 * Invoking this reports state code 0 for the ad group at the stored index to the manager's
 * listener.
 */
package ru.renritec.adsdk.sdk.internal.engine.internal.adload

import kotlinx.coroutines.CoroutineScope

internal class LoadAdGroupStep3(
    private val adLoadManager: AdLoadManager,
    private val adGroupIndex: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        adLoadManager.listener.onAdGroupStateChanged(adGroupIndex, 0)
    }
}
