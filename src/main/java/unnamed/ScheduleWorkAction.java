package unnamed;

import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.CancelWorkRunnable;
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
        // Cancels the unfinished work of that name in one database transaction, then reschedules
        // what is still pending (WorkManager's CancelWorkRunnable.forName block).
        CancelWorkRunnable.forNameInline(str, workManager);
        WorkManagerImpl workManagerImpl = this.$workManagerImpl;
        Schedulers.schedule(workManagerImpl.getConfiguration(), workManagerImpl.getWorkDatabase(), workManagerImpl.getSchedulers());
        return Unit.INSTANCE;
    }
}
