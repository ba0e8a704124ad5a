/*
 * Gson model holding an optional background colour string.
 */
package ru.renritec.kidsonboarding

import com.google.gson.annotations.SerializedName

data class BgColor(
    @SerializedName("bgColor")
    val bgColor: String? = null,
)
