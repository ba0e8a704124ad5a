package ru.renritec.adsdk.sdk.internal.engine.internal.playbacktracker.model

/** Причина изменения позиции контента */
internal enum class ContentPositionChangeReason {

    /** Изменение связаны с линейным движением (плавным переходом в обе стороны) */
    LINEAR,

    /** Изменение связано с действием пользователя. Перемотка. */
    USER_SEEK,
}
