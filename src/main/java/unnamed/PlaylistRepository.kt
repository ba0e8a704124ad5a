/*
 * Wraps the playlist and profile API calls in Kotlin Result values and collects paged playlist
 * results. The fetch methods catch every failure except cancellation. onFailureMap then turns
 * NetworkClientException into ApiException and leaves other failures unchanged. loadAllPages
 * fetches pages one after another, in order, starting from page 1.
 */
package unnamed

import java.util.concurrent.CancellationException
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClientException
import ru.renritec.rutubecore.manager.playlist.api.PlayerPlaylistRepository
import ru.renritec.rutubecore.manager.playlist.api.model.PlaylistInfo
import ru.renritec.rutubecore.manager.playlist.api.model.Result
import ru.renritec.common.showcase.data.model.playlist.PlaylistInfoResponse
import kotlinx.serialization.json.Json as hl6
import ru.renritec.showcase.data.model.profile.RtProfileResponse

class PlaylistRepository(val service: PlaylistProfileApi, json: hl6) {

    val flow = PlantingFlow(PageLoader(this, null))

    suspend fun fetchPlaylist(id: String): kotlin.Result<PlaylistInfoResponse> {
        val result: kotlin.Result<PlaylistInfoResponse> = try {
            kotlin.Result.success(service.getCustomPlaylist(id))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            kotlin.Result.failure(e)
        }
        // recoverCatching wraps whatever its lambda throws, so a failure stays a failure, now
        // holding ApiException when the cause was a network error.
        return result.onFailureMap()
    }

    suspend fun fetchProfile(id: String): kotlin.Result<RtProfileResponse> {
        val result: kotlin.Result<RtProfileResponse> = try {
            kotlin.Result.success(service.getUserProfile(id))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            kotlin.Result.failure(e)
        }
        return result.onFailureMap()
    }

    suspend fun loadAllPages(fetchPage: suspend (Int) -> PlaylistInfo): List<Result> {
        val allResults = mutableListOf<Result>()
        // Each following page number is the returned page's own page field plus one: page 3 with
        // hasNext set leads to a request for page 4.
        var page = fetchPage(1)
        // A null results list adds nothing, and the page still counts.
        allResults.addAll(page.results ?: emptyList())
        while (page.hasNext) {
            page = fetchPage(page.page + 1)
            allResults.addAll(page.results ?: emptyList())
        }
        return allResults
    }

    // Network failures become ApiException carrying the HTTP status code (0 when unknown).
    private fun <T> kotlin.Result<T>.onFailureMap(): kotlin.Result<T> =
        recoverCatching { throwable ->
            if (throwable !is NetworkClientException) {
                // Non-network throwables are thrown again unchanged, so recoverCatching keeps them
                // as the same failure.
                throw throwable
            }
            val error = throwable.getResponse()
                ?.status
                ?.value
                ?: 0

            throw PlayerPlaylistRepository.ApiException(error)
        }
}
