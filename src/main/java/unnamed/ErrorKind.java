package unnamed;

/**
 * Classifies a failure as a client error, a server error or UNKNOWN.
 * Declaration order fixes ordinal() and values(). Append new kinds rather than reordering.
 */
public enum ErrorKind {
    UNKNOWN,
    BAD_REQUEST,
    SERVER_ERROR,
    SOMETHING_WRONG,
    NO_INTERNET,
    NONE,
}
