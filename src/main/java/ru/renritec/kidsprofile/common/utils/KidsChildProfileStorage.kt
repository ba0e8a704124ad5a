/*
 * Declares how the current child profile is set and how the profile list, the current profile and
 * a custom code are observed as flows.
 */
package ru.renritec.kidsprofile.common.utils

import kotlinx.coroutines.flow.Flow
import ru.renritec.kidsprofile.api.data.model.ChildProfile

interface KidsChildProfileStorage {
    fun setUpCurrentProfile(profile: ChildProfile?)

    val childrenProfilesStateFlow: Flow<ChildrenProfilesState>

    val customCodeFlow: Flow<String?>

    val currentChildProfileFlow: Flow<ChildProfile?>

    data class ChildrenProfilesState(
        val profiles: List<ChildProfile>?,
        val currentProfile: ChildProfile?,
    )
}
