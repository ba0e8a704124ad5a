package unnamed

/** Written from its caller (CoreMainFragment's create menu: `MenuDialogSettings(false)`). */
data class MenuDialogSettings(val enabled: Boolean)
