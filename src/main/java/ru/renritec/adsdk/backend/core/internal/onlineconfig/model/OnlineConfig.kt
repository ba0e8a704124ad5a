package ru.renritec.adsdk.backend.core.internal.onlineconfig.model

import ru.renritec.adsdk.backend.service.tlog.model.TLogType
import ru.renritec.adsdk.shared.clazz.lightweight.time.Ms
import ru.renritec.adsdk.shared.clazz.lightweight.type.AdTypeMask

/** Интерфейс для получения доступных в данный момент функциональностей сдк */
interface OnlineConfig {

    /** Доступные типы рекламы */
    val supportedAdTypes: AdTypeMask

    /** Доступные типы технических логов */
    val techLogAvailableTypes: TLogType.Mask

    /**
     * Состояние sdk.
     */
    val sdkState: String

    /** Максимально возможное время в миллисекундах, когда можно пропустить рекламу */
    val maxSkipDuration: Ms?

    /**
     * Максимально возможное значение регулировки громкости.
     */
    val maxVolume: Float
}
