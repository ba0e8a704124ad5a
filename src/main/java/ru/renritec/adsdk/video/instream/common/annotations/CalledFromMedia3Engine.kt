package ru.renritec.adsdk.video.instream.common.annotations

/**
 * Метод, который вызывается движком Media3.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FUNCTION)
@Suppress("unused")
internal annotation class CalledFromMedia3Engine
