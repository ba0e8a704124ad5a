package ru.renritec.adsdk.common.base.shared.annotations

/**
 * Можно вызвать несколько раз
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.SOURCE)
annotation class MultipleActiveCall
