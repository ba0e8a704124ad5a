/*
 * Reports one skip-part control being pressed or fired automatically. The part type and the chosen
 * action pick which analytics event goes to AnalyticsTracker2 and which action event goes to
 * controller.listener. The credits and intro cases send both kinds of event, while the next-timer
 * case sends only a ViewClickEvent. Identifiers used by the branches are read up front from
 * playOptions and the controller's playlist store, so events from one invocation agree on them.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import ru.renritec.player.playoptionsprovider.PlayOptions

class PartClickCoroutine(
    private val playOptions: PlayOptions.Video,
    private val controller: SessionController,
    private val annotationType: SkipPartType,
    private val strategy: SkipAction,
    private val selectedVideoId: String,
    private val isAutoTriggered: Boolean,
    private val viewId: String,
    private val buttonPosition: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val videoId = playOptions.videoId
        // authorId is used only by the NEXT_TIMER branch, as the ViewClickEvent value.
        val authorId = playOptions.author.id.toString()
        // The cast assumes the playlist store's current state is a ListHolder; any other state
        // type throws ClassCastException before anything is sent, even for NEXT_TIMER, which never
        // uses plId.
        val holder = controller.scheduler.playlistStore.state.value as ListHolder
        // plId is null when the selection has no playlist, and every PartActionEvent then carries
        // a null pl.
        val plId = holder.selection.playlist?.id
        val paramValue = playOptions.toAdvertPlayerSessionId().paramValue
        when (annotationType) {
            SkipPartType.CREDITS -> {
                // For credits, any strategy other than the ones handled below sends nothing.
                when (strategy) {
                    // AUTO_SKIP is reported exactly like SKIP, with eventAction click and no auto
                    // marker; only NEXT_EPISODE distinguishes automatic triggering.
                    SkipAction.SKIP,
                    SkipAction.AUTO_SKIP -> {
                        AnalyticsTracker2.sendEvent(
                            controller.config,
                            PartSkipEvent(
                                eventCategory = "skip_part_video",
                                eventAction = "click",
                                params = arrayOf(
                                    AnalyticsParam("video_id", videoId),
                                    AnalyticsParam("type_of_part", "credits"),
                                )
                            )
                        )
                        // Credits listener events use the action element_click, while the matching
                        // intro events below use button_click.
                        controller.listener.send(
                            PartActionEvent(
                                videoId = videoId,
                                attachedVideoId = videoId,
                                pl = plId,
                                sessionId = paramValue,
                                action = "element_click",
                                value = "credits_skip",
                                buttonId = null,
                            )
                        )
                    }

                    // Watching credits is reported under category credits with only the video id
                    // and no type_of_part parameter.
                    SkipAction.WATCH -> {
                        AnalyticsTracker2.sendEvent(
                            controller.config,
                            PartSkipEvent(
                                eventCategory = "credits",
                                eventAction = "click",
                                params = arrayOf(
                                    AnalyticsParam("video_id", videoId),
                                )
                            )
                        )
                        controller.listener.send(
                            PartActionEvent(
                                videoId = videoId,
                                attachedVideoId = videoId,
                                pl = plId,
                                sessionId = paramValue,
                                action = "element_click",
                                value = "credits_watch",
                                buttonId = null,
                            )
                        )
                    }

                    // For NEXT_EPISODE, selectedVideoId, not the playing videoId, fills the
                    // analytics video_id and the listener's attachedVideoId, while videoId stays
                    // the current one.
                    SkipAction.NEXT_EPISODE -> {
                        AnalyticsTracker2.sendEvent(
                            controller.config,
                            PartSkipEvent(
                                eventCategory = "skip_part_video",
                                eventAction = if (isAutoTriggered) {
                                    "auto"
                                } else {
                                    "click"
                                },
                                params = arrayOf(
                                    AnalyticsParam("video_id", selectedVideoId),
                                    AnalyticsParam("type_of_part", "next_episode"),
                                )
                            )
                        )
                        // Example: an automatic trigger sends analytics action auto and listener
                        // action AUT, while a manual one sends click and element_click.
                        val viewClickEventValue = if (isAutoTriggered) {
                            "AUT"
                        } else {
                            "element_click"
                        }
                        // Only this credits event carries a buttonId, taken from viewId; the other
                        // PartActionEvents pass null.
                        controller.listener.send(
                            PartActionEvent(
                                videoId = videoId,
                                attachedVideoId = selectedVideoId,
                                pl = plId,
                                sessionId = paramValue,
                                action = viewClickEventValue,
                                value = "next_episode",
                                buttonId = viewId
                            )
                        )
                    }

                    else -> Unit
                }
            }

            // INTRO mirrors CREDITS with type intro and listener action button_click, but it has
            // no NEXT_EPISODE case, so that strategy sends nothing here.
            SkipPartType.INTRO -> {
                when (strategy) {
                    SkipAction.SKIP,
                    SkipAction.AUTO_SKIP -> {
                        AnalyticsTracker2.sendEvent(
                            controller.config,
                            PartSkipEvent(
                                eventCategory = "skip_part_video",
                                eventAction = "click",
                                params = arrayOf(
                                    AnalyticsParam("video_id", videoId),
                                    AnalyticsParam("type_of_part", "intro"),
                                )
                            )
                        )
                        controller.listener.send(
                            PartActionEvent(
                                videoId = videoId,
                                attachedVideoId = videoId,
                                pl = plId,
                                sessionId = paramValue,
                                action = "button_click",
                                value = "intro_skip",
                                buttonId = null,
                            )
                        )
                    }

                    // As with credits, watching the intro sends category intro with the video id
                    // only.
                    SkipAction.WATCH -> {
                        AnalyticsTracker2.sendEvent(
                            controller.config,
                            PartSkipEvent(
                                eventCategory = "intro",
                                eventAction = "click",
                                params = arrayOf(
                                    AnalyticsParam("video_id", videoId),
                                )
                            )
                        )
                        controller.listener.send(
                            PartActionEvent(
                                videoId = videoId,
                                attachedVideoId = videoId,
                                pl = plId,
                                sessionId = paramValue,
                                action = "button_click",
                                value = "intro_watch",
                                buttonId = null,
                            )
                        )
                    }

                    else -> Unit
                }
            }

            // NEXT_TIMER ignores strategy and sends no analytics event, only a ViewClickEvent to
            // the listener.
            SkipPartType.NEXT_TIMER -> {
                // Example: a timeout sends action timeout with buttonId [1], while a manual press
                // on the button at position 3 sends button_click with [3].
                controller.listener.send(
                    ViewClickEvent(
                        attachedVideoId = videoId,
                        videoId = videoId,
                        action = if (isAutoTriggered) {
                            "timeout"
                        } else {
                            "button_click"
                        },
                        value = authorId,
                        buttonId = if (isAutoTriggered) listOf(1)
                        else listOf(buttonPosition),
                    )
                )
            }
        }
    }
}
