package unnamed

/**
 * The sign-in settings (written from rutubecore's RuPassAuthorizationManager, which takes one and
 * calls none of its members).
 */
interface AuthPreferences
