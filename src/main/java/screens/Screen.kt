package screens

/**
 * A screen as the screen analytics tracks it (written from its callers: the tabs screen resolves
 * its current screen from its url and tracks it through [ScreenTracker]).
 */
interface Screen
