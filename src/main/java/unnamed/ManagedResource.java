/*
 * Lifecycle contract with start, pause, stop and destroy callbacks and two ResourceStream
 * accessors.
 */
package unnamed;

public interface ManagedResource extends LifecycleAware {
    void destroy();
    void onPause();
    ResourceStream getFlow();
    void onStart();
    void onStop();
    ResourceStream getState();
}
