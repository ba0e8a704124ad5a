package ru.renritec.adsdk.api.ui.model

/**
 * Модель-обёртка для сбора метаинформации о предстоящем рекламном взаимодействии.
 * @param msUntilAd - Время в миллисекундах до появления рекламы.
 */
data class AdSdkPendingAdInfo(
    val msUntilAd: Long
)
