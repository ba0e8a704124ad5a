/*
 * Hands the event to each collector in the repository's list, in list order.
 */
package unnamed

internal suspend fun SessionController.dispatchEvent(event: EventBus) {
    (repository.get() as List<EventCollector>).let { collectors ->
        collectors.forEach { collector -> collector.onEvent(event) }
    }
}
