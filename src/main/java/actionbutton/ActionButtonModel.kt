package actionbutton

/**
 * What an action button shows: its counter, its label and content description, and whether it is
 * marked. Written from its callers, which build it as ActionButtonModel(7, null, null, false).
 */
data class ActionButtonModel(
    val count: Int,
    val text: String?,
    val contentDescription: String?,
    val isMarked: Boolean,
)
