package ru.renritec.multiplatform.shared.video.playeranalytics.eventsources

/**
 * Where an ad stands in the video: before, inside or after it.
 */
enum class AdsPositionType {
    Preroll,
    Midroll,
    Postroll,
}
