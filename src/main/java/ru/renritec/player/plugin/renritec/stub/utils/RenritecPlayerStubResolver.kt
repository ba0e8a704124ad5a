/*
 * Turns the play options that answered with a stub into the stub the player shows. Paid content
 * becomes a subscription stub, and every other block reason becomes a playback error built from
 * the same common fields. The two timer reasons fetch the stream's start time from the stream info
 * repository and refresh every second. A user block refreshes through the stream's info every 30
 * seconds.
 */
package ru.renritec.player.plugin.renritec.stub.utils

import android.content.Context
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.player.playoptionsprovider.PlayOptions
import ru.renritec.player.playoptionsprovider.StreamBlockReason
import ru.renritec.player.plugin.renritec.stub.data.RenritecStreamInfoRepository
import ru.renritec.player.plugin.renritec.stub.player.RenritecPlayerStubPluginForClient.RenritecPlayerStub
import ru.renritec.player.plugin.renritec.stub.player.RenritecPlayerStubPluginForClient.RenritecPlayerStub.PlaybackError
import ru.renritec.player.plugin.renritec.stub.player.RenritecPlayerStubPluginForClient.RenritecPlayerStub.PlaybackError.UpdateStrategy

/**
 * Turns the play options the server answered with a stub into the stub the player shows: paid
 * content, or a playback error; a timer stub (the stream's start from its blocking rule) and a
 * blocked stream (asked again through the stream's info) refresh themselves.
 */
internal class RenritecPlayerStubResolver(
    private val applicationContext: Context,
    private val networkClient: NetworkClient,
    private val streamInfoRepository: RenritecStreamInfoRepository,
) {

    /**
     * Anything but a stub, null included, gives null, which means no stub.
     */
    suspend fun resolve(playOptions: PlayOptions?): RenritecPlayerStub? {
        if (playOptions !is PlayOptions.Stub) return null
        // An empty video id is passed on as null.
        val videoId = playOptions.videoId.takeIf { it.isNotEmpty() }
        return when (playOptions.type) {
            // The subscription stub has no channel or content type here, and its product code is
            // empty when the stub names none.
            StreamBlockReason.PaidSubscriptionContent -> RenritecPlayerStub.PaidSubscriptionContent(
                title = playOptions.title,
                subtitle = playOptions.subtitle,
                productCode = playOptions.firstProductCode.orEmpty(),
                channelId = null,
                videoId = videoId,
                contentType = null,
            )

            // The start time counts both as the start and as the date to count down to. The
            // subtitle is the stub's cleansed timer title.
            StreamBlockReason.TimerByStartDate -> {
                val start = streamInfoRepository.getStreamStartTimestamp(playOptions.id)
                playbackError(playOptions, videoId).copy(
                    subtitle = playOptions.getCleansedTimerBlockTitle(),
                    startDate = start,
                    tillDate = start,
                    updateStrategy = UpdateStrategy.BY_START_DATE,
                )
            }

            // Only the countdown target is set, so startDate stays null.
            StreamBlockReason.TimerByTillStart -> playbackError(playOptions, videoId).copy(
                subtitle = playOptions.getCleansedTimerBlockTitle(),
                tillDate = streamInfoRepository.getStreamStartTimestamp(playOptions.id),
                updateStrategy = UpdateStrategy.BY_TILL_DATE,
            )

            // The stub keeps the server's texts and is refreshed by asking for the stream's info
            // again.
            StreamBlockReason.UserBlock -> playbackError(playOptions, videoId).copy(
                updateStrategy = UpdateStrategy.BY_STREAM_INFO,
            )

            else -> playbackError(playOptions, videoId)
        }
    }

    /**
     * Fields that every playback error stub shares. The link text comes from the stub's first
     * language, and the internal error code is the HTTP status the stub carries.
     */
    private fun playbackError(playOptions: PlayOptions.Stub, videoId: String?) = PlaybackError(
        videoId = videoId,
        title = playOptions.title,
        subtitle = playOptions.subtitle,
        imageUrl = playOptions.image,
        type = playOptions.type,
        urlValue = playOptions.url,
        urlText = playOptions.firstLanguage?.urlTitle,
        internalErrorCode = playOptions.httpStatusCode,
    )
}
