/*
 * Turns a player event's media item and error into the content to show, or null when nothing
 * should be shown. Both the video id and the play options come from the media item, and a when
 * chain takes the first matching case, so branch order decides precedence between errors, missing
 * data and the PlayOptions subtype.
 */
package unnamed

import ru.renritec.player.playoptionsprovider.PlayOptions

/**
 * Resolves playable content from the media item's play options and the playback error.
 */
internal class ResolvePlayOptionsContinuation(
    private val data: EventParam,
    private val mapper: PlayOptionsStateMapper,
    private val isPaidSubscriptionContentFeatureEnabled: Boolean,
    private val extraStub: ExtraFeatures,
) {
    suspend fun resolve(): PlayableContent? {
        val mediaItem = data.mediaItem()
        val error = data.error()
        // A null mediaItem leaves both derived values null and always ends in the null branch.
        val videoId = mediaItem?.let(PlayOptionsUtils::videoId)
        val playOptions = mediaItem?.let(PlayOptionsUtils::playOptions)

        return when {
            // The shorts placeholder id is checked before anything else, so with it the play
            // options are never looked at.
            videoId == "EMPTY_VIDEO_ID_SHORTS" && error != null -> {
                // Если нет видео и ошибка
                mapper.errorContent(error)
            }

            videoId == "EMPTY_VIDEO_ID_SHORTS" -> {
                // Если нет видео и нет playerError
                null
            }

            // This sits ahead of the null check, so a Video with an error yields error content
            // even when videoId is null.
            playOptions is PlayOptions.Video && error != null -> {
                // Если есть PlayOptions.Video, но при этом плеер выдает ошибку
                mapper.errorContent(error)
            }

            videoId == null || playOptions == null -> null
            playOptions is PlayOptions.Stub -> {
                mapper.resolveStubOptions(
                    videoId = videoId,
                    playOptions = playOptions,
                    isPaidSubscriptionContentFeatureEnabled = isPaidSubscriptionContentFeatureEnabled,
                )
            }

            playOptions is PlayOptions.Video -> {
                // Without an error, a Video gives LiveContent only when it is adult and extraStub
                // is enabled; any other Video resolves to null.
                val isVideoAdult = playOptions.isAdult && extraStub.isEnabled

                when (isVideoAdult) {
                    true -> {
                        LiveContent(
                            thumbnailUrl = playOptions.getThumbnailUrl(),
                        )
                    }

                    false -> null
                }
            }

            playOptions is PlayOptions.Failed -> {
                val context = mapper.context
                val sessionState = mapper.sessionState
                // For Failed options, restrictionReason is set only when the session state is not
                // blocked, while the message and description texts are picked by the same blocked
                // check.
                VideoContent(
                    videoId = playOptions.getVideoId(),
                    restrictionReason = context.getString(2131953034)
                        .takeIf {
                            when (sessionState.state().isBlocked()) {
                                true -> false
                                false -> true
                            }
                        },
                    errorMessage = when (sessionState.state().isBlocked()) {
                        true -> {
                            context.getString(2131953031)
                        }

                        false -> {
                            context.getString(2131953033)
                        }
                    },
                    errorDescription = when (sessionState.state().isBlocked()) {
                        true -> {
                            context.getString(2131953026)
                        }

                        false -> {
                            context.getString(2131953027)
                        }
                    },
                    recoveryMode = RecoveryMode.RequestPlayOptions,
                )
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }
}
