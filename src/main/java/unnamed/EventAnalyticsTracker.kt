/*
 * Forwards every event to the base dispatcher and, when the user pauses playback, launches a
 * coroutine in the scope that persists entries. buildParams fills the given map with final set to
 * "0", then the event name, then the sender's and the context's parameters, so a later putAll
 * replaces any earlier key of the same name.
 */
package unnamed

class EventAnalyticsTracker(
    val analytics: MapKeyResolver,
    eventContext: EventContext,
    coroutineScope: CoroutineScope,
    val eventSender: EventSender,
    val event: AnalyticsEvent5,
    itemsProvider: ItemsProvider2
) : EventDispatcher5(coroutineScope, eventContext, itemsProvider.provideItems(eventContext)) {
    public override fun dispatchEvent(analyticsEvent: AnalyticsEvent8) {
        super.dispatchEvent(analyticsEvent)
        if (analyticsEvent is PlayPauseChangedByUser && !analyticsEvent.isPlaying) {
            CoroutineLauncher.launch(
                scope,
                null, null,
                PersistEntriesCoroutine(this, null),
                3
            )
        }
    }

    public suspend fun buildParams(map: MutableMap<String, Any?>) {
        map["final"] = "0"
        val name = (event.name)
        // A null event name is stored as an empty string, not left out.
        map["event_name"] = name ?: ""
        map.putAll(eventSender.collectParams())
        map.putAll(CoroutineScopeFactory.paramsOf(context))
    }

    companion object {
        const val INITIAL_STATE: Int = 0
    }
}
