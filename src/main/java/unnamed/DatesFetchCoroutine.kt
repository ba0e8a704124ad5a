package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

// Loads every date in parallel and waits for all of them
suspend fun CoroutineScope.loadDates(dates: List<String>, repo: BroadcastRepository, videoId: String) =
    dates.map { date -> async { repo.loadDate(videoId, date) } }.awaitAll()
