package unnamed;

/**
 * Continuation that stores the resumed result, sets the sign bit of label so it turns negative,
 * and re-enters owner.checkOnboardingStatus with itself.
 */
public final class SuspendContinuation11 extends Continuation2 {
    int label;
    Object result;
    final OnboardingStatusChecker owner;

    public SuspendContinuation11(OnboardingStatusChecker owner, Continuation2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.checkOnboardingStatus(this);
    }
}
