package unnamed

/**
 * The type of rutubecore's RuPassAuthorizationManager (written from it: it overrides no member).
 */
interface BaseRuPassAuthorizationManager
