/*
 * Gson request body holding a single numeric child id as child_id.
 */
package ru.renritec.kidsprofile.api.domain.model.requests

import com.google.gson.annotations.SerializedName

data class LoginRequest(
    @SerializedName("child_id")
    val child_id: Long
)
