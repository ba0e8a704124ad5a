package ru.renritec.adsdk.backend.core.internal.onlineconfig.model

import ru.renritec.adsdk.shared.clazz.lightweight.time.Ms

/** Интерфейс для получения доступных в данный момент функциональностей сдк */
interface OnlineConfig {

    /** Доступные типы рекламы */
    val supportedAdTypes: Int

    /** Доступные типы технических логов */
    val techLogAvailableTypes: Int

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
