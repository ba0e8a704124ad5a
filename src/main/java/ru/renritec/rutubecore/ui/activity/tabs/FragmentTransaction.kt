/*
 * Describes a fragment stack change: Push names the new fragment and start-app origin, Pop the top
 * fragment.
 */
package ru.renritec.rutubecore.ui.activity.tabs

internal sealed class FragmentTransaction(
    val fragmentTag: String?,
) {
    class Push(
        newFragmentTag: String?,
        val isFromStartApp: Boolean = false,
    ) : FragmentTransaction(newFragmentTag)

    class Pop(
        topFragmentTag: String?,
    ) : FragmentTransaction(topFragmentTag)
}
