/*
 * Sends one-time "show" analytics for a skip-part annotation, choosing the events by the ordinal
 * of annotationType. Each event pair is guarded by a boolean flag on sessionController: the flag
 * is checked, cleared, and only then are the events sent. One event goes through AnalyticsTracker2
 * and the other through controller.eventTracker. Ordinal 0 covers the intro button and skip
 * element, and ordinal 1 covers credits and the next-episode element. Ordinal 1 either reports the
 * next-episode element itself or hands off to NextVideoShowTracker in the controller's coroutine
 * scope. Ordinal 2 sends a single impressions event with no flag guard.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.renritec.player.playoptionsprovider.PlayOptions

class AnnotationShowTracker(
    private val annotationType: SkipPartType,
    private val sessionController: SessionController2,
    private val playOptions: PlayOptions.Video,
    private val currentAnnotations: List<SkipCue>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The branches are chosen by ordinal position rather than by constant, so reordering
        // SkipPartType's constants would change which events are sent.
        when (annotationType.ordinal) {
            0 -> {
                val controller = sessionController
                val video = playOptions
                run {
                    // isReady works as a one-shot gate: while it is false the whole block is
                    // skipped. It is cleared before anything is sent, so a second invocation sends
                    // nothing until other code sets it back to true.
                    if (!controller.isReady) {
                        return@run
                    }
                    controller.isReady = false
                    val videoId = video.videoId
                    // The profile id is read from the player store's current session and is null
                    // when no profile is set; it is passed on as the role name.
                    val roleName = controller.config.playerStore.state.value.session.profile?.id
                    // The content type is derived from the same play options and travels as the
                    // event's analytics parameter.
                    val analyticsParam = PlayOptionsUtils.toContentType(video).paramValue
                    AnalyticsTracker2.sendEvent(
                        controller.analytics, PartSkipEvent(
                            "intro", "show", arrayOf(
                                AnalyticsParam(
                                    "video_id",
                                    videoId
                                )
                            )
                        )
                    )
                    controller.eventTracker.dispatch(
                        PartActionEvent(
                            videoId,
                            videoId,
                            roleName,
                            analyticsParam,
                            "button_show",
                            "intro_watch",
                            null
                        )
                    )
                }
                val controller2 = sessionController
                val video2 = playOptions
                run {
                    // The skip-element events use their own flag, isActive, so the button and skip
                    // events are reported independently within the same invocation.
                    if (!controller2.isActive) {
                        return@run
                    }
                    controller2.isActive = false
                    val videoId = video2.videoId
                    val roleName1 = controller2.config.playerStore.state.value.session.profile?.id
                    val analyticsParam = PlayOptionsUtils.toContentType(video2).paramValue
                    AnalyticsTracker2.sendEvent(
                        controller2.analytics, PartSkipEvent(
                            "skip_part_video", "show", arrayOf(
                                AnalyticsParam(
                                    "video_id",
                                    videoId
                                ),
                                AnalyticsParam(
                                    "type_of_part",
                                    "intro"
                                )
                            )
                        )
                    )
                    controller2.eventTracker.dispatch(
                        PartActionEvent(
                            videoId,
                            videoId,
                            roleName1,
                            analyticsParam,
                            "element_show",
                            "intro_skip",
                            null
                        )
                    )
                }
            }
            // The search returns the first annotation whose action strategy is SWITCH_VIDEO, or
            // null when none has one. A cue with null metadata or a null action does not match.
            1 -> {
                // find SWITCH_VIDEO action cue
                var switchCue = currentAnnotations.find { cue: SkipCue ->
                    cue.metadata?.action?.strategy == SkipAction.SWITCH_VIDEO
                }
                // credits show
                val controller = sessionController
                val video = playOptions
                run {
                    // isVisible gates the credits events the same way isReady gates the intro
                    // button: it is checked, then cleared, then the events are sent.
                    if (!controller.isVisible) {
                        return@run
                    }
                    controller.isVisible = false
                    val videoId = video.videoId
                    val roleName = controller.config.playerStore.state.value.session.profile?.id
                    val analyticsParam = PlayOptionsUtils.toContentType(video).paramValue
                    AnalyticsTracker2.sendEvent(
                        controller.analytics, PartSkipEvent(
                            "credits", "show", arrayOf(
                                AnalyticsParam(
                                    "video_id",
                                    videoId
                                )
                            )
                        )
                    )
                    controller.eventTracker.dispatch(
                        PartActionEvent(
                            videoId,
                            videoId,
                            roleName,
                            analyticsParam,
                            "element_show",
                            "credits_watch",
                            null
                        )
                    )
                }
                // next episode show
                val controller2 = sessionController
                val video2 = playOptions
                run {
                    // With a SWITCH_VIDEO cue present, the next-episode element is reported
                    // directly and gated by isPaused. Without one, the else path is taken under
                    // the separate isEnabled flag.
                    if (switchCue != null) {
                        if (!controller2.isPaused) {
                            return@run
                        }
                        controller2.isPaused = false
                        val videoId = video2.videoId
                        val analyticsParam = PlayOptionsUtils.toContentType(video2).paramValue
                        AnalyticsTracker2.sendEvent(
                            controller2.analytics, PartSkipEvent(
                                "skip_part_video", "show", arrayOf(
                                    AnalyticsParam(
                                        "video_id",
                                        videoId
                                    ),
                                    AnalyticsParam(
                                        "type_of_part",
                                        "next_episode"
                                    )
                                )
                            )
                        )
                        controller2.eventTracker.dispatch(
                            PartActionEvent(
                                videoId,
                                videoId,
                                analyticsParam,
                                null,
                                "element_show",
                                "next_episode",
                                null
                            )
                        )
                    } else {
                        if (!controller2.isEnabled) {
                            return@run
                        }
                        controller2.isEnabled = false
                        // Reporting is delegated to NextVideoShowTracker, launched in the
                        // controller's own scope rather than the scope passed to invoke, so it is
                        // not tied to this coroutine.
                        controller2.coroutineScope.launch(block = NextVideoShowTracker(video2, controller2))
                    }
                }
            }
            2 -> {
                val videoId = playOptions.videoId
                val authorId = playOptions.author.id.toString()
                val ui = sessionController.eventTracker
                // This list is passed unchanged as the last argument of ViewClickEvent.
                val eventParams = listOf(1, 2)
                // This branch has no gating flag, so every invocation with ordinal 2 dispatches
                // another impressions event, carrying the author id as a string.
                ui.dispatch(
                    ViewClickEvent(
                        videoId,
                        videoId,
                        "button_show",
                        "impressions",
                        authorId,
                        eventParams
                    )
                )
            }
            else -> {
                // This branch is reached only if SkipPartType has a constant with an ordinal above
                // 2.
                throw NoWhenBranchMatchedException()
            }
        }
    }
}
