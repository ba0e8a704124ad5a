package ru.renritec.adsdk.video.instream.common.annotations

/**
 * Метод должен выполняться как можно быстрее.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FUNCTION)
@Suppress("unused")
internal annotation class AsFastAsPossible
