/*
 * Gson model for an onboarding image. Only the default url is public, while the tablet and
 * landscape variants are private and nullable.
 */
package ru.renritec.kidsonboarding

import com.google.gson.annotations.SerializedName

data class Image(
    @SerializedName("default")
    val default: String? = null,
    @SerializedName("tabletSmall")
    private val tabletSmall: String? = null,
    @SerializedName("tabletSmallLandscape")
    private val tabletSmallLandscape: String? = null,
    @SerializedName("tablet")
    private val tablet: String? = null,
    @SerializedName("tabletLandscape")
    private val tabletLandscape: String? = null,
)
