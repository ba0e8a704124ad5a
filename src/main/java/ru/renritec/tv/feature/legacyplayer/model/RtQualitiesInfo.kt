package ru.renritec.tv.feature.legacyplayer.model

import java.io.Serializable

/**
 * Информация о качествах Видео
 */

data class RtQualitiesInfo(
    val availableQualities: List<RtVideoQuality>,
    val selectedIndex: Int,
) : Serializable
