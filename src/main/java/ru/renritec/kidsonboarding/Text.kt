/*
 * Gson maps text, its tablet variant and a color, each null when missing.
 */
package ru.renritec.kidsonboarding

import com.google.gson.annotations.SerializedName

data class Text(
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("textTablet")
    val textTablet: String? = null,
    @SerializedName("color")
    val color: String? = null
)
