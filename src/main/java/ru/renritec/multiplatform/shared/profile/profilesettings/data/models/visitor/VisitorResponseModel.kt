package ru.renritec.multiplatform.shared.profile.profilesettings.data.models.visitor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import unnamed.Gender
import unnamed.MigrationStatus
import unnamed.Visitor

@Serializable
internal data class VisitorResponseModel(
    val id: Long,
    val name: String,
    val email: String? = null,
    val birthdate: String? = null,
    @SerialName("is_female") val isFemale: Boolean? = null,
    @SerialName("avatar_url") val avatarUrl: String? = null,
    @SerialName("phone_state") val phoneState: VisitorPhoneStateDataResponseModel? = null,
    @SerialName("club_params") val clubParams: String? = null,
    @SerialName("has_club_access") val hasClubAccess: Boolean? = null,
    @SerialName("masked_phone_number") val maskedPhoneNumber: String? = null,
    @SerialName("club_params_encrypted") val clubParamsEncrypted: String? = null,
) {
    fun toDomain(): Visitor {
        // An unknown isFemale value leaves the gender unset
        val gender = when (isFemale) {
            true -> Gender.Female
            false -> Gender.Male
            null -> null
        }
        // A missing phoneState stays null and is not converted, and the other optional fields keep
        // their null values.
        return Visitor(
            id = id,
            name = name,
            email = email,
            gender = gender,
            avatarUrl = avatarUrl,
            birthdate = birthdate,
            phoneState = phoneState?.toDomain(),
            clubParams = clubParams,
            hasClubAccess = hasClubAccess,
            maskedPhoneNumber = maskedPhoneNumber,
            clubParamsEncrypted = clubParamsEncrypted,
        )
    }
}
