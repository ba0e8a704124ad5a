/*
 * One-off rate-us outcomes: dismiss, or OpenAppGallery carrying the target application id.
 */
package ru.renritec.common.rateus.presentation

sealed interface RateUsEvent {
    data object Dismiss: RateUsEvent
    data class OpenAppGallery(val applicationId: String): RateUsEvent
}
