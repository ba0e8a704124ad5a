package ru.renritec.adsdk.shared.annotations

/**
 * Аннотация, для пометки функций, которые можно вызывать только однажды за жизнь проигрывателя
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FUNCTION)
annotation class SingleActiveCall
