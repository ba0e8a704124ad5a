/*
 * Serializable request body carrying a cid and user id, both nullable, and an onboarding id with
 * each element's reported state.
 */
package ru.renritec.communicationpopup.base.data.models

import kotlinx.serialization.Serializable

@Serializable
data class CommunicationCountBody(
    val cid: String?,
    val userId: String?,
    val onboardingId: Int,
    val elements: List<CommunicationCountElementBody>,
)
