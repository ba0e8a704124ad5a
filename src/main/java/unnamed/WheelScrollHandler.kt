package unnamed

import android.os.Build
import android.view.ViewConfiguration
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.sign

class WheelScrollHandler(
    val scrollLogic: ScrollLogic,
    val scrollConfig: TypedHolder2,
    val onScrollStopped: ChannelSender,
    var density: DensityConverter
) {

    /**
     * Set to true when runScroll starts and back to false when it finishes; the event handler
     * returns it when it cannot queue a delta.
     */
    var isScrolling: Boolean = false

    var receiveJob: TaskHandle? = null

    /**
     * Because the channel is unbounded, trySend fails only when it is closed; deltas wait here
     * until they are drained or awaited.
     */
    val channel = Channel<ScrollDelta>(Channel.UNLIMITED)

    /**
     * Holds two axis trackers, with x read through first and y through second.
     */
    val velocityTracker = TypedHolder(2.toByte())

    /**
     * Converts the delta with the logic's reversal, scrolls the session's scope by it and returns
     * the result converted back to a float in the same reversed direction.
     */
    fun dispatchScroll(session: ScrollSession, delta: Float): Float {
        val logic = scrollLogic
        val offset = logic.toOffset(logic.reverseDelta(delta))
        val sessionLogic = session.logic
        return logic.toFloat(logic.reverseOffset(sessionLogic.performScroll(sessionLogic.scrollScope, offset, 1)))
    }

    suspend fun dispatchWheelScroll(logic: ScrollLogic, element: ScrollDelta, speedFactor: Float, maxSpeed: Float) {
        val deltaRef = Ref.ObjectRef<ScrollDelta>()
        deltaRef.element = element
        recordVelocity(element)
        // Queued deltas are merged into the first one so a burst runs as a single animation; each
        // merged delta also feeds the velocity trackers.
        val pending = drainPending(channel)
        if (pending != null) {
            recordVelocity(pending)
            deltaRef.element = deltaRef.element.combine(pending)
        }
        val remainingRef = Ref.FloatRef()
        remainingRef.element = logic.toFloat(logic.reverseOffset(deltaRef.element.value))
        // A near-zero combined delta skips both the animation and the stop callback.
        if (isNearZero(remainingRef.element)) return

        val animationRef = Ref.ObjectRef<Any?>()
        animationRef.element = animationState(0f)
        // The refs let the animation replace the delta, remaining distance and state; the
        // remaining distance is read again after the run.
        val animation = ScrollAnimation(remainingRef, animationRef, deltaRef, speedFactor, this, maxSpeed, logic, null)
        runScroll(logic, animation)

        val tracker = velocityTracker
        // Velocities are packed with x in the high 32 bits and y in the low 32 bits.
        var velocity = packVelocity(
            (tracker.first as AxisTracker).velocity(Float.MAX_VALUE),
            (tracker.second as AxisTracker).velocity(Float.MAX_VALUE)
        )
        // Without tracked velocity, one is derived from the distance left to scroll.
        if (velocity == 0L) {
            // For example, a remaining distance of 250 with maxSpeed 5 gives speed 2.5, so the
            // axis velocity is 2500 in magnitude, with the reversed sign of the remainder.
            val speed = min(abs(remainingRef.element) / 100f, maxSpeed)
            val axisVelocity = logic.reverseDelta(sign(remainingRef.element)) * speed * 1000f
            velocity = if (axisVelocity == 0f) {
                0L
            } else if (logic.orientation == ScrollOrientation.Horizontal) {
                packVelocity(axisVelocity, 0f)
            } else {
                packVelocity(0f, axisVelocity)
            }
        }
        onScrollStopped.invoke(PackedVelocity(velocity))
    }

    /**
     * Sums the item deltas of an input event, scales them by negated scroll factors and queues the
     * result when the target can scroll that way; it returns true if the delta was queued,
     * otherwise whether an animation is running.
     */
    fun canFlingOnDragEnd(event: ListResult): Boolean {
        val density = this.density
        val viewConfiguration = scrollConfig.value as ViewConfiguration

        val sdkInt = Build.VERSION.SDK_INT
        // Above API 26 the platform scroll factor is used, otherwise 64 dp in pixels; the negation
        // flips direction, so a y delta of 1 with a factor of 64 becomes -64.
        val verticalAcceleration = -if (sdkInt > 26) {
            PlatformCompat.getVerticalScrollFactor(viewConfiguration)
        } else {
            density.dpToPx(64f)
        }
        val horizontalAcceleration = -if (sdkInt > 26) {
            PlatformCompat.getHorizontalScrollFactor(viewConfiguration)
        } else {
            density.dpToPx(64f)
        }

        // An empty item list sums to zero, so nothing is queued and last() is never reached.
        val unmodifiedVelocity = event.items.fold(PackedOffset(0L)) { acc, item ->
            acc + item.delta
        }

        val packed = unmodifiedVelocity.packed
        // Each axis is unpacked from its 32-bit half, scaled and repacked in the same layout.
        val velocityX = Float.fromBits((packed shr 32).toInt()) * horizontalAcceleration
        val velocityY = Float.fromBits((packed and 0xFFFFFFFFL).toInt()) * verticalAcceleration
        val modifiedVelocity = (velocityX.toRawBits().toLong() shl 32) or
            (velocityY.toRawBits().toLong() and 0xFFFFFFFFL)

        val logic = scrollLogic
        val velocityValue = logic.toAxisDelta(logic.reverseOffset(modifiedVelocity))
        var canScroll = false
        if (velocityValue != 0f) {
            val target = logic.target
            // Positive axis values check for room forward and negative ones for room backward, so
            // a delta in a blocked direction is not queued.
            canScroll = if (velocityValue > 0f) target.canScrollForward() else target.canScrollBackward()
        }

        if (canScroll) {
            val delta = ScrollDelta(modifiedVelocity, event.items.last().timeMillis, false)
            // The delta carries the last item's timestamp and is not immediate.
            return channel.trySend(delta).isSuccess
        }
        return isScrolling
    }

    /**
     * Splits a packed delta into x and y samples taken at the delta's time.
     */
    fun recordVelocity(delta: ScrollDelta) {
        val time = delta.timeMillis
        val value = delta.value
        val tracker = velocityTracker
        (tracker.first as AxisTracker).addSample(Float.fromBits((value shr 32).toInt()), time)
        (tracker.second as AxisTracker).addSample(Float.fromBits((value and 0xFFFFFFFFL).toInt()), time)
    }

    suspend fun runScroll(logic: ScrollLogic, animation: ScrollAnimation) {
        isScrolling = true
        // The flag is cleared only after the runner's scope finishes, child coroutines included.
        coroutineScope(ScrollRunner(null, animation, logic))
        isScrolling = false
    }

    companion object {
        // Waits up to timeoutMillis for the next delta and makes it the current one.
        @JvmStatic
        suspend fun awaitNextDelta(
            handler: WheelScrollHandler,
            deltaRef: Ref.ObjectRef<ScrollDelta>,
            remainingRef: Ref.FloatRef,
            logic: ScrollLogic,
            animationRef: Ref.ObjectRef<Any?>,
            timeoutMillis: Long
        ): Boolean {
            // A negative timeout means no wait at all.
            if (timeoutMillis < 0L) return false
            // A null result means no delta arrived in time.
            val next = withTimeoutOrNull(timeoutMillis, NextDeltaReceiver(handler, null))
            if (next != null) {
                val immediate = deltaRef.element.immediate
                val value = next.value
                val time = next.timeMillis
                // The new delta keeps the current delta's immediate flag rather than its own.
                deltaRef.element = ScrollDelta(value, time, immediate)
                remainingRef.element = logic.toAxisDelta(logic.reverseOffset(value))
                animationRef.element = animationState(0f)
                handler.recordVelocity(next)
                // Returns true only when the new delta still has distance to scroll.
                return !isNearZero(remainingRef.element)
            }
            return false
        }

        // Combines all deltas already queued in the channel, or returns null when none are.
        @JvmStatic
        fun drainPending(channel: Channel<ScrollDelta>): ScrollDelta? {
            val source = PendingDeltaSource(channel, 1.toByte())
            var sum: ScrollDelta? = null
            val iterator = iterator(PendingDeltaSequence(source, null))
            while (iterator.hasNext()) {
                var next = iterator.next()
                if (sum != null) {
                    // The first queued delta is taken as is and later ones fold in, so a, b and c
                    // become a combined with b, then with c.
                    next = sum.combine(next)
                }
                sum = next
            }
            return sum
        }
    }
}
