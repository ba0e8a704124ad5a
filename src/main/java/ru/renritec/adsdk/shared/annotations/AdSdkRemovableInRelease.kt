package ru.renritec.adsdk.shared.annotations

/**
 * Аннотация, используемая для пометки методов, которые не должны присутствовать в релизной сборке.
 * Публичные методы, помеченные этой аннотацией, по возможности должны быть удалены в релизной сборке.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION)
annotation class AdSdkRemovableInRelease
