package unnamed;

import androidx.work.impl.WorkManagerImpl;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
public final class ScheduleWorkAction extends Lambda implements NoArgAction {
    final String $name;
    final WorkManagerImpl $workManagerImpl;

    public ScheduleWorkAction(WorkManagerImpl workManager, String str) {
        super(0);
        this.$name = str;
        this.$workManagerImpl = workManager;
    }

    @Override // unnamed.NoArgAction
    public final Object invoke() {
        String str = this.$name;
        WorkManagerImpl workManager = this.$workManagerImpl;
        TaskExecutor taskExecutor = workManager.taskExecutor;
        // The named work runnable is only queued on the task executor. Schedulers.schedule then
        // runs from this thread without waiting for it.
        taskExecutor.execute(new NamedWorkRunnable(taskExecutor, str, workManager, (byte) 0));
        WorkManagerImpl workManagerImpl = this.$workManagerImpl;
        Schedulers.schedule(workManagerImpl.context, workManagerImpl.taskExecutor, workManagerImpl.workDatabase);
        return Unit.INSTANCE;
    }
}
