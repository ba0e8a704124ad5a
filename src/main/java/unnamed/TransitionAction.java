/*
 * A no-argument action on a Compose Transition, with the result picked by kind. Kind 0 tells
 * whether the transition is running: true when the target and current states differ, a start time
 * is recorded (not Long.MIN_VALUE), or it is seeking.
 */
package unnamed;

import androidx.compose.animation.core.Transition;

public final class TransitionAction implements NoArgAction {
    public final byte kind;
    public final Transition owner;

    public TransitionAction(Transition owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        byte b = this.kind;
        Transition transition2 = this.owner;
        switch (b) {
            case 0:
                return !Objects2.areEqual(transition2.getTargetState(), transition2.getCurrentState()) || transition2.getStartTimeNanos$animation_core() != Long.MIN_VALUE || transition2.isSeeking();
            default:
                // Any kind other than 0 yields the total duration in nanoseconds.
                // calculateTotalDurationNanos is private: the same maximum over the public animation lists.
                long maxDuration = 0L;
                for (Object animation : transition2.getAnimations()) {
                    maxDuration = Math.max(maxDuration, ((Transition.TransitionAnimationState) animation).getDurationNanos$animation_core());
                }
                // Child transitions count by their whole duration. For example, animations of 300
                // and 500 and a child of 700 give 700.
                for (Object child : transition2.getTransitions()) {
                    maxDuration = Math.max(maxDuration, ((Transition) child).getTotalDurationNanos());
                }
                return maxDuration;
        }
    }
}
