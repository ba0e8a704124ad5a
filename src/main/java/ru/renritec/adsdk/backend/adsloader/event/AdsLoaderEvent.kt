/*
 * Sealed event type for the ads loader, with one case carrying the id of the video whose ad
 * loading completed.
 */
package ru.renritec.adsdk.backend.adsloader.event

sealed interface AdsLoaderEvent {
    class AdsLoaderCompletedEvent(val videoId: String) : AdsLoaderEvent
}
