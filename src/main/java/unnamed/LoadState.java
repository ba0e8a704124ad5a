package unnamed;

/**
 * The four states of a load: none yet, in progress, data, failed.
 */
public enum LoadState {
    EMPTY,
    LOADING,
    DATA,
    ERROR
}
