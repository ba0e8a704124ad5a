/*
 * Completion callback for a worker. If the throwable is a WorkerStoppedException, its code is
 * written to the worker's stopReason, but only while stopReason still holds -256. In every case it
 * then calls cancel(false) on the delayed task.
 */
package unnamed;

import kotlin.Unit;
import androidx.work.impl.WorkerStoppedException;

public final class WorkerStoppedCallback extends LambdaBase implements OneArgFunction {
    final WorkerHandle worker;
    final Delayed2 delayed;

    public WorkerStoppedCallback(WorkerHandle worker, Delayed2 delayed) {
        super(1);
        this.worker = worker;
        this.delayed = delayed;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable throwable = (Throwable)obj;
        if(throwable instanceof WorkerStoppedException) {
            WorkerHandle target = this.worker;
            int code = ((WorkerStoppedException)throwable).a();
            // compareAndSet makes the first recorded reason stick; later stop codes leave it
            // unchanged.
            target.stopReason.compareAndSet(-256, code);
        }
        this.delayed.cancel(false);
        return Unit.INSTANCE;
    }
}
