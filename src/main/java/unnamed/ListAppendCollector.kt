/*
 * Both overrides ignore a null list; otherwise they run a block over it in a coroutine with the
 * default options and append the result to subscribers.
 */
package unnamed

class ListAppendCollector(
    scope: j13,
    items: List<Any?>,
    val collector: DependencyDefinitionsProvider
) : ObserverHub(scope, items) {

    override suspend fun collectSource(list: List<Any?>?) {
        if (list == null) return
        val dispatcher = DefaultValues.defaultOptions
        val block = StatsFlattener(this, list, null)
        val loaded = CoroutineLauncher.withContext(dispatcher, block)
        // The cast assumes the block returned a list; any other result throws ClassCastException.
        subscribers.addAll(loaded as List<Any?>)
    }

    override suspend fun handleSource(list: List<Any?>?) {
        if (list == null) return
        val dispatcher = DefaultValues.defaultOptions
        // Differs from collectSource only in using CollectStatsCoroutine instead of
        // StatsFlattener.
        val block = CollectStatsCoroutine(this, list, null)
        val loaded = CoroutineLauncher.withContext(dispatcher, block)
        subscribers.addAll(loaded as List<Any?>)
    }
}
