package unnamed

/**
 * Told about the session of the signed-in user (written from rutubecore's
 * RuPassAuthorizationManager, which takes one and calls none of its members).
 */
interface SessionNotifier
