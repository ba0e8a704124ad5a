package unnamed;
import okhttp3.sse.EventSource;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import ru.renritec.mainbottomsheet.submenu.Submenu;
import kotlinx.coroutines.flow.FlowKt;
import java.util.ArrayList;

public final class TaskScheduler {
    public final EventQueue dispatcher;
    public final ArrayList<Job> pendingJobs;
    public final EventSource source;

    public TaskScheduler(EventSource eventSource) {
        this.source = eventSource;
        this.pendingJobs = new ArrayList<>();
        this.dispatcher = new EventQueue(null, 3);
        // default-argument mask, always set
        if ((3 & 1) != 0) {
            Dispatchers defaultDispatcher = Dispatchers.INSTANCE;
            CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().getImmediate());
        }
        CoroutineLauncher.create(0, 6, null);
    }

    public final void dispose() {
        this.dispatcher.post(SubmenuCloseAction.INSTANCE);
    }

    public final void launchTask(CoroutineScope coroutineScope, boolean z, SuspendFunction2 suspendFunction2) {
        coroutineScope.getClass();
        // Jobs tracked from earlier calls are cancelled before a new collector starts.
        cancelPending();
        // Collects only SchedulerEvent values from the source's events. source must be an
        // EventChannel2.
        Job launchCollector = FlowKt.launchIn(FlowKt.onEach(new FlowCollectorAdapter(new TypedFilterFlow(FlowConversions.asFlow(((EventChannel2) this.source).events), Reflection.getOrCreateKotlinClass(SchedulerEvent.class), (byte) 2), (byte) 7), new ReferenceInvoker(suspendFunction2)), coroutineScope);
        // Only jobs launched with z set are tracked, so only they are cancelled later.
        if (z) {
            this.pendingJobs.add(launchCollector);
        }
    }

    public final void submit(Submenu submenu) {
        submenu.getClass();
        this.dispatcher.post(new SubmenuOpenAction(submenu));
    }

    /**
     * Jobs already cancelled are skipped, then the list is emptied in any case.
     */
    public final void cancelPending() {
        for (Job next : this.pendingJobs) {
            if (!next.isCancelled()) {
                next.cancel(null);
            }
        }
        this.pendingJobs.clear();
    }
}
