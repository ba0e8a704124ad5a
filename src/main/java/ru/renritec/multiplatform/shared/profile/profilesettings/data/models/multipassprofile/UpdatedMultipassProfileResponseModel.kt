/*
 * Holds the server's JSON reply to a profile update and converts it into the domain
 * MultipassProfileUpdate. Every field defaults to null, so keys missing from the JSON still
 * decode.
 */
package ru.renritec.multiplatform.shared.profile.profilesettings.data.models.multipassprofile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.renritec.multiplatform.shared.profile.profilesettings.data.models.gender.GenderDataModel
import ru.renritec.app.ui.fragment.auth.registrationCompletion.Gender
import unnamed.MultipassProfileUpdate

@Serializable
internal data class UpdatedMultipassProfileResponseModel(
    @SerialName("id")
    val id: String? = null,
    @SerialName("first_name")
    val name: String? = null,
    @SerialName("email")
    val email: String? = null,
    @SerialName("gender")
    val gender: GenderDataModel? = null,
    @SerialName("birth_date")
    val birthDate: String? = null,
    @SerialName("confirmed_email")
    val confirmedEmail: String? = null
) {
    /**
     * Arguments are passed by position, so their order must match the MultipassProfileUpdate
     * constructor's parameters.
     */
    fun toDomain() = MultipassProfileUpdate(
        id,
        name,
        email,
        when (gender) {
            GenderDataModel.Male -> Gender.MALE
            GenderDataModel.Female -> Gender.FEMALE
            else -> null
        },
        birthDate,
        confirmedEmail,
    )
}
