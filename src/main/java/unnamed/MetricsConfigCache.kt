/*
 * Caches the loaded metrics config; a null result stays uncached, so fetch reloads.
 */
package unnamed

class MetricsConfigCache(val source: Router) {

    var cachedValue: MetricsConfig? = null

    suspend fun fetch(): MetricsConfig? = cachedValue ?: CoroutineLauncher.withContext(source.dispatcher, MetricsConfigLoader(source, null)).also { cachedValue = it }
}
