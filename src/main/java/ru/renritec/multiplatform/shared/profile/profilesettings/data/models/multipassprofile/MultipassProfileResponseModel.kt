/*
 * Holds a deserialized profile response and converts it into the domain MultipassProfile. Every
 * property is nullable with a null default, so a response missing any key still decodes. Several
 * keys are snake_case in JSON, for example "first_name" feeding name.
 */
package ru.renritec.multiplatform.shared.profile.profilesettings.data.models.multipassprofile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.renritec.multiplatform.shared.profile.profilesettings.data.models.gender.GenderDataModel
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.models.gender.GenderModel as Gender
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.models.MultipassProfile

@Serializable
internal data class MultipassProfileResponseModel(
    val id: String? = null,
    @SerialName("first_name")
    val name: String? = null,
    val email: String? = null,
    val gender: GenderDataModel? = null,
    @SerialName("birth_date")
    val birthDate: String? = null,
    @SerialName("phone_number")
    val phoneNumber: String? = null,
    @SerialName("confirmed_email")
    val confirmedEmail: String? = null,
    @SerialName("masked_phone_number")
    val maskedPhoneNumber: String? = null,
) {

    /**
     * Converts this model to domain model [MultipassProfile]
     */
    fun toDomain(): MultipassProfile {
        // String fields are passed through unchanged with no parsing, so birthDate keeps the
        // server's text form.
        return MultipassProfile(
            id = id,
            name = name,
            email = email,
            gender = when (gender) {
                // The else branch catches a null gender, so an absent value yields a null domain
                // gender.
                GenderDataModel.Male -> Gender.Male
                GenderDataModel.Female -> Gender.Female
                else -> null
            },
            birthDate = birthDate,
            phoneNumber = phoneNumber,
            confirmedEmail = confirmedEmail,
            maskedPhoneNumber = maskedPhoneNumber,
        )
    }
}
