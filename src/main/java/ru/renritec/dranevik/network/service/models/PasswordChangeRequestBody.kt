/*
 * Request body carrying a login and the new password under login and new_password.
 */
package ru.renritec.dranevik.network.service.models

import com.google.gson.annotations.SerializedName

data class PasswordChangeRequestBody(
    @SerializedName("login")
    private val login: String,

    @SerializedName("new_password")
    private val newPassword: String
)
