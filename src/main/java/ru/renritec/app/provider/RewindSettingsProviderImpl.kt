/*
 * Supplies video rewind forward and backward steps from AppPrefs, read anew on every call.
 */
package ru.renritec.app.provider

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import ru.renritec.multiplatform.shared.appprefs.AppPrefs
import ru.renritec.rutubeplayer.player.stats.newstats.providers.NetworkStateProvider

class RewindSettingsProviderImpl: NetworkStateProvider, KoinComponent {
    /**
     * Koin resolves this lazily, on the first getter call.
     */
    private val appPrefs: AppPrefs by inject()

    override fun getNetworkVideoRewindForward(): Int = appPrefs.getRewindForwardStep()

    override fun getNetworkVideoRewindBackward(): Int = appPrefs.getRewindBackwardStep()
}
