/*
 * Holds the final AnimationState of an animation run together with the AnimationEndReason it
 * stopped for, both fixed at construction; toString prints the reason first, then the state.
 */
package unnamed;

import androidx.compose.animation.core.AnimationEndReason;
import androidx.compose.animation.core.AnimationState;

public final class AnimationResult {
    public final AnimationState endState;

    public final AnimationEndReason endReason;

    public AnimationResult(
            AnimationState endState,
            AnimationEndReason endReason
    ) {
        this.endState = endState;
        this.endReason = endReason;
    }

    public final String toString() {
        return "AnimationResult(endReason=" + this.endReason + ", endState=" + this.endState + ')';
    }
}
