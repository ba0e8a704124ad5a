/*
 * Mirrors the autoplay setting into the stat storage as Autoplay.On or Autoplay.Off. It puts a
 * value on every autoPlayFlow emission and again at each heartbeat interval start.
 */
package ru.renritec.rutubeplayer.player.stats.newstats.handlers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.renritec.rutubeplayer.player.stats.newstats.providers.AutoPlayProvider
import ru.renritec.rutubeplayer.player.stats.newstats.storage.StatParam
import ru.renritec.rutubeplayer.player.stats.newstats.storage.StatParametersStorage

internal class AutoPlayHandler(
    scope: CoroutineScope,
    private val paramsStorage: StatParametersStorage,
    private val autoPlayProvider: AutoPlayProvider,
) : StatHandler(scope) {

    init {
        autoPlayProvider.autoPlayFlow.onEach(::sendParam).launchIn(scope)
    }

    /**
     * Puts the current value on every interval, first or not, even when the setting has not
     * changed.
     */
    override suspend fun onHbIntervalStarted(isFirstInterval: Boolean) {
        sendParam(autoPlayProvider.autoPlay)
    }

    private suspend fun sendParam(autoPlayValue: Boolean) {
        paramsStorage.put(autoPlayValue.toAutoplayStatParam())
    }

    private fun Boolean.toAutoplayStatParam(): StatParam.Autoplay {
        return if (this) StatParam.Autoplay.On else StatParam.Autoplay.Off
    }
}
