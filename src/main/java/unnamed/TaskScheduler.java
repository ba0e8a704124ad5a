package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import ru.renritec.mainbottomsheet.submenu.Submenu;
import ru.renritec.mainbottomsheet.manager.SubmenuManager;
import java.util.ArrayList;

public final class TaskScheduler {
    public final SubmenuManager dispatcher;
    public final ArrayList<Job> pendingJobs;

    public TaskScheduler(SubmenuManager submenuManager) {
        this.pendingJobs = new ArrayList<>();
        // The shared manager: the activity shows the menus asked of it, and the sheet's view model
        // reports the picks to it.
        this.dispatcher = submenuManager;
    }

    public final void dispose() {
        this.dispatcher.hideSubmenu();
    }

    public final void launchTask(CoroutineScope coroutineScope, boolean z, SuspendFunction2 suspendFunction2) {
        coroutineScope.getClass();
        // Jobs tracked from earlier calls are cancelled before a new collector starts.
        cancelPending();
        // Collects the menu's picks (the manager's results, which the sheet's view model reports)
        // and hands each, unwrapped, to the function.
        Job launchCollector = this.dispatcher.observeResults(coroutineScope, false, result -> {
            suspendFunction2.invoke(result, null);
            return kotlin.Unit.INSTANCE;
        });
        // Only jobs launched with z set are tracked, so only they are cancelled later.
        if (z) {
            this.pendingJobs.add(launchCollector);
        }
    }

    public final void submit(Submenu submenu) {
        submenu.getClass();
        this.dispatcher.showSubmenu(submenu);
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
