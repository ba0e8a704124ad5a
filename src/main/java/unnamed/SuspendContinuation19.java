/*
 * Resume handle for a putResponse call. It stores the resumed value, sets the high bit of
 * resumeLabel and calls putResponse again with null for the first two arguments and itself as the
 * continuation.
 */
package unnamed;

public final class SuspendContinuation19 extends Continuation2 {
	final ResourceCache2 owner;
	int resumeLabel;
	Object result;
	Object savedState0;
	Object savedState1;
	Object savedState2;
	int savedInt6;

	public SuspendContinuation19(ResourceCache2 owner, Continuation2 completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object resultValue) {
		this.result = resultValue;
		this.resumeLabel |= Integer.MIN_VALUE;
		return this.owner.putResponse(null, null, this);
	}
}
