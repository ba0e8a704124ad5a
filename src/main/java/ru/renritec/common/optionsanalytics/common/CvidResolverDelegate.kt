/*
 * Collects events from eventsSource in the given scope and calls cvidManager.generate on options
 * dismissal (false) or on enabled autoplay (true).
 */
package ru.renritec.common.optionsanalytics.common

import ru.renritec.player.analytics.options.based.core.eventsource.EventsSource
import optionsevents.PlayerEvents

import ru.renritec.player.analytics.options.based.renritec.eventsource.RenritecSourceEvents
import ru.renritec.player.analytics.options.based.renritec.manager.CvidManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class CvidResolverDelegate(
    scope: CoroutineScope,
    eventsSource: EventsSource,
    private val cvidManager: CvidManager,
) {
    init {
        // Collection starts at construction and lasts until scope is cancelled; all other events
        // are ignored.
        eventsSource.eventFlow.onEach { event ->
            if (event is PlayerEvents.OptionsDismissed) {
                cvidManager.generate(false)
            } else if (event is RenritecSourceEvents.AutoPlay && event.isAutoPlayEnabled) {
                // An AutoPlay event with autoplay disabled matches neither branch, so nothing is
                // generated.
                cvidManager.generate(true)
            }
        }.launchIn(scope)
    }
}
