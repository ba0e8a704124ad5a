package tabaction

/**
 * Written from the main presenter's call: the action a custom bottom tab carries (its id and the
 * title shown for it), such as the create tab's upload action.
 */
data class TabAction(
    val id: Long,
    val title: String
)
