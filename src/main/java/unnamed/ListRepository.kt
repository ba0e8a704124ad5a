/*
 * Wraps the one next video fetched for a user in a list, or gives null when no video comes back.
 */
package unnamed

import ru.renritec.player.plugin.renritec.video.model.NextVideo

internal class ListRepository(val dataSource: NextVideoFetcher) {
    
    suspend fun fetchList(userId: String): List<NextVideo>? {
        return listOfNotNull(dataSource.fetchNextVideo(userId).getOrNull()).takeIf(List<NextVideo>::isNotEmpty)
    }
}
