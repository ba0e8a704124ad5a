package ru.renritec.multiplatform.shared.video.playeranalytics.sender

import ru.renritec.multiplatform.shared.video.playeranalytics.models.PlayerStat

/**
 * Интерфейс отправщика статистика в плеер
 */
interface PlayerStatSender {
    /**
     * Функция для отправки Stat + набора дополнительных параметров
     */
    suspend fun send(option: PlayerStat, parameters: Map<String, String>)
}
