/*
 * Gson model for an onboarding button. Its text, colours and url are all optional strings, with
 * textTablet kept private.
 */
package ru.renritec.kidsonboarding

import com.google.gson.annotations.SerializedName

data class Button(
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("textTablet")
    private val textTablet: String? = null,
    @SerializedName("color")
    val color: String? = null,
    @SerializedName("bgColor")
    val bgColor: String? = null,
    @SerializedName("url")
    val url: String? = null,
)
