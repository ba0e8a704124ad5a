package unnamed;

public final class AnimationResult {
    public final AnimationState2 endState;

    public final AnimationEndReason endReason;

    public AnimationResult(
            AnimationState2 endState,
            AnimationEndReason endReason
    ) {
        this.endState = endState;
        this.endReason = endReason;
    }

    public final String toString() {
        return "AnimationResult(endReason=" + this.endReason + ", endState=" + this.endState + ')';
    }
}
