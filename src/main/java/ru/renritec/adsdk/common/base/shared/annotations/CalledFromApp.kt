package ru.renritec.adsdk.common.base.shared.annotations

/**
 * Можно вызвать из хоста
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.SOURCE)
annotation class CalledFromApp
