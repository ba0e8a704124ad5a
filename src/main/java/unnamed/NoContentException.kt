package unnamed

/**
 * The error a feed reports when its source answers with nothing to show (written from the feed
 * fragment, which shows a no-content stub for it instead of the general error stub).
 */
class NoContentException(message: String? = null) : Exception(message)
