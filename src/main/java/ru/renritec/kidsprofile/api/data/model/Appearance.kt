/*
 * Holds three image strings that Gson reads from the JSON keys avatar, full_avatar and background.
 */
package ru.renritec.kidsprofile.api.data.model

import com.google.gson.annotations.SerializedName

data class Appearance(
    @SerializedName(value = "avatar")
    val avatar: String = "",
    @SerializedName(value = "full_avatar")
    val full_avatar: String = "",
    @SerializedName(value = "background")
    val background: String = ""
)
