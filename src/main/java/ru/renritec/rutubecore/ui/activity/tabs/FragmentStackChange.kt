package ru.renritec.rutubecore.ui.activity.tabs

/**
 * A change of the root container's fragment stack, sent to the router's listener: [Pushed] before a
 * screen is added (its tag, and whether the app's start pushed it), [Popped] when the top screen is
 * destroyed by a pop (its tag). Either tag may be null.
 */
sealed class FragmentStackChange(
    val fragmentTag: String?,
) {
    class Pushed(
        fragmentTag: String?,
        val isFromStartApp: Boolean = false,
    ) : FragmentStackChange(fragmentTag)

    class Popped(
        fragmentTag: String?,
    ) : FragmentStackChange(fragmentTag)
}
