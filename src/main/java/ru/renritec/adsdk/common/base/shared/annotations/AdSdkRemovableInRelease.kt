package ru.renritec.adsdk.common.base.shared.annotations

/**
 * Функция может быть удалена в релизеной сборке
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.BINARY)
annotation class AdSdkRemovableInRelease
