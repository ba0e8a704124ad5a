/*
 * Turns play options for a video into a playback state for the player, and turns player exceptions
 * into an error state. resolvePlayOptions checks the stub in a fixed order: user blocks, then a
 * missing stream URL, paid content, the two timer blocks and finally a default. The first match
 * wins, and some branches fetch extra data from PlayOptionsApi. toErrorState depends only on the
 * exception code and whether the session is authorized.
 */
package unnamed

import android.content.Context
import androidx.media3.common.PlaybackException
import ru.renritec.player.playoptionsprovider.PlayOptions
import ru.renritec.player.playoptionsprovider.StreamBlockReason

class PlayOptionsStateMapper(
    private val context: Context,
    private val playOptionsApi: PlayOptionsApi,
    private val analyticsTracker: AnalyticsTracker2,
    private val settingsStore: SettingsStore,
    private val sessionState: FeatureFlags
) {

    private val dispatcherProvider by lazy { DispatcherProvider() }

    /**
     * Returns ResolvedPlayOptions only for paid content the user must still agree to. Every other
     * path yields a FailedPlaybackState, so the nullable result is never null here.
     */
    suspend fun resolvePlayOptions(
        videoId: String,
        playOptions: PlayOptions.Stub,
        isNeedAgreeWithPaidPolicy: Boolean
    ): BasePlaybackState? {
        val url = playOptions.firstLanguage
        val blockType = playOptions.type

        if (blockType == StreamBlockReason.UserBlock) {
            // Branches follow the declaration order of the result's enum constants
            return when (playOptionsApi.fetchUpdateAction(videoId).ordinal) {
                // Outcome 0 gives only the generic error text. Outcomes 1 and 2 keep title,
                // subtitle and image and differ only in playOptionsSource.
                0 -> FailedPlaybackState(
                    videoId = videoId,
                    blockType = playOptions.type,
                    description = context.getString(R.string.player_playoptions_error)
                )

                1 -> FailedPlaybackState(
                    videoId = videoId,
                    blockType = playOptions.type,
                    title = playOptions.title,
                    description = playOptions.subtitle,
                    isPlayerAvailable = true,
                    url = url?.urlTitle.orEmpty(),
                    videoUrl = null,
                    image = playOptions.image,
                    playOptionsSource = PlayOptionsSource2.BY_STREAM_INFO
                )

                2 -> FailedPlaybackState(
                    videoId = videoId,
                    blockType = playOptions.type,
                    title = playOptions.title,
                    description = playOptions.subtitle,
                    isPlayerAvailable = true,
                    url = url?.urlTitle.orEmpty(),
                    videoUrl = null,
                    image = playOptions.image,
                    playOptionsSource = PlayOptionsSource2.NONE
                )

                else -> throw NoWhenBranchMatchedException()
            }
        }

        // Every later branch reads url.urlTitle, so a missing first language ends here with the
        // generic error.
        if(url == null) {
            return FailedPlaybackState(
                videoId = videoId,
                blockType = playOptions.type,
                description = context.getString(R.string.player_playoptions_error)
            )
        }

        if (playOptions.type == StreamBlockReason.PaidSubscriptionContent && isNeedAgreeWithPaidPolicy) {
            // A blank or null title URL skips this result and falls through to the timer and
            // default checks. The image falls back from the fetched thumbnail to the stub image to
            // an empty string.
            url.urlTitle?.takeUnless { it.isBlank() }?.let {
                return ResolvedPlayOptions(
                    title = playOptions.title,
                    subtitle = playOptions.subtitle,
                    sourceUrl = url.urlTitle ?: "",
                    image = playOptionsApi.fetchThumbnailUrl(videoId) ?: playOptions.image ?: "",
                    firstProductCode = playOptions.firstProductCode ?: "",
                    videoId = playOptions.videoId
                )
            }
        }
        if (playOptions.type == StreamBlockReason.TimerByStartDate) {
            return FailedPlaybackState(
                videoId = videoId,
                blockType = playOptions.type,
                title = null,
                description = playOptions.cleansedTimerBlockTitle,
                isPlayerAvailable = true,
                url = url.urlTitle.orEmpty(),
                videoUrl = null,
                image = playOptions.image,
                startDateMillis = playOptionsApi.fetchStartDateMillis(playOptions.id),
                playOptionsSource = PlayOptionsSource2.BY_START_DATE
            )
        }
        // Uses the same fetchStartDateMillis call as the start-date timer but stores the value as
        // playToDateMillis, with BY_TILL_DATE as source.
        if (playOptions.type == StreamBlockReason.TimerByTillStart) {

            return FailedPlaybackState(
                videoId = videoId,
                blockType = playOptions.type,
                title = null,
                description = playOptions.cleansedTimerBlockTitle,
                isPlayerAvailable = true,
                url = url.urlTitle.orEmpty(),
                videoUrl = null,
                image = playOptions.image,
                playToDateMillis = playOptionsApi.fetchStartDateMillis(playOptions.id),
                playOptionsSource = PlayOptionsSource2.BY_TILL_DATE
            )
        }

        // Only this default state passes playOptions.url as videoUrl, and it sets no
        // playOptionsSource.
        return FailedPlaybackState(
            videoId = videoId,
            blockType = playOptions.type,
            title = playOptions.title,
            description = playOptions.subtitle,
            isPlayerAvailable = true,
            url = url.urlTitle.orEmpty(),
            videoUrl = playOptions.url,
            image = playOptions.image
        )
    }

    /**
     * Authorized sessions get no title, the play-options error and a repeat hint. Others get the
     * playback-error title, the authorization error and a log-in-again hint. The session state is
     * read separately for each of the three strings.
     */
    fun toErrorState(e: PlaybackException): FailedPlaybackState {
        val message = context.getString(R.string.player_playback_error)
            .takeUnless { sessionState.currentState().isAuthorized }

        val errorMessage = if (sessionState.currentState().isAuthorized) {
            context.getString(R.string.player_playoptions_error)
        } else {
            context.getString(R.string.player_authorization_error)
        }

        val errorReason = if (sessionState.currentState().isAuthorized) {
            context.getString(R.string.common_repeat_please)
        } else {
            context.getString(R.string.common_login_again)
        }

        return FailedPlaybackState(
            videoId = null,
            blockType = null,
            title = message,
            description = errorMessage,
            errorReason = errorReason,
            exceptionCode = e.errorCode,
            playOptionsRequestType = when (e.errorCode) {
                // A missing file needs no new request, a bad HTTP status refetches play options,
                // and any other code retries the player.
                PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND -> PlayOptionsRequestType.None
                PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS -> PlayOptionsRequestType.RequestPlayOptions
                else -> PlayOptionsRequestType.RetryPlayer
            }
        )
    }
}
