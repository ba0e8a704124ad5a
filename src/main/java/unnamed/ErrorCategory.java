package unnamed;

/**
 * Category of a player loading error. Only PlayerLoadingExceptionFactory uses it, and it switches on
 * the ordinal, so the order below is the one that factory maps to its exceptions: the constant names
 * are taken from those exception classes.
 */
public enum ErrorCategory {
    MANIFEST_LOAD_ERROR,
    MANIFEST_LOAD_TIMEOUT,
    MANIFEST_PARSING_ERROR,
    FRAGMENT_LOAD_ERROR,
    FRAGMENT_LOAD_TIMEOUT,
    TRACK_LOAD_ERROR,
    TRACK_LOAD_TIMEOUT,
    MANIFEST_INCOMPATIBLE_CODECS
}
