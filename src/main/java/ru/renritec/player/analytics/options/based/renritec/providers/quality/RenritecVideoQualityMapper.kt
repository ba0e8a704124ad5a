/*
 * Rounds a pixel height up to the nearest standard step from 144 to 2160 and adds a "p" suffix.
 */
package ru.renritec.player.analytics.options.based.renritec.providers.quality

internal class RenritecVideoQualityMapper : VideoQualityMapper {

    override fun getFormattedQuality(heightPx: Int?): String {
        return "${getRoundedQuality(heightPx)}p"
    }

    fun getRoundedQuality(heightPixel: Int?): Int {
        // For example, 700 gives 720 and 0 gives 144. Heights above 2160 or below 0 pass through
        // unchanged, and null gives 0.
        return when (heightPixel) {
            in 0..144 -> 144
            in 145..240 -> 240
            in 241..360 -> 360
            in 361..480 -> 480
            in 481..720 -> 720
            in 721..1080 -> 1080
            in 1081..1440 -> 1440
            in 1441..2160 -> 2160

            else -> heightPixel ?: 0
        }
    }
}
