/*
 * Turns a player stub into a flow that, for playback-error stubs, keeps emitting refreshed copies
 * on a timer until the error should end. create sends any other stub to a single-value flow and
 * error stubs to a polling loop. Each round, the loop waits for the app to be in the foreground,
 * asks updatePlaybackErrorStub for the next value, emits it and sleeps for that value's interval.
 * When the update returns null, the flow emits null and calls the retry callback on the main
 * thread. The body runs on the IO dispatcher.
 */
package ru.renritec.player.plugin.renritec.stub.utils

import android.content.Context
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import ru.renritec.player.plugin.renritec.stub.R
import ru.renritec.player.plugin.renritec.stub.data.RenritecStreamInfoRepository
import ru.renritec.player.plugin.renritec.stub.data.model.UserStreamInfoResponse.StubUpdateAction.None
import ru.renritec.player.plugin.renritec.stub.data.model.UserStreamInfoResponse.StubUpdateAction.UpdatePlayOptions
import ru.renritec.player.plugin.renritec.stub.data.model.UserStreamInfoResponse.StubUpdateAction.UpdateStreamInfo
import ru.renritec.player.plugin.renritec.stub.player.RenritecPlayerStubPluginForClient.RenritecPlayerStub
import ru.renritec.player.plugin.renritec.stub.player.RenritecPlayerStubPluginForClient.RenritecPlayerStub.PlaybackError
import ru.renritec.player.plugin.renritec.stub.player.RenritecPlayerStubPluginForClient.RenritecPlayerStub.PlaybackError.UpdateStrategy

internal class RenritecPlayerAutoUpdatingStubFactory(
    val applicationContext: Context,
    val foregroundAwaiter: ApplicationForegroundAwaiter,
    val streamInfoRepository: RenritecStreamInfoRepository,
    val stubTimeFormatter: StubTimeFormatter,
) {

    /**
     * Only PlaybackError stubs are auto-updated; any other stub, including null, becomes a
     * one-element flow.
     */
    fun create(
        stub: RenritecPlayerStub?,
        retryPlayOptions: () -> Unit,
    ): Flow<RenritecPlayerStub?> {
        if (stub is PlaybackError) {
            return createAutoUpdatePlaybackErrorStub(stub, retryPlayOptions)
        }
        return flowOf(stub)
    }

    fun createAutoUpdatePlaybackErrorStub(
        stub: PlaybackError,
        retryPlayOptions: () -> Unit,
    ): Flow<PlaybackError?> = flow<PlaybackError?> {
        // The original stub is shown at once, before any waiting or updating.
        emit(stub)
        var currentValue: PlaybackError = stub
        // The loop exits two ways: a return on strategy NONE, which skips the null emission and
        // the retry, or a break when an update yields null.
        while (true) {
            // A stub without an update strategy stays as it is
            if (currentValue.updateStrategy == UpdateStrategy.NONE) return@flow
            foregroundAwaiter.awaitResumeToApplicationIfNeeded()
            currentValue = updatePlaybackErrorStub(currentValue) ?: break
            emit(currentValue)
            // The pause comes from the strategy of the value just emitted, not from the original
            // stub.
            delay(currentValue.updateStrategy.updateMs)
        }
        emit(value = null)
        // На всякий случай проверяем, что приложение вернулось в foreground
        foregroundAwaiter.awaitResumeToApplicationIfNeeded()
        // Only this call is switched to Main; the rest of the flow stays on IO because of flowOn.
        withContext(Dispatchers.Main) {
            retryPlayOptions()
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Returns the next stub to show, or null when the error should end and playback be retried.
     */
    suspend fun updatePlaybackErrorStub(stub: PlaybackError): PlaybackError? {
        when (stub.updateStrategy) {
            // Null comes back once tillDate has passed, provided startDate is set; otherwise the
            // subtitle shows startDate (or now) as a timestamp.
            UpdateStrategy.BY_START_DATE -> {
                val now = System.currentTimeMillis()
                val timeToStart = (stub.tillDate ?: now) - now
                if (stub.startDate != null && timeToStart < 0) return null
                return stub.copy(
                    updatedSubtitle = stubTimeFormatter.format(
                        prefix = stub.subtitle,
                        millis = stub.startDate ?: now,
                        isTimestamp = true,
                    )
                )
            }

            // Example: with tillDate 90 s ahead, tillEnd is 90000 and is formatted as a duration.
            // Once tillDate passes, null is returned. A null tillDate gives 0, so the stub never
            // ends.
            UpdateStrategy.BY_TILL_DATE -> {
                val now = System.currentTimeMillis()
                val tillEnd = (stub.tillDate ?: now) - now
                if (stub.tillDate != null && tillEnd < 0) return null
                return stub.copy(
                    updatedSubtitle = stubTimeFormatter.format(
                        prefix = stub.subtitle,
                        millis = abs(tillEnd),
                        isTimestamp = false,
                    )
                )
            }

            UpdateStrategy.BY_STREAM_INFO -> {
                val updateAction =
                    streamInfoRepository.getStreamUpdateAction(videoId = stub.videoId ?: "")
                // UpdateStreamInfo keeps the stub unchanged, UpdatePlayOptions ends the loop so
                // playback is retried, and None swaps in a network-error stub.
                return when (updateAction) {
                    UpdateStreamInfo -> stub

                    UpdatePlayOptions -> null

                    None -> PlaybackError(
                        videoId = stub.videoId,
                        title = applicationContext.getString(R.string.player_stub_network_error)
                    )
                }
            }

            else -> {
                // Any other strategy returns the stub unchanged; for NONE the caller's loop stops
                // before reaching here.
                return stub
            }
        }
    }
}
