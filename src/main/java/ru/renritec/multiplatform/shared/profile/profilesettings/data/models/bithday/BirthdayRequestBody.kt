/*
 * Serializes a birthday string into a JSON body whose only key is birth_date.
 */
package ru.renritec.multiplatform.shared.profile.profilesettings.data.models.bithday

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class BirthdayRequestBody(
    @SerialName("birth_date")
    val birthday: String,
)
