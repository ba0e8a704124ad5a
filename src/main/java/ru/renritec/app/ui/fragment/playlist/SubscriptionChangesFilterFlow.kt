/*
 * Wraps a flow of subscription changes so that collectors receive only the changes whose authorId
 * matches the model's current authorId.
 */
package ru.renritec.app.ui.fragment.playlist

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import subscriptionchanges.SubscriptionChange

class SubscriptionChangesFilterFlow(
    private val flow: Flow<SubscriptionChange>,
    private val model: TvPlaylistViewModel
) : Flow<SubscriptionChange> {
    override suspend fun collect(collector: FlowCollector<SubscriptionChange>) {
        // No filtering happens until collection starts, and each collect call wraps its own
        // collector.
        flow.collect(SubscriptionChangesFilterCollector(collector, model))
    }
}
