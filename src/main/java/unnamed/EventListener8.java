/*
 * Declares a lifecycle observer callback that receives the owner and the lifecycle event.
 */
package unnamed;

public interface EventListener8 extends androidx.lifecycle.LifecycleObserver {
    void onEvent(androidx.lifecycle.LifecycleOwner lifecycleOwner, androidx.lifecycle.Lifecycle.Event lifecycleEvent);
}
