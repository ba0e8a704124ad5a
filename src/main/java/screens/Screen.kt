package screens

/**
 * A screen as the screen analytics tracks it (written from its callers: the tabs screen resolves
 * its current screen from its url and tracks it through [ScreenTracker]).
 */
interface Screen {
    /** The phone's list of the devices linked to the account (its fragment names it as Screen.LinkedDevices). */
    object LinkedDevices : Screen
}
