/*
 * Turns skip-intro and skip-titles button shows and clicks during video playback into analytics
 * events, sending each one to both an old-style manager and a new manager. Every public tracking
 * call launches a coroutine on an IO-dispatched scope and returns at once, so the events go out
 * asynchronously. Show events are gated by per-button flags, so each kind is sent at most once
 * until resetState re-arms them, while click events are sent on every call. Both paths read the
 * playlist id from the playlist store's current state when the coroutine runs, not when the call
 * is made.
 */
package ru.renritec.player.plugin.renritec.tv.skipintroandtitles.analytics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.analytics.old.core.manager.IAnalyticsManager
import ru.renritec.multiplatform.shared.skipintroandtitles.Annotation
import ru.renritec.multiplatform.shared.skipintroandtitles.AnnotationType
import ru.renritec.multiplatform.shared.skipintroandtitles.Strategy
import ru.renritec.multiplatform.shared.video.playlist.presentation.PlaylistStore
import ru.renritec.player.playoptionsprovider.PlayOptions
import ru.renritec.player.playoptionsprovider.mapper.getContentType

/**
 * The playlist store is used only for its selected playlist id; the video id and content type
 * always come from the play options passed to each call.
 */
internal class SkipIntroAndTitlesAnalyticsTrackerImpl(
    private val oldAnalyticsManager: IAnalyticsManager,
    private val newAnalyticsManager: AnalyticsManager,
    private val playlistStore: PlaylistStore
) : SkipIntroAndTitlesAnalyticsTracker {

    /**
     * Dispatchers.IO runs coroutines on a thread pool, so two launched coroutines may run at the
     * same time on different threads while reading and writing the plain show flags below.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    // Each show event is sent only once until resetState() is called
    private var isNeedSendShowSeeIntroButtonEvent = true
    private var isNeedSendShowSkipIntroButtonEvent = true
    private var isNeedSendShowSeeTitlesButtonEvent = true
    private var isNeedSendShowSkipTitlesButtonEvent = true
    private var isNeedSendShowNextEpisodeButtonEvent = true

    /**
     * Maps one button appearance to the show events it implies: an intro annotation stands for
     * both the see and skip buttons, and a titles annotation stands for the see button plus one
     * follow-up button.
     */
    override fun trackButtonShow(
        annotationType: AnnotationType,
        playOptions: PlayOptions.Video,
        currentAnnotations: List<Annotation>
    ) {
        scope.launch {
            when (annotationType) {
                AnnotationType.SKIP_INTRO -> {
                    trackShowSeeIntroButton(playOptions)
                    trackShowSkipIntroButton(playOptions)
                }

                AnnotationType.SKIP_TITLES -> {
                    // The follow-up is the next-episode button when any current annotation has an
                    // on-click strategy of SWITCH_VIDEO; a null params or onClick counts as no
                    // match, and an empty list gives false. Example: strategies [HIDE,
                    // SWITCH_VIDEO] pick next episode, [HIDE, SEEK_EXACTLY] pick skip titles.
                    val isShowNextEpisodeButton = currentAnnotations.any { annotation ->
                        annotation.params?.onClick?.strategy == Strategy.SWITCH_VIDEO
                    }
                    // The see-titles event is tried in both cases; each helper checks only its own
                    // flag, so a repeat call sends just the events not yet sent.
                    trackShowSeeTitlesButton(playOptions)
                    if (isShowNextEpisodeButton) {
                        trackShowNextEpisodeButton(playOptions)
                    } else {
                        trackShowSkipTitlesButton(playOptions)
                    }

                }
            }
        }
    }

    /**
     * Click events have no once-only gate: each call sends one old and one new event, or nothing
     * when the strategy has no mapping for the annotation type.
     */
    override fun trackButtonClick(
        annotationType: AnnotationType,
        strategy: Strategy,
        playOptions: PlayOptions.Video,
        selectedVideoId: String,
        isAutoTriggered: Boolean
    ) {
        scope.launch {
            val contentId = playOptions.videoId
            // Null when no playlist is selected; the new events then carry a null
            // content_playlist_id.
            val contentPlaylistId = playlistStore.state.value.selection.playlistId?.id
            val contentType = playOptions.getContentType().paramValue
            when (annotationType) {
                AnnotationType.SKIP_INTRO -> {
                    // HIDE counts as choosing to see the intro, SEEK_EXACTLY and OPEN_POP_UP both
                    // count as skipping it, and any other strategy, SWITCH_VIDEO included, sends
                    // nothing for an intro annotation.
                    when (strategy) {
                        Strategy.HIDE -> {
                            oldAnalyticsManager.sendEvent(
                                SeeIntroButtonClickEventOld(videoId = contentId)
                            )
                            newAnalyticsManager.trackEvent(
                                SeeIntroButtonClickEvent(
                                    videoId = contentId,
                                    contentPlaylistId = contentPlaylistId,
                                    contentType = contentType
                                )
                            )
                        }

                        Strategy.SEEK_EXACTLY, Strategy.OPEN_POP_UP -> {
                            oldAnalyticsManager.sendEvent(
                                SkipIntroButtonClickEventOld(videoId = contentId)
                            )
                            newAnalyticsManager.trackEvent(
                                SkipIntroButtonClickEvent(
                                    videoId = contentId,
                                    contentPlaylistId = contentPlaylistId,
                                    contentType = contentType
                                )
                            )
                        }

                        else -> Unit
                    }
                }

                AnnotationType.SKIP_TITLES -> {
                    when (strategy) {
                        Strategy.HIDE -> {
                            oldAnalyticsManager.sendEvent(
                                SeeTitlesButtonClickEventOld(videoId = contentId)
                            )
                            newAnalyticsManager.trackEvent(
                                SeeTitlesButtonClickEvent(
                                    videoId = contentId,
                                    contentPlaylistId = contentPlaylistId,
                                    contentType = contentType
                                )
                            )
                        }

                        Strategy.SEEK_EXACTLY, Strategy.OPEN_POP_UP -> {
                            oldAnalyticsManager.sendEvent(
                                SkipTitlesButtonClickEventOld(videoId = contentId)
                            )
                            newAnalyticsManager.trackEvent(
                                SkipTitlesButtonClickEvent(
                                    videoId = contentId,
                                    contentPlaylistId = contentPlaylistId,
                                    contentType = contentType
                                )
                            )
                        }

                        // Only titles annotations map SWITCH_VIDEO to a next-episode click, and
                        // this is the only branch that uses selectedVideoId and isAutoTriggered.
                        Strategy.SWITCH_VIDEO -> {
                            // The old event puts the selected video id in its videoId field, while
                            // the new event below keeps the current video as videoId and passes
                            // the selected one as contentId.
                            oldAnalyticsManager.sendEvent(
                                NextEpisodeButtonClickEventOld(
                                    videoId = selectedVideoId,
                                    isAutoTrigger = isAutoTriggered
                                )
                            )
                            newAnalyticsManager.trackEvent(
                                NextEpisodeButtonClickEvent(
                                    videoId = contentId,
                                    contentType = contentType,
                                    isAutoTriggered = isAutoTriggered,
                                    contentId = selectedVideoId,
                                    contentPlaylistId = contentPlaylistId,
                                )
                            )
                        }

                        else -> Unit
                    }
                }
            }
        }
    }

    /**
     * Runs on the caller's thread rather than the scope, and sets every show flag back to true so
     * the next trackButtonShow call sends those events again.
     */
    override fun resetState() {
        isNeedSendShowSeeIntroButtonEvent = true
        isNeedSendShowSkipIntroButtonEvent = true
        isNeedSendShowSeeTitlesButtonEvent = true
        isNeedSendShowSkipTitlesButtonEvent = true
        isNeedSendShowNextEpisodeButtonEvent = true
    }

    /**
     * The flag is cleared before the events are built, so any later call finds it false and
     * returns without sending; the other show helpers follow the same order.
     */
    private fun trackShowSeeIntroButton(playOptions: PlayOptions.Video) {
        if (isNeedSendShowSeeIntroButtonEvent) {
            isNeedSendShowSeeIntroButtonEvent = false
            val contentId = playOptions.videoId
            val contentPlaylistId = playlistStore.state.value.selection.playlistId?.id
            val contentType = playOptions.getContentType().paramValue
            oldAnalyticsManager.sendEvent(
                ShowSeeIntroButtonEventOld(
                    videoId = contentId
                )
            )
            newAnalyticsManager.trackEvent(
                ShowSeeIntroButtonEvent(
                    videoId = contentId,
                    contentPlaylistId = contentPlaylistId,
                    contentType = contentType
                )
            )
        }
    }

    private fun trackShowSkipIntroButton(playOptions: PlayOptions.Video) {
        if (isNeedSendShowSkipIntroButtonEvent) {
            isNeedSendShowSkipIntroButtonEvent = false
            val contentId = playOptions.videoId
            val contentPlaylistId = playlistStore.state.value.selection.playlistId?.id
            val contentType = playOptions.getContentType().paramValue
            oldAnalyticsManager.sendEvent(
                ShowSkipIntroButtonEventOld(
                    videoId = contentId
                )
            )
            newAnalyticsManager.trackEvent(
                ShowSkipIntroButtonEvent(
                    videoId = contentId,
                    contentPlaylistId = contentPlaylistId,
                    contentType = contentType
                )
            )
        }
    }

    private fun trackShowSeeTitlesButton(playOptions: PlayOptions.Video) {
        if (isNeedSendShowSeeTitlesButtonEvent) {
            isNeedSendShowSeeTitlesButtonEvent = false
            val contentId = playOptions.videoId
            val contentPlaylistId = playlistStore.state.value.selection.playlistId?.id
            val contentType = playOptions.getContentType().paramValue
            oldAnalyticsManager.sendEvent(
                ShowSeeTitlesButtonEventOld(
                    videoId = contentId
                )
            )
            newAnalyticsManager.trackEvent(
                ShowSeeTitlesButtonEvent(
                    videoId = contentId,
                    contentPlaylistId = contentPlaylistId,
                    contentType = contentType
                )
            )
        }
    }

    private fun trackShowSkipTitlesButton(playOptions: PlayOptions.Video) {
        if (isNeedSendShowSkipTitlesButtonEvent) {
            isNeedSendShowSkipTitlesButtonEvent = false
            // Unlike the other show helpers, the sends here run in a further coroutine on the same
            // scope, so this helper returns once the flag is cleared and the two events are sent
            // later from that separate coroutine.
            scope.launch {
                val contentId = playOptions.videoId
                val contentPlaylistId = playlistStore.state.value.selection.playlistId?.id
                val contentType = playOptions.getContentType().paramValue
                oldAnalyticsManager.sendEvent(
                    ShowSkipTitlesButtonEventOld(
                        videoId = contentId
                    )
                )
                newAnalyticsManager.trackEvent(
                    ShowSkipTitlesButtonEvent(
                        videoId = contentId,
                        contentPlaylistId = contentPlaylistId,
                        contentType = contentType
                    )
                )
            }
        }
    }

    /**
     * The new show event here carries only the video id and playlist id, with no content type, and
     * the playlist id is read inline at construction.
     */
    private fun trackShowNextEpisodeButton(playOptions: PlayOptions.Video) {
        if (isNeedSendShowNextEpisodeButtonEvent) {
            isNeedSendShowNextEpisodeButtonEvent = false
            val contentId = playOptions.videoId
            val contentType = playOptions.getContentType().paramValue
            oldAnalyticsManager.sendEvent(
                ShowNextEpisodeButtonEventOld(
                    videoId = contentId
                )
            )
            newAnalyticsManager.trackEvent(
                NextEpisodeButtonShowEvent(
                    videoId = contentId,
                    contentPlaylistId = playlistStore.state.value.selection.playlistId?.id
                )
            )
        }
    }
}
