package ru.renritec.common.optionsanalytics.common.eventsource

import ru.renritec.player.analytics.options.based.core.eventsource.EventsSource
import ru.renritec.player.analytics.options.based.core.eventsource.SourceEvent

import ru.renritec.player.analytics.options.based.renritec.eventsource.RenritecSourceEvents

import ru.renritec.player.analytics.options.based.renritec.providers.AutoplayEnabledProvider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import ru.renritec.multiplatform.core.utils.coroutines.events.SharedEventSender
import ru.renritec.multiplatform.shared.autoplaymanager.AutoplayManager

class AutoPlayEventsSource(
    scope: CoroutineScope,
    autoplayManager: AutoplayManager,
) : EventsSource, AutoplayEnabledProvider {

    private val events = SharedEventSender<SourceEvent>()
    private val eventsFlow = events.observe()
    /**
     * Read once at construction. Later changes reach subscribers only as AutoPlay events, so
     * isAutoplayEnabled keeps returning the initial value.
     */
    private val autoPlayEnabled = autoplayManager.isAutoplayEnabled()

    init {
        // While scope is active, each observed autoplay value is re-sent as an AutoPlay event to
        // eventFlow collectors.
        autoplayManager.isAutoplayEnabledAsStateFlow
            .onEach { value ->
                events.send(RenritecSourceEvents.AutoPlay(value))
            }
            .launchIn(scope)
    }

    override fun isAutoplayEnabled(): Boolean {
        return autoPlayEnabled
    }

    override val eventFlow: Flow<SourceEvent>
        get() = eventsFlow
}
