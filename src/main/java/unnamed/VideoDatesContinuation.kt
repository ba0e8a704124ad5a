/*
 * Builds three formatted day strings around the current date and passes them, together with the
 * video id, to loadChannelsByIds.
 */
package unnamed

import java.util.Calendar

// Requests data for yesterday, today and tomorrow.
internal suspend fun DateKeyedFetcher.fetchForDay(videoId: String): Result<*> {
    val dates = Array(3) { "" }
    val c = Calendar.getInstance()
    val current = dateFormat.format(c.time)

    c.add(Calendar.DAY_OF_YEAR, -1)
    dates[0] = dateFormat.format(c.time)

    dates[1] = current

    // Adds 2 because the calendar has already been moved back one day.
    c.add(Calendar.DAY_OF_YEAR, 2)
    dates[2] = dateFormat.format(c.time)

    return source.loadChannelsByIds(videoId, dates.asList())
}
