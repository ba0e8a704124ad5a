/*
 * Maps a frame height in pixels to a quality label and a QualityDefinition. roundedQualityRanges
 * rounds a height up to the definition whose range contains it, while getRoundedToNearQuality
 * picks the closest step by fixed thresholds.
 */
package ru.renritec.multiplatform.shared.video.utils

import ru.renritec.multiplatform.core.resources.MR
import ru.renritec.multiplatform.core.resources.ResourcesProvider

/**
 * The ranges are inclusive and contiguous from 0 to 17280, and the map is built on first access; a
 * height outside them matches no entry.
 */
val roundedQualityRanges by lazy {
    buildMap {
        put(QualityDefinition.LOW_144, 0..144)
        put(QualityDefinition.LOW_240, 145..240)
        put(QualityDefinition.LOW_360, 241..360)
        put(QualityDefinition.STANDARD_480, 361..480)
        put(QualityDefinition.HIGH, 481..720)
        put(QualityDefinition.FULL_HIGH, 721..1080)
        put(QualityDefinition.QUAD, 1081..1440)
        put(QualityDefinition.ULTRA_4K, 1441..2160)
        put(QualityDefinition.ULTRA_4K_43, 2161..3072)
        put(QualityDefinition.ULTRA_8K, 3073..4320)
        put(QualityDefinition.ULTRA_16K, 4321..8640)
        put(QualityDefinition.ULTRA_32K, 8641..17280)
    }
}

fun getVideoQualityTitle(
    resourcesProvider: ResourcesProvider,
    isAuto: Boolean,
    is60Fps: Boolean,
    heightPixel: Int?
) = when {
    isAuto -> {
        resourcesProvider.getString(MR.strings.player_settings_quality_auto)
    }

    // Appends "60" to the "p"-suffixed label; resourcesProvider is used only for the auto label.
    is60Fps -> getRoundedQualityAsString(heightPixel) + "60"

    else -> getRoundedQualityAsString(heightPixel)
}

fun getQualityDefinitionData(
    resourcesProvider: ResourcesProvider,
    isAuto: Boolean,
    is60Fps: Boolean,
    heightPixel: Int?
): Pair<String, QualityDefinition?> {
    val roundedQuality = getRoundedQuality(heightPixel)
    return when {
        isAuto -> {
            // The auto branch pairs its label with the definition whose height equals the rounded
            // value exactly; the manual branch rounds that value again before the lookup.
            resourcesProvider.getString(MR.strings.player_settings_quality_auto) to getQualityDefinitionEntry(
                roundedQuality
            )
        }

        else -> (if (is60Fps) "${roundedQuality}p60" else "${roundedQuality}p") to getQualityDefinition(
            roundedQuality
        )
    }
}

fun getQualityDefinition(heightPixel: Int): QualityDefinition? =
    getQualityDefinitionEntry(getRoundedQuality(heightPixel))

/**
 * Matches heightPixel exactly and gives null when no definition has that height.
 */
private fun getQualityDefinitionEntry(heightPixel: Int) =
    QualityDefinition.entries.firstOrNull { it.heightPixel == heightPixel }

fun getRoundedQualityAsString(heightPixel: Int?, roundToNear: Boolean = false): String {
    val height = getRoundedQuality(heightPixel, roundToNear)
    return "${height}p"
}

fun getRoundedQuality(heightPixel: Int?, roundToNear: Boolean = false) = when {
    roundToNear -> getRoundedToNearQuality(heightPixel)
    else -> getRoundedQuality(heightPixel)
}

private fun getRoundedQuality(heightPixel: Int?): Int {
    val qualityDef = roundedQualityRanges.filter {
        heightPixel != null && heightPixel in (it.value)
    }.keys.firstOrNull()

    // Falls back to the unrounded height when no range contains it, and to 0 for null.
    return qualityDef?.heightPixel ?: heightPixel ?: 0
}

/**
 * Округляет до ближайшего разрешения.
 * Например, 145 преобразует в 144
 */
private fun getRoundedToNearQuality(heightPixel: Int?): Int {
    // Boundaries sit between steps, so 145 gives 144 here, while the range table rounds it up to
    // LOW_240's height. Heights outside 0..18000 return unchanged.
    return when (heightPixel) {
        in 0..189 -> 144
        in 190..294 -> 240
        in 295..414 -> 360
        in 415..600 -> 480
        in 601..900 -> 720
        in 901..1260 -> 1080
        in 1261..1800 -> 1440
        in 1801..2300 -> 2160
        in 2301..3100 -> 3072
        in 3101..4500 -> 4320
        in 4501..8800 -> 8640
        in 8801..18000 -> 17280

        else -> {
            heightPixel ?: 0
        }
    }
}
