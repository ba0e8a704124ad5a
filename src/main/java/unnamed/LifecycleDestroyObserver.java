/*
 * Lifecycle observer that ignores every event except destroy, when it releases the controller
 * through a task posted to ReleaseController.handler.
 */
package unnamed;

import androidx.lifecycle.DefaultLifecycleObserver;

public final class LifecycleDestroyObserver implements DefaultLifecycleObserver {
    public final ReleaseController controller;

    public LifecycleDestroyObserver(ReleaseController controller) {
        this.controller = controller;
    }

    @Override
    public final void onCreate(dh7 lifecycleOwner) {
    }

    @Override
    public final void onDestroy(dh7 lifecycleOwner) {
        // The release runs later on the handler's thread rather than inside this callback, unless
        // posting fails.
        ReleaseController controller = this.controller;
        // Falls back to a direct call when the handler does not accept the task.
        if (!ReleaseController.handler.post(new TaskRunnable(controller, (byte) 29))) {
            controller.release();
        }
    }

    @Override
    public final void onPause(dh7 lifecycleOwner) {
    }

    @Override
    public final void onResume(dh7 lifecycleOwner) {
    }

    @Override
    public final void onStart(dh7 lifecycleOwner) {
    }

    @Override
    public final void onStop(dh7 lifecycleOwner) {
    }
}
