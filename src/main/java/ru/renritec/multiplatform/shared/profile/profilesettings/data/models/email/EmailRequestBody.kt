/*
 * Builds the email request body, with confirmedEmail sent under the confirmed_email key and no
 * default, so callers must pass it.
 */
package ru.renritec.multiplatform.shared.profile.profilesettings.data.models.email

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EmailRequestBody(
    val email: String,
    @SerialName("confirmed_email")
    val confirmedEmail: String?
)
