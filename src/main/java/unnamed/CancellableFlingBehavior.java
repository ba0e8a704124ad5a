/*
 * Runs a fling through a scroll scope, refusing a non-zero velocity when scrolling is not allowed,
 * and returns the velocity left over after the decay.
 */
package unnamed;

import androidx.compose.foundation.gestures.FlingCancellationException;

public final class CancellableFlingBehavior implements FlowScope {

    public final ScrollScope scrollScope;
    public final CoroutineScopeLike flingDecay;

    public CancellableFlingBehavior(final ScrollScope scrollScope, final CoroutineScopeLike flingDecay) {
        this.scrollScope = scrollScope;
        this.flingDecay = flingDecay;
    }

    @Override
    public final float performFling(final float initialVelocity) {
        final ScrollScope scrollScope = this.scrollScope;
        // A non-zero delta may only be consumed while the scope still allows scrolling
        if (Math.abs(initialVelocity) != 0.0f && !((Boolean) scrollScope.canScroll.invoke())) {
            throw new FlingCancellationException("The fling animation was cancelled");
        }

        // Velocity is converted to the scope's internal form and packed into a long before
        // computeFling; the returned long is unpacked and converted back the same way.
        final long packedVelocity = scrollScope.toPackedVector(scrollScope.toInternalVelocity(initialVelocity));
        final long remainingVelocity = this.flingDecay.computeFling(2, packedVelocity);

        return scrollScope.toFloatVelocity(scrollScope.fromPackedVector(remainingVelocity));
    }
}
