package tabsui

/**
 * What a tabs screen shows (written from its callers, the tabs presenter and fragment): the
 * loader, an error or empty stub, or the loaded tabs. The fragment keys its traces on the
 * ordinals: LOADING is 0 and DATA is 3.
 */
enum class TabsScreenState {
    LOADING,
    ERROR,
    EMPTY,
    DATA
}
