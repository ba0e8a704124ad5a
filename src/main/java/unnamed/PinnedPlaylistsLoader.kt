/*
 * Fetches and decodes a channel's pinned playlists, returning null on any non-cancellation
 * failure.
 */
package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.renritec.showcase.data.model.profile.pinnedplaylists.PinnedPlaylistsResponse

/**
 * Загружает закреплённые плейлисты канала [userId]; при ошибке возвращает null.
 */
class PinnedPlaylistsLoader(
    private val useCase: ChannelUseCase,
    private val userId: Int,
) {
    suspend operator fun invoke(): List<*>? {
        // Asks for the first page with at most five playlists, newest created first.
        val url = "${useCase.settings.apiBaseUrl}v1/channels/$userId/pinned_playlists?page=1&limit=5&order_by=created_ts_desc&limit_video=0"
        val response = try {
            val path = useCase.repository.fetchOnce { url }
            // Decoding runs on the Default dispatcher, off the caller's thread.
            withContext(Dispatchers.Default) {
                path.decode<PinnedPlaylistsResponse>()
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown, so a cancelled load is not reported as null.
            throw e
        } catch (_: Throwable) {
            null
        }
        return response?.results
    }
}
