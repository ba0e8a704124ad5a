/*
 * Maps a club member JSON body, where every field defaults to null when absent, to a domain
 * object.
 */
package ru.renritec.multiplatform.shared.profile.profilesettings.data.models.clubmember

import kotlinx.serialization.Serializable

@Serializable
data class ClubMemberResponseModel(
    val sex: String? = null,
    val name: String? = null,
    val phone: String? = null,
    val email: String? = null
) {
    /**
     * Only phone reaches ClubMember; sex, name and email are dropped.
     */
    fun toDomain() = ClubMember(
        phone = phone
    )
}
