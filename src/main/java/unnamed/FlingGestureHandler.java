/*
 * Drives a drag along the owner's orientation from pointer input. startTouch, beginFling and
 * resetState each reuse a lazily created state object and point activeState at it. performFling
 * creates the velocity tracker, feeds the first movement and sends DragStart when the owner's
 * canDrag allows. addMovement relies on that tracker and on the samples performFling clears; it
 * feeds later movement and sends DragUpdate events that average the latest deltas. lastPosition
 * and accumulatedDelta, shared by both, track how far the owner itself moved in the root between
 * events.
 */
package unnamed;

import java.util.ArrayList;

public final class FlingGestureHandler {
    public final GestureOwner owner;
    public TimedEntry2 touchState;
    public PendingState pendingState;
    public FlingStateData flingState;
    public FrameState pressState;
    public UiHelpers activeState;
    public Content2 velocityTracker;
    /**
     * Passed to trackMovement on every tracked movement; nothing else here reads it.
     */
    public final SampleRing pendingSamples;
    /**
     * Holds at most three packed deltas that addMovement averages; index is the next slot to
     * overwrite once all three are filled.
     */
    public final SampleRing samples;
    public long lastPosition;
    public long accumulatedDelta;
    public DragAxisTracker scrollMotion;


    public FlingGestureHandler(GestureOwner owner) {
        this.owner = owner;
        SampleRing pending = new SampleRing();
        pending.values = new ArrayList<>();
        this.pendingSamples = pending;
        SampleRing recent = new SampleRing();
        recent.values = new ArrayList<>();
        this.samples = recent;
        // two packed NaN floats mark a position that has not been set yet
        this.lastPosition = 9205357640488583168L;
        this.accumulatedDelta = 0L;

    }

    public static void startTouch(FlingGestureHandler owner, Pointer point, long position, long unconsumedDelta, int filterState) {
        // bit 4 of the mask means unconsumedDelta was left at its default
        if ((filterState & 4) != 0) {
            unconsumedDelta = 0;
        }

        // Created once with no pointer and a Long.MAX_VALUE position, then overwritten on every
        // touch.
        FrameState state = owner.pressState;
        if (state == null) {
            state = new FrameState();
            state.pointer = null;
            state.position = Long.MAX_VALUE;
            state.handled = false;
            owner.pressState = state;
        }
        state.pointer = point;
        state.position = position;
        GestureOwner gestureOwner = owner.owner;

        DragAxisTracker currentStrategy = owner.scrollMotion;
        Orientation2 currentOrientation = gestureOwner.orientation;
        // A new tracker takes only the orientation; an existing one also takes the unconsumed
        // delta.
        if (currentStrategy == null) {
            owner.scrollMotion = new DragAxisTracker(currentOrientation);
        } else {
            currentStrategy.orientation = currentOrientation;
            currentStrategy.pendingDelta = unconsumedDelta;
        }


        // handled is cleared on every touch, including when the state object is reused.
        state.handled = false;
        owner.activeState = state;
    }

    /**
     * Puts the pending state back to NotInitialized and inactive, creating it on first use, and
     * makes it the active state.
     */
    public final void resetState() {
        PendingState pendingState = this.pendingState;
        PendingStatus status = PendingStatus.NotInitialized;
        if (pendingState == null) {
            pendingState = new PendingState();
            pendingState.status = status;
            pendingState.active = false;
            PendingState state = pendingState;
            this.pendingState = state;
        }
        pendingState.status = status;
        pendingState.active = false;
        activeState = pendingState;
    }

    public final void beginFling(Pointer point, long position, DragAxisTracker dragAxisTracker) {
        FlingStateData state = this.flingState;
        if (state == null) {
            state = new FlingStateData();
            state.pointer = null;
            state.position = Long.MAX_VALUE;
            this.flingState = state;
        }
        state.pointer = point;
        state.position = position;
        // The tracker's pending delta is dropped when the fling begins.
        dragAxisTracker.pendingDelta = 0L;
        this.activeState = state;
    }

    /**
     * Reports an error if performFling has not yet created the tracker.
     */
    public final Content2 getVelocityTracker() {
        Content2 capturedCallback = this.velocityTracker;
        if (capturedCallback == null) {
            ErrorUtils.throwIllegalArgumentMessage("Velocity Tracker not initialized.");
        } else {
            return capturedCallback;
        }
        return null;
    }

