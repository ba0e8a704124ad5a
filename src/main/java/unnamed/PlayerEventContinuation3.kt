/*
 * Turns each player event into tracker state changes and emitted tracker events. create binds the
 * incoming event, and invokeSuspend branches on its type. Playback start resets the status flags
 * and the queue, reads the player position on the main dispatcher, emits a start event, and then
 * runs a further tracker step on the immediate main dispatcher. Playback stop clears the flags and
 * resets a nonzero event count, which notifies the status listener with a snapshot. Events of any
 * other type are ignored.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PlayerEventContinuation3(
    private val tracker: PlayerAdsTracker,
    private val player: PlayerState,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    private lateinit var playerEvent: PlayerEvent2

    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> {
        val lambda = PlayerEventContinuation3(tracker, player, completion)
        lambda.playerEvent = value as PlayerEvent2
        return lambda
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<Any?>) as PlayerEventContinuation3).invokeSuspend(Unit)
    }

    override suspend fun invokeSuspend(result: Any): Any {
        val event = playerEvent
        when (event) {
            is ScreenEvent -> {
                val source = event.source
                // A null source gives a null content id; the event is still emitted.
                val contentId = source?.let { PlayOptionsUtils.getVideoId(it) }
                tracker.emitEvent(ItemSpecEvent(contentId))
            }

            is PlayerState2 -> {
                val items = event.items
                tracker.playingState = items
                tracker.emitEvent(ItemListEvent(items))
            }

            is PlaybackStarted -> {
                val status = tracker.playbackStatus
                status.isActive.set(true)
                status.isFinished.set(false)
                tracker.queue.items.clear()
                // The position is read on Main before the start event is built, and the step's
                // result must be a Number.
                val position = (withContext(Dispatchers.Main, PlayerPositionContinuation(player, null)) as Number).toLong()
                val source = event.source
                val contentId = source?.let { PlayOptionsUtils.getVideoId(it) }
                tracker.emitEvent(PlayStartedEvent(position, contentId, event.value))
                withContext(Dispatchers.Main.immediate, TrackerPlayerContinuation(tracker, player, null))
            }

            is PlaybackStopped -> {
                val status = tracker.playbackStatus
                status.isActive.set(false)
                status.isFinished.set(true)
                status.isPending.set(false)
                val count = status.eventCount
                // The listener is notified only when the count actually changes, so a stop with a
                // count already at zero stays silent.
                if (count.get() != 0) {
                    count.set(0)
                    status.onChange.invoke(status.snapshot())
                }
                tracker.emitEvent(PlayStoppedEvent(event.value))
            }

            is PlaybackReleased -> {
                tracker.emitEvent(ReleasedEvent)
            }
        }
        return Unit
    }
}
