/*
 * Converts the stats list through every collector the owner supplies and flattens the results.
 */
package unnamed

class CollectStatsCoroutine(private val owner: ListAppendCollector, private val stats: List<AnalyticsEvent5>) {
  suspend operator fun invoke() = owner.collector().flatMap { it.convert(stats) }
}
