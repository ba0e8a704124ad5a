/*
 * Immutable profile screen state; defaults mean loading with empty avatar and name.
 */
package ru.renritec.tv.feature.profile.presentation

data class ProfileFragmentState(
    val isLoading: Boolean = true,
    val avatarUrl: String = "",
    val username: String = "",
    val isSafeModeEnabled: Boolean = false,
)
