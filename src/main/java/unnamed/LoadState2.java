/*
 * Three load states: still initializing, initialized, or failed.
 */
package unnamed;

public enum LoadState2 {
    INITIALIZING,
    INITIALIZED,
    FAILED;
}
