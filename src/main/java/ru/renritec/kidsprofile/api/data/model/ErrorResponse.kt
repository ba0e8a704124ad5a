/*
 * Error body with a success flag that defaults to false and an optional message.
 */
package ru.renritec.kidsprofile.api.data.model

data class ErrorResponse(
    val success: Boolean = false,
    val message: String? = null
)
