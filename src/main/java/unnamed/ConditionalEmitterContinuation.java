/*
 * Continuation object for ConditionalEmitter.emit: invokeSuspend saves the resumed value, sets the
 * sign bit of label and calls emit again with itself as the continuation.
 */
package unnamed;

public final class ConditionalEmitterContinuation extends Continuation2 {

	Object L$0;
	int label;
	Object result;
	final ConditionalEmitter this$0;

	public ConditionalEmitterContinuation(ConditionalEmitter emitter, kotlin.coroutines.Continuation completion) {
		super(completion);
		this$0 = emitter;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		this.label |= Integer.MIN_VALUE;
		return this.this$0.emit(null, this);
	}
}
