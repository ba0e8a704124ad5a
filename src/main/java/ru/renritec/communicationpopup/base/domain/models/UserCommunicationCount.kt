/*
 * Immutable value grouping a list of per-element records under one onboarding id.
 */
package ru.renritec.communicationpopup.base.domain.models

data class UserCommunicationCount(
    val onboardingId: Int,
    val elements: List<UserCommunicationCountElement>
)
