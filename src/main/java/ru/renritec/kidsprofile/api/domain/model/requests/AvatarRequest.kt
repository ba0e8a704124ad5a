/*
 * Gson request body carrying a nullable avatar and background under those JSON keys.
 */
package ru.renritec.kidsprofile.api.domain.model.requests

import com.google.gson.annotations.SerializedName

data class AvatarRequest(
    @SerializedName("avatar")
    val avatar: String?,

    @SerializedName("background")
    val background: String?
)
