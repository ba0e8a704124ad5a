/*
 * Clears each item's analytics value, then refreshes results once after all are cleared.
 */
package unnamed

private suspend fun ItemAvailabilityChecker.evaluateAll() {
    items.forEach { key ->
        analytics.clearValue(key)
    }
    refreshResults()
}
