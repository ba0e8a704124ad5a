/*
 * Reads an email validation error whose "email" key holds a list of messages.
 */
package ru.renritec.multiplatform.shared.profile.profilesettings.data.models.email

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EmailErrorResponse(
    @SerialName("email")
    val errorMessages: List<String>? = null
) {
    /**
     * First message, or null when the list is missing or empty.
     */
    val errorMessage: String? get() = errorMessages?.firstOrNull()
}
