package unnamed

/** The Kotlin callers' name for the icon button's model (variant, state, size, click, icon). */
typealias ButtonIconConfig = KubButtonIconModel
