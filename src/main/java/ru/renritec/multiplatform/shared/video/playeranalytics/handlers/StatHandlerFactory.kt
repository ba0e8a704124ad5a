package ru.renritec.multiplatform.shared.video.playeranalytics.handlers

import ru.renritec.multiplatform.shared.video.playeranalytics.models.PlayerStat

/**
 * Фабрика хэндлеров, которые будут сами решать, на какое событие плеера какой тип статистики
 * будет отправлен.
 */
abstract class StatHandlerFactory {

    /**
     * Фабрика на основе переданного списка[stats] списка статистик, создаст подходящего
     * [StatHandler]ы для каждой их статистик
     */
    abstract fun create(stats: List<PlayerStat>): List<StatHandler>
}
