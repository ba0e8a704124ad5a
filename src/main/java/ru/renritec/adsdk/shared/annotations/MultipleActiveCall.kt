package ru.renritec.adsdk.shared.annotations

/**
 * Аннотация, для пометки функций, которые можно вызывать много раз за жизнь проигрывателя
 */
@Suppress("unused")
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FUNCTION)
internal annotation class MultipleActiveCall
