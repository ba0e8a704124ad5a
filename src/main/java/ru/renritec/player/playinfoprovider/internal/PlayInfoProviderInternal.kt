/*
 * Fetches play info through the data source and returns PlayInfo.Failed instead of throwing,
 * except for cancellation, which is rethrown.
 */
package ru.renritec.player.playinfoprovider.internal

import io.ktor.client.plugins.ClientRequestException
import io.ktor.http.HttpStatusCode

import java.util.concurrent.CancellationException

import ru.renritec.player.playinfoprovider.PlayInfo
import ru.renritec.player.playinfoprovider.PlayInfoProvider

internal class PlayInfoProviderInternal(
    private val dataSource: PlayInfoDataSource,
) : PlayInfoProvider {
    override suspend fun get(
        videoId: String,
        pepper: String,
    ): PlayInfo {
        // runCatching also catches cancellation, so the check below must rethrow it for coroutine
        // cancellation to propagate.
        val result: Result<PlayInfo> = runCatching {
            dataSource.getPlayInfo(videoId, pepper)
        }
        val exception = result.exceptionOrNull()
        // Access denial is flagged only for a ClientRequestException whose status is 403 or 401.
        val isExceptionTokenCauseInvalid = exception is ClientRequestException &&
                (exception.response.status == HttpStatusCode.Forbidden ||
                        exception.response.status == HttpStatusCode.Unauthorized)

        if (exception is CancellationException) {
            throw exception
        }

        return result.getOrElse {
            PlayInfo.Failed(
                id = videoId,
                pepper = pepper,
                isAccessDenied = isExceptionTokenCauseInvalid,
                httpErrorCode = (it as? ClientRequestException)?.response?.status?.value,
            )
        }
    }
}
