/*
 * Fetches video dates for a day string by running a continuation on the configured dispatcher and
 * unwrapping its result.
 */
package unnamed

import java.text.SimpleDateFormat
import java.util.Locale

internal class DateKeyedFetcher(
    val source: VideoDatesSource,
    val config: Holder2
) {
    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    suspend fun fetchForDay(date: String): Any? {
        val dispatcher = config.dispatcher
        return (CoroutineLauncher.withContext(dispatcher, VideoDatesContinuation(this, date, null)) as ResultWrapper2).unwrap()
    }
}
