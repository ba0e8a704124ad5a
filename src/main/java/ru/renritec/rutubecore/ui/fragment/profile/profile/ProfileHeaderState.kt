/*
 * Holds the profile header's title, subtitle, official flag and avatar, defaulting to empty
 * strings and false.
 */
package ru.renritec.rutubecore.ui.fragment.profile.profile

data class ProfileHeaderState(
    val title: String = "",
    val subtitle: String = "",
    val isOfficial: Boolean = false,
    val avatar: String = "",
) {

    companion object {

        /**
         * Returns [ProfileHeaderState] with empty values
         */
        val emptyState = ProfileHeaderState()
    }
}
