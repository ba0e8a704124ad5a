/*
 * Records autoplay per interval. Each IntervalStarted reads the provider's current setting, and
 * each autoplay event uses its own flag. Both store On or Off unconditionally. Events of any other
 * type leave the storage untouched.
 */
package ru.renritec.player.analytics.options.based.renritec.storewriters.interval

import ru.renritec.player.analytics.options.based.core.accumulativeparams.AccumulativeParametersStorage
import ru.renritec.player.analytics.options.based.core.eventsource.SourceEvent
import ru.renritec.player.analytics.options.based.core.storewriters.StoreWriter
import ru.renritec.player.analytics.options.based.renritec.accumulativeparams.RenritecAccumulativeParam.Autoplay
import ru.renritec.player.analytics.options.based.renritec.eventsource.IntervalsSourceEvent
import ru.renritec.player.analytics.options.based.renritec.eventsource.RenritecSourceEvents.AutoPlay
import ru.renritec.player.analytics.options.based.renritec.providers.AutoplayEnabledProvider

internal class IntervalAutoPlayStoreWriter(
    statParametersStorage: AccumulativeParametersStorage,
    private val autoplayEnabledProvider: AutoplayEnabledProvider,
) : StoreWriter(statParametersStorage) {

    override fun processEvent(event: SourceEvent) {
        when (event) {
            is IntervalsSourceEvent.IntervalStarted -> {
                // Reading at interval start gives each interval its own autoplay value, even if no
                // autoplay event occurs inside it.
                saveValue(autoplayEnabledProvider.isAutoplayEnabled())
            }

            is AutoPlay -> {
                saveValue(event.isAutoPlayEnabled)
            }

            else -> { /* skip */
            }
        }
    }

    private fun saveValue(isAutoPlay: Boolean) {
        val autoplay = isAutoPlay.toAutoplayStatParam()
        parametersStorage.put(autoplay)
    }

    private fun Boolean.toAutoplayStatParam(): Autoplay {
        return when (this) {
            true -> Autoplay.On
            else -> Autoplay.Off
        }
    }
}
