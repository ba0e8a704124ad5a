/*
 * Holds the profile header's texts, official flag and avatar; the defaults make an empty header.
 */
package ru.renritec.main.feature.profile.profilemain

data class ProfileHeaderState(
    val title: String = "",
    val subtitle: String = "",
    val isOfficial: Boolean = false,
    val avatar: String = ""
) {
    companion object {
        /**
         * A shared all-default instance, used as ProfileViewState's initial header.
         */
        val emptyState = ProfileHeaderState()
    }
}
