package ru.renritec.player.analytics.options.based.renritec.models

/**
 * Where an ad block plays relative to the video: before it starts, during it, or after it ends.
 */
enum class AdsPositionType {
    Preroll,
    Midroll,
    Postroll,
}
