package ru.renritec.communicationpopup.base.data.models

import kotlinx.serialization.Serializable

/**
 * No field has a default, so every value must be given when building or decoding.
 */
@Serializable
data class CommunicationCountElementBody(
    val elementId: Int,
    val isShown: Boolean,
    val isFinished: Boolean,
    val actions: List<CommunicationActionBody>,
)
