/*
 * Gson-mapped token pair read from the JSON keys token and refreshToken; refreshToken is nullable
 * and defaults to null.
 */
package ru.renritec.dranevik.network.api

import com.google.gson.annotations.SerializedName

data class TokenModel(
    @SerializedName("token")
    val token: String,
    @SerializedName("refreshToken")
    val refreshToken: String? = null,
)
