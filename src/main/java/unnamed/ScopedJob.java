/*
 * Ties a player controller and a lifecycle owner to a coroutine job launched in the host scope as
 * soon as the object is built. The job runs ScopedJobTask with this instance and is kept in
 * managedScope.
 */
package unnamed;
import kotlinx.coroutines.CoroutineScope;

public final class ScopedJob {
    public final CoroutineScope hostScope;
    public final PlayerController playerController;
    public final androidx.lifecycle.LifecycleOwner lifecycleOwner;
    public final kotlinx.coroutines.Job managedScope;

    public ScopedJob(CoroutineScope hostScope, PlayerController playerController, androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        this.hostScope = hostScope;
        this.playerController = playerController;
        this.lifecycleOwner = lifecycleOwner;
        this.managedScope = CoroutineLauncher.launch(hostScope, null, null, new ScopedJobTask(this, null), 3);
    }
}
