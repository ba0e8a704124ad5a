/*
 * Returns the stored push token, or null when none is set.
 */
package unnamed

private fun DebugInfoCollector.ResolveCachedStringCoroutine(): String? =
    if (pushToken != null) pushToken else {
        pushToken = null
        pushToken
    }
