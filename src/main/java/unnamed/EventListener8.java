package unnamed;

public interface EventListener8 extends ch7 {
    /**
     * Called with the owner and the lifecycle event that occurred.
     */
    void onEvent(dh7 lifecycleOwner, LifecycleEvent lifecycleEvent);
}
