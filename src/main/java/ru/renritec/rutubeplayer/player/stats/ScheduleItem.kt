package ru.renritec.rutubeplayer.player.stats

import ru.renritec.rutubeapi.network.request.options.stat.BaseRtOptionsStat

/**
 * Объект для хранения конфигурации появления счетчика
 */
data class ScheduleItem(
    val stat: BaseRtOptionsStat,
    var isCalled: Boolean = false // признак того, что счетчик отработал
)
