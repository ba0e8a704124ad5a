/*
 * Runs a BackgroundLoadBlock for this loader on the IO dispatcher and returns its result.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun BackgroundLoader.backgroundWorkCoroutine(): Any {
    return withContext(Dispatchers.IO, BackgroundLoadBlock(this, null))
}
