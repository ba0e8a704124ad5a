package unnamed;

/**
 * Classifies a failure as a client error, a server error or UNKNOWN.
 */
public enum ErrorKind {
    UNKNOWN,
    BAD_REQUEST,
    SERVER_ERROR,
}
