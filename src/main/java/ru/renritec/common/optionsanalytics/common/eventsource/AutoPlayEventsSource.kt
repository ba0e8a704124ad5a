package ru.renritec.common.optionsanalytics.common.eventsource

import optionsevents.Event
import ru.renritec.player.analytics.options.based.core.eventsource.EventsSource

import autoplayactions.AutoPlayActions

import autoplaystate.AutoPlayStateHolder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import ru.renritec.multiplatform.core.utils.coroutines.wrapFlow
import ru.renritec.multiplatform.core.utils.coroutines.events.SharedEventSender
import ru.renritec.multiplatform.shared.autoplaymanager.AutoplayManager

class AutoPlayEventsSource(
    scope: CoroutineScope,
    autoplayManager: AutoplayManager,
) : EventsSource, AutoPlayStateHolder {

    private val events = SharedEventSender<Event>()
    private val eventsFlow = events.sharedFlow
    /**
     * Read once at construction. Later changes reach subscribers only as SetAutoPlay events, so
     * isAutoPlayEnabled keeps returning the initial value.
     */
    private val autoPlayEnabled = autoplayManager.isAutoPlayEnabled()

    init {
        // While scope is active, each observed autoplay value is re-sent as a SetAutoPlay event to
        // getEventsFlow collectors.
        autoplayManager.observeAutoPlay()
            .wrapFlow()
            .onEach { value ->
                events.send(AutoPlayActions.SetAutoPlay(value))
            }
            .launchIn(scope)
    }

    override fun isAutoPlayEnabled(): Boolean {
        return autoPlayEnabled
    }

    override fun getEventsFlow(): Flow<Event> {
        return eventsFlow
    }
}
