/*
 * Gson maps the JSON keys access_token and refresh_token onto token and the nullable refreshToken.
 */
package ru.renritec.dranevik.network.api

import com.google.gson.annotations.SerializedName

data class OauthTokenModel(
    @SerializedName("access_token")
    val token: String,
    @SerializedName("refresh_token")
    val refreshToken: String?,
)
