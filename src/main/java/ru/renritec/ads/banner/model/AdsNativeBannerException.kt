package ru.renritec.ads.banner.model

/**
 * Ошибка нативного баннера.
 *
 * @param message причина возникновения ошибки
 * @param cause возникшая причина
 */
internal class AdsNativeBannerException(message: String, cause: Throwable) : Exception(message, cause)
