package ru.renritec.tv.feature.legacyplayer.model

import java.io.Serializable

/**
 * Информация о субтитрах Видео
 */

data class RtSubsInfo(
    val availableSubs: List<RtVideoSub>,
    val selectedLanguage: String,
) : Serializable
