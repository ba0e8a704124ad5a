package customaction

/**
 * Written from the main presenter's call: the custom action a clicked resource asks for; the main
 * screen handles CREATE_TAB by opening its first custom tab.
 */
enum class CustomActionType {
    CREATE_TAB
}
