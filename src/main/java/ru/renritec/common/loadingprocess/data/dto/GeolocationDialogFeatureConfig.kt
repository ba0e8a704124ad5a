/*
 * Serializable settings for a geolocation dialog, mapping JSON keys such as enable and btnText
 * onto clearer property names; all four fields are required.
 */
package ru.renritec.common.loadingprocess.data.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GeolocationDialogFeatureConfig(
    @SerialName("enable")
    val isEnabled: Boolean,
    @SerialName("titleNbspText")
    val title: String,
    @SerialName("descriptionText")
    val description: String,
    @SerialName("btnText")
    val buttonText: String,
)
