/*
 * Passes on subscription changes only when their authorId matches the authorId in the view model's
 * current view state.
 */
package ru.renritec.app.ui.fragment.playlist

import kotlinx.coroutines.flow.FlowCollector
import subscriptionchanges.SubscriptionChange

class SubscriptionChangesFilterCollector<T>(
    private val collector: FlowCollector<T>,
    private val model: TvPlaylistViewModel
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Every value must be a SubscriptionChange, because the cast fails for anything else.
        value as SubscriptionChange
        // The authorId is read again for each value, so a later change of author takes effect at
        // once.
        if (model.viewState.authorId == value.authorId) {
            collector.emit(value)
        }
    }
}
