package unnamed

/**
 * One tab of the tabs screen as the tabs fragment shows it: the strip shows [name], hidden tabs
 * stay out of the pager, and [path] is the tab's screen path ("/subscriptions" for the
 * subscriptions tab).
 */
data class TabInfo(
    val id: Long,
    val name: String,
    val path: String? = null,
    val isHidden: Boolean = false
)
