package ru.renritec.tv.feature.legacyplayer.model

import java.io.Serializable

/**
 * Информация о скоростях Видео
 */

data class RtSpeedInfo(
    val availableSpeeds: List<RtVideoSpeed>,
    val selectedIndex: Int,
) : Serializable
