package ru.renritec.adsdk.video.common.annotations

/**
 * Аннотация нужна для методов, которые вызываются из медиаплеера.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FUNCTION)
annotation class CalledFromMedia3Engine
