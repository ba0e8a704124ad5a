package ru.renritec.adsdk.video.instream.common.annotations

/**
 * Сигнализирует о том, что значение параметра влияет на поведение.
 */
@Target(AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.SOURCE)
@Suppress("unused")
public annotation class Affect
