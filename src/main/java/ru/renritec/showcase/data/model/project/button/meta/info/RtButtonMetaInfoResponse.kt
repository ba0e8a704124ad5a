package ru.renritec.showcase.data.model.project.button.meta.info

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The paid subscription button of a showcase: shown when it exists, with its text and colours. */
@Serializable
data class RtButtonMetaInfoResponse(
    @SerialName("is_exist") val isExist: Boolean = false,
    val text: String = "",
    val color: String? = null,
    @SerialName("text_color") val textColor: String? = null,
)
