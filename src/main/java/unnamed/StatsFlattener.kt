/*
 * Runs every factory from the owner's collector over the same stats list and concatenates their
 * outputs, in factory order, into one new list.
 */
package unnamed

class StatsFlattener(
    private val owner: ListAppendCollector,
    private val stats: List<AnalyticsEvent5>,
) {
    suspend operator fun invoke(): ArrayList<AnalyticsEvent5> {
        val factories = owner.collector()
        val result = ArrayList<AnalyticsEvent5>()

        for (factory in factories) {
            CollectionUtils.addAll(result, factory.process(stats))
        }

        return result
    }
}
