package unnamed;

/**
 * Declaration order fixes ordinal() and values(). Append new kinds rather than reordering.
 */
public enum ErrorKind {
    SOMETHING_WRONG, NO_INTERNET, NONE
}
