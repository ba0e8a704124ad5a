package ru.renritec.kidsprofile.common.utils

import ru.renritec.kidsprofile.api.data.model.ChildProfile

/**
 * Called with the locally built profile after a successful creation request.
 */
interface KidsChildProfileStorage {
    fun setUpCurrentProfile(profile: ChildProfile?)

    data class ChildrenProfilesState(
        val profiles: List<ChildProfile>?,
        val currentProfile: ChildProfile?,
    )
}
