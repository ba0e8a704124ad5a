package ru.renritec.adsdk.common.base.shared.annotations

/**
 * нельзя вызывать несколько раз
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.SOURCE)
annotation class SingleActiveCall
