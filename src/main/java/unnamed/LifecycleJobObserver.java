/*
 * Handles each event passed to X in a fixed order. The target event starts a job and stops there.
 * The destroy event cancels and forgets the job. ON_DESTROY then resumes the continuation. jobRef
 * is a shared holder, so the job stays visible to whoever created this observer.
 */
package unnamed;

/**
 * Launches [block] under the lock of [flow] when [targetEvent] arrives, cancels the launched
 * job on [destroyEvent] and resumes [continuation] once the lifecycle is destroyed.
 */
public final class LifecycleJobObserver implements yg7 {
	public final mg7 targetEvent;
	public final kotlin.jvm.internal.Ref.ObjectRef jobRef;
	public final kotlinx.coroutines.CoroutineScope scope;
	public final mg7 destroyEvent;
	public final zq1 continuation;
	public final zr8 flow;
	public final kotlin.jvm.functions.Function2 block;

	public LifecycleJobObserver(mg7 targetEvent, kotlin.jvm.internal.Ref.ObjectRef jobRef,
	                     kotlinx.coroutines.CoroutineScope scope, mg7 destroyEvent, zq1 continuation,
	                     zr8 flow, kotlin.jvm.functions.Function2 block) {
		this.targetEvent = targetEvent;
		this.jobRef = jobRef;
		this.scope = scope;
		this.destroyEvent = destroyEvent;
		this.continuation = continuation;
		this.flow = flow;
		this.block = block;
	}

	@Override
	public final void X(androidx.lifecycle.LifecycleOwner owner, mg7 event) {
		mg7 targetEvent = this.targetEvent;

		kotlin.jvm.internal.Ref.ObjectRef jobRef = this.jobRef;
		if (event == targetEvent) {
			WithLockContinuation lockedBlock = new WithLockContinuation(this.flow, this.block, null);
			// The Job returned by uo8.Q is kept so that a later destroy event can reach it. The
			// early return skips the checks below for this event.
			jobRef.element = uo8.Q(this.scope, null, null, lockedBlock, 3);
			return;
		}
		if (event == this.destroyEvent) {
			kotlinx.coroutines.Job job = (kotlinx.coroutines.Job) jobRef.element;
			if (job != null) {
				job.c(null);
			}

			// Clearing the holder leaves nothing to cancel if the destroy event arrives again.
			jobRef.element = null;
		}

		if (event == mg7.ON_DESTROY) {
			this.continuation.resumeWith(kotlin.Unit.INSTANCE);
		}

	}
}
