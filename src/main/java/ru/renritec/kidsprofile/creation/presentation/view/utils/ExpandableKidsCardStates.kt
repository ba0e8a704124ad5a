/*
 * Sealed states for an expandable card: an initial state that carries text, and expanded and
 * collapsed singletons.
 */
package ru.renritec.kidsprofile.creation.presentation.view.utils

sealed class ExpandableKidsCardStates {
    data class InitialState(val initialText: String): ExpandableKidsCardStates()
    object ExpandedState: ExpandableKidsCardStates()
    object CollapsedState: ExpandableKidsCardStates()
}
