package unnamed;

public final class TransitionAction implements NoArgAction {
    public final byte kind;
    public final Transition2 owner;

    public TransitionAction(Transition2 owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        byte b = this.kind;
        Transition2 transition2 = this.owner;
        switch (b) {
            case 0:
                // Running while the target differs from the current state, a start time is set
                // (Long.MIN_VALUE means none), or seeking is on.
                return !Objects2.areEqual(((AnimatedValue) transition2.targetState).getValue(), transition2.transitionState.getCurrentState()) || transition2.startTime.getLongValue() != Long.MIN_VALUE || ((Boolean) ((AnimatedValue) transition2.seeking).getValue()).booleanValue();
            default:
                // Any kind other than 0 yields the total duration in nanoseconds.
                return transition2.calculateTotalDurationNanos();
        }
    }
}
