/*
 * Immutable UI state for the kids profile screen, covering the child profile, its flags and the
 * watch history.
 */
package ru.renritec.kidsprofile.screen.presentation.viewmodel

import ru.renritec.kidsprofile.api.data.model.ChildProfile
import ru.renritec.watchhistory.api.data.model.WatchedVideo

/**
 * Defaults describe startup: both loads running, the toggle on, no profile, and an empty but
 * nullable history.
 */
data class KidsProfileScreenState(
    val childProfile: ChildProfile? = null,
    val hasChildProfile: Boolean = false,
    val hasMoreChildProfiles: Boolean = false,
    val watchHistory: List<WatchedVideo>? = emptyList(),
    val isWatchHistoryLoading: Boolean = true,
    val isKidsProfileLoading: Boolean = true,
    val isWatchHistoryToggleEnabled: Boolean = true,
)
