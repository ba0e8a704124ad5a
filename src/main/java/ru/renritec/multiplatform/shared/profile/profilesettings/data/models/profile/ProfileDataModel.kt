package ru.renritec.multiplatform.shared.profile.profilesettings.data.models.profile

import ru.renritec.multiplatform.shared.profile.profilesettings.domain.models.profile.ProfileAppearanceModel

/**
 * The profile as the domain layer reads it (see [ProfileDataResponseModel.toDomain]).
 */
data class ProfileDataModel(
    val id: Long,
    val name: String,
    val description: String?,
    val videoCount: Int?,
    val hits: Int?,
    val appearance: ProfileAppearanceModel?,
    val subscribersCount: Int?,
    val email: String?,
    val isOfficial: Boolean,
    val dateJoined: String?,
)
