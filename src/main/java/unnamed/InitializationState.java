/*
 * Lists four initialization states, with failure and unavailability kept as separate states.
 */
package unnamed;

public enum InitializationState {
    Initialized,
    Initializing,
    NotAvailable,
    InitializedFailed
}
