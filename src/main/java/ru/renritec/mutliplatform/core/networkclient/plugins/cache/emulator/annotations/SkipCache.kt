package ru.renritec.mutliplatform.core.networkclient.plugins.cache.emulator.annotations

/**
 * Позволяет значением параметра задать пропуск кэша вместо значения из аннотации [Cache]
 * Работает только с параметрами
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER)
annotation class SkipCache
