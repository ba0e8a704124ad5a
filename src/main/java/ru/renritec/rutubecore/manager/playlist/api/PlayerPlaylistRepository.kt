/*
 * Wraps PlaylistApi calls: a caching data source built from a loader that walks every page of a
 * playlist's future videos, plus three single-request lookups for playlist info, offline info and
 * profile info. Each lookup checks the HTTP status, then on Dispatchers.Default reads a tag, logs
 * the response, decodes the typed body and releases by start time and tag, in that order.
 * Failures, including non-OK statuses, come back as Result.failure, while coroutine cancellation
 * is rethrown.
 */
package ru.renritec.rutubecore.manager.playlist.api

import io.ktor.client.call.body
import io.ktor.client.plugins.ServerResponseException
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.renritec.rutubecore.manager.playlist.api.model.Result as PlaylistItem
import ru.renritec.rutubecore.manager.playlist.api.model.PlaylistOfflineInfoResult
import ru.renritec.rutubecore.manager.playlist.api.model.PlaylistInfo as PlaylistPage
import ru.renritec.common.favoriteplaylistmanager.data.source.ResponseBodyReader
import ru.renritec.common.favoriteplaylistmanager.data.source.ResponseLogger
import ru.renritec.multiplatform.core.networkclient.utils.CacheEntryReleaser
import ru.renritec.rutubecore.manager.playlist.api.model.PlaylistOfflineInfoError
import ru.renritec.showcase.data.model.profile.RtProfileResponse
import ru.renritec.common.showcase.data.model.playlist.PlaylistInfoResponse

class PlayerPlaylistRepository(
    val playlistApi: PlaylistApi,
) {
    /** @see PlaylistCachingDataSource */
    val cachingDataSource: PlaylistCachingDataSource = PlaylistCachingDataSource {
        // Loader for the caching source: pages of forty future videos for the given id, gathered
        // into one list.
        loadPlaylistFully { playlistApi.getPlaylistFutureVideos(it, 40)!! }
    }

    /**
     * Запрашивает все страницы плейлиста ([PlaylistPage]) и объединяет их в один список.
     */
    private suspend fun loadPlaylistFully(
        fetchPage: suspend (page: Int) -> PlaylistPage,
    ): List<PlaylistItem> = mutableListOf<PlaylistItem>().apply {
        // At least page 1 is always fetched, and the next page number comes from the server's page
        // field, so pages 1, 2 and 3 with hasNext false on page 3 take three requests. A null
        // results list adds nothing.
        var currentPage = 1
        do {
            val response = fetchPage.invoke(currentPage)
            addAll(response.results ?: emptyList())
            currentPage = response.page + 1
        } while (response.hasNext)
    }

    suspend fun getPlaylistInfo(playlistId: String): Result<PlaylistInfoResponse> {
        return try {
            val apiResponse = playlistApi.getPlaylistInfo(playlistId)
            // Any status other than 200, say 404, becomes an ApiException carrying that code,
            // which the Throwable catch below turns into Result.failure.
            if (apiResponse.httpResponse.status != HttpStatusCode.OK) {
                throw ApiException(apiResponse.httpResponse.status.value)
            }
            Result.success(
                withContext(Dispatchers.Default) {
                    val tag = ResponseBodyReader.read(apiResponse.httpResponse)
                    // The returned start time is passed to the release call after the body is
                    // decoded.
                    val startTime = ResponseLogger.logResponse(apiResponse.httpResponse, tag)
                    val body = apiResponse.httpResponse.body<PlaylistInfoResponse>()
                    CacheEntryReleaser.release(startTime, tag)
                    body
                }
            )
        } catch (e: CancellationException) {
            // Rethrown so cancellation stops the caller instead of being reported as a failed
            // Result.
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    suspend fun getPlaylistOfflineInfo(playlistId: String)
        : Result<PlaylistOfflineInfoResult> = try {
        val info = playlistApi.getPlaylistOfflineInfo(playlistId)
        when (info.httpResponse.status) {
            // OK decodes the offline info. Statuses from 500 through 507, compared by value, raise
            // ServerResponseException. Any other status, say 404, is decoded as
            // PlaylistOfflineInfoError and thrown, so every non-OK status ends as Result.failure.
            HttpStatusCode.OK ->
                Result.success(
                    withContext(Dispatchers.Default) {
                        val tag = ResponseBodyReader.read(info.httpResponse)
                        val startTime = ResponseLogger.logResponse(info.httpResponse, tag)
                        val body = info.httpResponse.body<PlaylistOfflineInfoResult>()
                        CacheEntryReleaser.release(startTime, tag)
                        body
                    }
                )

            in HttpStatusCode.InternalServerError..HttpStatusCode.InsufficientStorage ->
                throw ServerResponseException(info.httpResponse, "Status code = ${info.httpResponse.status}")

            // Any other status carries an error body that is thrown as is
            else ->
                throw withContext(Dispatchers.Default) {
                    val tag = ResponseBodyReader.read(info.httpResponse)
                    val startTime = ResponseLogger.logResponse(info.httpResponse, tag)
                    val body = info.httpResponse.body<PlaylistOfflineInfoError>()
                    CacheEntryReleaser.release(startTime, tag)
                    body
                }
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }

    suspend fun getProfileInfo(playlistId: String): Result<RtProfileResponse> {
        return try {
            val apiResponse = playlistApi.getProfileInfo(playlistId)
            if (apiResponse.httpResponse.status != HttpStatusCode.OK) {
                // Same status rule as getPlaylistInfo: non-OK codes surface as ApiException inside
                // Result.failure.
                throw ApiException(apiResponse.httpResponse.status.value)
            }
            Result.success(
                withContext(Dispatchers.Default) {
                    val tag = ResponseBodyReader.read(apiResponse.httpResponse)
                    val startTime = ResponseLogger.logResponse(apiResponse.httpResponse, tag)
                    val body = apiResponse.httpResponse.body<RtProfileResponse>()
                    CacheEntryReleaser.release(startTime, tag)
                    body
                }
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    /**
     * Holds only the numeric HTTP status, for example 404, with no message or cause.
     */
    class ApiException(val code: Int) : Exception()
}
