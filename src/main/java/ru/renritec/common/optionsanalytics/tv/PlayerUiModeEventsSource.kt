/*
 * Acts as both an events source and a player UI mode provider whose mode is set at construction
 * and never reassigned, because the setter is private and nothing in the class calls it.
 */
package ru.renritec.common.optionsanalytics.tv

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

import ru.renritec.player.analytics.options.based.core.eventsource.EventsSource
import ru.renritec.player.analytics.options.based.core.eventsource.SourceEvent
import ru.renritec.player.analytics.options.based.renritec.eventsource.RenritecSourceEvents
import ru.renritec.player.analytics.options.based.renritec.providers.PlayerUiModeProvider

class PlayerUiModeEventsSource : EventsSource, PlayerUiModeProvider {
    private val internalFlow = MutableSharedFlow<SourceEvent>()
    /**
     * Read-only view of internalFlow, so collectors cannot emit into it; only this class holds the
     * mutable side.
     */
    override val eventFlow: Flow<SourceEvent> = internalFlow.asSharedFlow()

    // телевизор всегда в fullscreen
    override var currentPlayerUiMode: RenritecSourceEvents.PlayerUiMode = RenritecSourceEvents.PlayerUiMode.Fullscreen
        private set
}
