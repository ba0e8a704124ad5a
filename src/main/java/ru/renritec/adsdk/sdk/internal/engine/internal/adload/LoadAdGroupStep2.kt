/*
 * Invoking this tells the manager's listener that the ad group at the stored index has loaded.
 */
package ru.renritec.adsdk.sdk.internal.engine.internal.adload

import kotlinx.coroutines.CoroutineScope

internal class LoadAdGroupStep2(
    private val adLoadManager: AdLoadManager,
    private val adGroupIndex: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        adLoadManager.listener.onAdGroupLoaded(adGroupIndex)
    }
}
