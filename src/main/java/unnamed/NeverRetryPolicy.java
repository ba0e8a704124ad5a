/*
 * Job whose children's failures are not passed up to cancel the job itself.
 */
package unnamed;

public final class NeverRetryPolicy extends kotlinx.coroutines.JobImpl {
    @Override
    public final boolean childCancelled(Throwable cause) {
        return false;
    }

    public NeverRetryPolicy(kotlinx.coroutines.Job parent) {
        super(parent);
    }
}
