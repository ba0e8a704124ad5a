/*
 * Fetches play info from the API and turns any non-cancellation failure into PlayInfo.Failed,
 * carrying the host, the endpoint, a forbidden flag and the HTTP status code.
 */
package unnamed

import java.util.concurrent.CancellationException
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClientException
import ru.renritec.player.playinfoprovider.PlayInfo

class PlayInfoFetcher(
    val client: PlayInfoApi
) : PlayInfoSource {
    override suspend fun fetchPlayInfo(videoHost: String, videoInfoEndpoint: String): PlayInfo {
        val result = try {
            Result.success(client.getPlayInfo(videoHost, videoInfoEndpoint))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        val error = result.exceptionOrNull()
        val exception = error as? NetworkClientException.ClientException
        val status = exception?.response?.status
        // Forbidden and unauthorized both set the flag; other errors, or client errors without a
        // response, leave it false and the code null.
        val isForbidden = status == HttpStatus.FORBIDDEN || status == HttpStatus.UNAUTHORIZED
        val statusCode = status?.code
        if (error is CancellationException) throw error
        return result.getOrElse {
            PlayInfo.Failed(videoHost, videoInfoEndpoint, isForbidden, statusCode)
        }
    }
}
