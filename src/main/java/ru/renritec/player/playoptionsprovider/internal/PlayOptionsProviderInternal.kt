/*
 * Builds a play options request from the device's media capabilities and the app's settings, sends
 * it through the data source, and parses the body into PlayOptions stamped with the HTTP status
 * and video id. Any error other than cancellation becomes PlayOptions.Failed for that video, so
 * get returns a result instead of throwing for network or parsing errors.
 */
package ru.renritec.player.playoptionsprovider.internal

import io.ktor.client.call.body
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.renritec.player.mediasupportprovider.MediaSupportProvider
import ru.renritec.player.playoptionsprovider.PlayOptions
import ru.renritec.player.playoptionsprovider.PlayOptionsProvider

internal class PlayOptionsProviderInternal(
    private val dataSource: PlayOptionsDataSource,
    private val referer: String?,
    private val appVersion: String,
    private val mediaSupportProvider: MediaSupportProvider,
    private val client: String,
) : PlayOptionsProvider {

    override suspend fun get(videoId: String, pepper: String): PlayOptions {
        val playOptions = try {
            val av1Supported = mediaSupportProvider.isAv1CodecSupported()
            val maxQuality = mediaSupportProvider.getMaxResolutionMark()
            val response = dataSource.getPlayOptionsResponse(
                videoId = videoId,
                pver = "v2",
                pepper = pepper,
                referer = referer ?: "https://android.renritec.ru",
                ver = appVersion,
                vrVer = "1",
                av1 = av1Supported.toRequestInt(),
                maxQuality = maxQuality,
                client = client,
            )
            // Body is parsed off the caller's dispatcher
            withContext(Dispatchers.Default) {
                response.httpResponse.call.body<PlayOptions>()
            }.copyAndSetHttpStatusCode(response.status.value, videoId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            null
        }
        return playOptions ?: PlayOptions.Failed(videoId)
    }

    companion object

    /**
     * Encodes AV1 support as the numeric query flag: true sends 1, false sends 0.
     */
    fun Boolean.toRequestInt(): Int = if (this) 1 else 0
}
