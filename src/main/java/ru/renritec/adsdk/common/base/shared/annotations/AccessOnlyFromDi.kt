package ru.renritec.adsdk.common.base.shared.annotations

/**
 * Аннотация говорит что класс буд использоватся в di
 * не используй явно
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.SOURCE)
annotation class AccessOnlyFromDi
