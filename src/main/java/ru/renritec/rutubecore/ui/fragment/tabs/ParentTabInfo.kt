package ru.renritec.rutubecore.ui.fragment.tabs

import java.io.Serializable

/**
 * The main screen's tab a tabs screen was opened from (its title and id), handed on in the tabs
 * screen's payload. Written from the main nav controller's calls.
 */
data class ParentTabInfo(
    val title: String,
    val id: Long,
) : Serializable
