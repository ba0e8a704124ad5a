package ru.renritec.multiplatform.shared.profile.profilesettings.data.models.clubmember

/**
 * A club member as the domain layer reads it: only the phone (see [ClubMemberResponseModel.toDomain]).
 */
data class ClubMember(
    val phone: String?,
)