    public final void addMovement(Pointer pointerId, IndirectPointerAxis eventTime, long mode) {
        // The owner's current offset in the root; a change since the previous event is added to
        // accumulatedDelta, except on the first event after construction.
        long now = BufferUtil.coordinatesOf(owner).positionInRoot(0L);
        if (!PackedOffset.areEqual(lastPosition, 9205357640488583168L) &&
                !PackedOffset.areEqual(now, lastPosition)) {
            accumulatedDelta = PackedOffset.plus(accumulatedDelta, PackedOffset.minus(now, lastPosition));
        }
        lastPosition = now;
        Orientation2 axis = owner.orientation;
        PointerConfig defaults = PointerDefaults.current;
        float velocity = 2.0f;
        // Only the delta component along the axis is tested: vertical reads the low 32 bits (y),
        // any other orientation the high 32 bits (x). With x 0.5 and y 3.0, a vertical drag passes
        // the 2.0 threshold and a horizontal one sends nothing.
        if (Math.abs(Float.intBitsToFloat((int) (axis == Orientation2.Vertical ? mode & 0xFFFFFFFFL : mode >> 32))) > velocity) {
            AppUtils3.trackMovement(getVelocityTracker(), pointerId, owner.orientation, eventTime, pendingSamples, accumulatedDelta);

            float x, y;
            SampleRing samples = this.samples;
            ArrayList velocities = samples.values;
            // The first three samples are appended; after that each one overwrites the slot at
            // index, so a fourth replaces slot 0 and index moves to 1.
            if (velocities.size() == 3) velocities.set(samples.index++, new PackedOffset(mode));
            else velocities.add(new PackedOffset(mode));

            // Wraps index so the oldest of the three samples is replaced next.
            if (samples.index == 3) samples.index = 0;

            ArrayList vx = velocities;
            ArrayList vy = velocities;

            ArrayList xValues = new ArrayList(vx.size());
            vx = velocities;
            int i = vx.size();
            for (int j = 0; j < i; ++j) {
                xValues.add(Float.intBitsToFloat((int) (((PackedOffset) vx.get(j)).packedValue >> 32)));
            }
            // Mean of the high halves; for example, x values 1, 2 and 6 average to 3.
            x = (float) CollectionUtils.average(xValues);

            ArrayList yValues = new ArrayList(vy.size());
            vy = velocities;
            i = vy.size();
            for (int j = 0; j < i; ++j) {
                yValues.add(Float.intBitsToFloat((int) (((PackedOffset) vy.get(j)).packedValue & 0xFFFFFFFFL)));
            }
            y = (float) CollectionUtils.average(yValues);

            // Repacks the averaged x into the high 32 bits and y into the low 32 bits for the
            // DragUpdate.
            DragUpdate value = new DragUpdate(true, (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xFFFFFFFFL);
            owner.sendDragEvent(value);
        }
    }

    public final void performFling(Pointer pointerId, Pointer queryArg, IndirectPointerAxis useCaptionWildcard, long filterName) {
        if (velocityTracker == null) {
            // Created on the first fling and kept for later ones.
            velocityTracker = new Content2((byte) 24);
        }
        // Owner movement is counted afresh from here, so earlier shifts do not carry into the new
        // gesture.
        accumulatedDelta = 0L;
        AppUtils3.trackMovement(getVelocityTracker(), pointerId, owner.orientation, useCaptionWildcard, pendingSamples, accumulatedDelta);

        long offset = AppUtils3.positionOf(queryArg, owner.orientation, useCaptionWildcard);
        // The start delta is queryArg's position on the axis minus filterName, both as packed
        // offsets.
        long velocity = PackedOffset.minus(offset, filterName);

        if ((boolean) owner.canDrag.invoke(new PointerKind(1))) {
            // Baseline for addMovement's owner offset check, taken only when a drag starts.
            lastPosition = BufferUtil.coordinatesOf(owner).positionInRoot(0L);
            owner.sendDragEvent(new DragStart(velocity));
        }
        // Averaging in addMovement starts over with each fling, whether or not DragStart was sent.
        samples.index = 0;
        samples.values.clear();
    }
}
