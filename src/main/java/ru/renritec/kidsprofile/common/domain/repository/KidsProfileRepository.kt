package ru.renritec.kidsprofile.common.domain.repository

import kotlinx.coroutines.flow.MutableStateFlow
import ru.renritec.kidsprofile.api.data.model.Avatars
import ru.renritec.kidsprofile.api.data.model.ChildProfile
import ru.renritec.kidsprofile.api.data.model.ErrorResponse
import ru.renritec.rutubeapi.wrapper.NetworkResponse
import ru.renritec.rutubecore.manager.auth.ChildAccount

/**
 * The kids profile data: the parent's child profiles and the child logged in.
 */
interface KidsProfileRepository {

    /** The child account logged in last, with its token; null before any child is logged in. */
    val kidsChildProfileFlow: MutableStateFlow<ChildAccount?>

    /** The parent's child profiles. */
    suspend fun getChildProfiles(): NetworkResponse<List<ChildProfile>, ErrorResponse>

    /** Logs the child of [childProfileId] in (while authenticated as the parent). */
    suspend fun setKidsProfile(childProfileId: Long, childProfilePin: String?): NetworkResponse<ChildProfile, ErrorResponse>

    /** The avatars and backgrounds a child profile may take. */
    suspend fun getAvatars(): NetworkResponse<Avatars, ErrorResponse>

    /** Registers [profile] as a new child of the parent. */
    suspend fun createChildProfile(profile: ChildProfile): NetworkResponse<ChildProfile, ErrorResponse>

    /** Saves the name and birth date of the child of [childProfile]'s id. */
    suspend fun editChildProfile(childProfile: ChildProfile): NetworkResponse<ChildProfile, ErrorResponse>
}
