package unnamed;

/**
 * Declares no members of its own; it uses whatever LifecycleCallback supplies.
 */
public final class NoOpCallback implements LifecycleCallback {
}
