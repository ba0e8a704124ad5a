package ru.renritec.adsdk.common.annotations

/**
 * Аннотация-метка. Помечает методы.
 */
@Retention(AnnotationRetention.BINARY)
@Target(
    AnnotationTarget.FUNCTION,
)
/**
 * BINARY retention keeps the mark in class files but hides it from runtime reflection.
 */
annotation class AdSdkRemovableInRelease
