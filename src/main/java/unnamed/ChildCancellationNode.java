/*
 * Job node that ties getJob() to parentJob: when the node is cancelled it calls
 * parentJob.parentCancelled with getJob(), and both cause checks and getParent answer from
 * getJob().
 */
package unnamed;

public final class ChildCancellationNode extends JobSupportNode implements ChildCancellationHandle {
    public final ActiveJob parentJob;

    public ChildCancellationNode(ActiveJob parent) {
        this.parentJob = parent;
    }

    @Override // unnamed.ChildCancellationHandle
    public final boolean notifyChildCancelled(Throwable cause) {
        return getJob().isCancellationCause(cause);
    }

    @Override // unnamed.ChildCancellationHandle
    public final JobHandle getParent() {
        return getJob();
    }

    @Override
    public final boolean isDispatchNeeded() {
        return true;
    }

    @Override
    public final void onCancelled(Throwable th) {
        // It passes the node's own job, not parentJob itself.
        this.parentJob.parentCancelled(getJob());
    }
}
