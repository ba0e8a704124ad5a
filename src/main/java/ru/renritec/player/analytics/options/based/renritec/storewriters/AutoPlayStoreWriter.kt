/*
 * Records the autoplay setting as an accumulative parameter. On each video start it reads the
 * current setting from the provider, and on each autoplay event it uses the event's flag. Either
 * way it stores On or Off every time, with no check against the last stored value. Other events
 * are ignored.
 */
package ru.renritec.player.analytics.options.based.renritec.storewriters

import ru.renritec.player.analytics.options.based.core.accumulativeparams.AccumulativeParametersStorage
import ru.renritec.player.analytics.options.based.core.eventsource.SourceEvent
import ru.renritec.player.analytics.options.based.core.eventsource.VideoSessionEvent
import ru.renritec.player.analytics.options.based.core.storewriters.StoreWriter
import ru.renritec.player.analytics.options.based.renritec.accumulativeparams.RenritecAccumulativeParam.Autoplay
import ru.renritec.player.analytics.options.based.renritec.eventsource.RenritecSourceEvents.AutoPlay
import ru.renritec.player.analytics.options.based.renritec.providers.AutoplayEnabledProvider

internal class AutoPlayStoreWriter(
    statParametersStorage: AccumulativeParametersStorage,
    private val autoplayEnabledProvider: AutoplayEnabledProvider,
) : StoreWriter(statParametersStorage) {

    override fun processEvent(event: SourceEvent) {
        when (event) {
            is VideoSessionEvent.VideoStarted -> {
                // The provider is read at video start, so each session gets an autoplay value even
                // before any autoplay event arrives.
                saveValue(autoplayEnabledProvider.isAutoplayEnabled())
            }

            is AutoPlay -> {
                saveValue(event.isAutoPlayEnabled)
            }

            else -> { /* skip */
            }
        }
    }

    fun saveValue(isAutoPlay: Boolean) {
        val autoplay = isAutoPlay.toAutoplayStatParam()
        parametersStorage.put(autoplay)
    }

    fun Boolean.toAutoplayStatParam(): Autoplay {
        return when (this) {
            true -> Autoplay.On
            else -> Autoplay.Off
        }
    }
}
