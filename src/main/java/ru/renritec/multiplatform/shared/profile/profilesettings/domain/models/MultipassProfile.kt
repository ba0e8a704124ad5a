package ru.renritec.multiplatform.shared.profile.profilesettings.domain.models

import ru.renritec.multiplatform.shared.profile.profilesettings.domain.models.gender.GenderModel

/**
 * The user's multipass (account) profile, as MultipassProfileResponseModel.toDomain maps it from
 * the response. Every field may be missing from the response, so every field is nullable.
 * Written from its caller.
 */
data class MultipassProfile(
    val id: String?,
    val name: String?,
    val email: String?,
    val gender: GenderModel?,
    val birthDate: String?,
    val phoneNumber: String?,
    val confirmedEmail: String?,
    val maskedPhoneNumber: String?,
)
