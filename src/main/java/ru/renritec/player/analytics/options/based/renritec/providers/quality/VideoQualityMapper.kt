package ru.renritec.player.analytics.options.based.renritec.providers.quality

/**
 * Turns a pixel height into a quality label. Null input must still yield a string.
 */
interface VideoQualityMapper {

    fun getFormattedQuality(heightPx: Int?): String
}
