package unnamed

/**
 * Thrown by the ID SDK when a page is asked to open in a way this version does not support.
 */
class AuthTabUnsupportedException(message: String) : Exception(message)
