/*
 * Maps a video height in pixels to a quality label such as "720p", either by rounding up to the
 * next standard tier or by snapping to a nearby tier, as the caller chooses.
 */
package ru.renritec.core.utils

/**
 * Picks the smallest standard tier at least as tall as the height, e.g. 700 gives "720p"; heights
 * above 2160 keep their own number, so 3000 gives "3000p".
 */
private fun RoundedQuality(heightPixel: Int?): String =
    when {
        heightPixel in 0..144 -> "144p"
        heightPixel in 145..240 -> "240p"
        heightPixel in 241..360 -> "360p"
        heightPixel in 361..480 -> "480p"
        heightPixel in 481..720 -> "720p"
        heightPixel in 721..1080 -> "1080p"
        heightPixel in 1081..1440 -> "1440p"
        heightPixel in 1441..2160 -> "2160p"
        else -> heightPixel.toString() + "p"
    }

/**
 * Each tier also takes heights somewhat above it, e.g. 650 gives "720p" and 1000 gives "1080p";
 * anything above 2700 keeps its own number.
 */
private fun RoundedToNearQuality(heightPixel: Int?): String =
    when {
        heightPixel in 0..189 -> "144p"
        heightPixel in 190..294 -> "240p"
        heightPixel in 295..414 -> "360p"
        heightPixel in 415..600 -> "480p"
        heightPixel in 601..900 -> "720p"
        heightPixel in 901..1260 -> "1080p"
        heightPixel in 1261..1800 -> "1440p"
        heightPixel in 1801..2700 -> "2160p"
        else -> heightPixel.toString() + "p"
    }

/**
 * Возвращает округление качества видео в зависимости от значения [roundToNear].
 * По умолчанию используется [RoundedQuality], по true - [RoundedToNearQuality]
 */
fun getRoundedQuality(heightPixel: Int?, roundToNear: Boolean = false): String {
    return if (roundToNear) {
        RoundedToNearQuality(heightPixel)
    } else {
        RoundedQuality(heightPixel)
    }
}
