package ru.renritec.app.ui.fragment.player

import ru.renritec.tv.feature.legacyplayer.model.RtSubsInfo

/**
 * Состояние субтитров
 *
 * @param subsInfo информация о доступных субтитрах
 * @param shouldOpenSubtitleSelector флаг, указывающий на то, следует ли открывать
 * диалог выбора субтитров
 */
data class SubtitleState(
    val subsInfo: RtSubsInfo,
    val shouldOpenSubtitleSelector: Boolean = false,
)
