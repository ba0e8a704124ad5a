package ru.renritec.mutliplatform.core.networkclient.plugins.cache.emulator.annotations

/**
 * @param disableEmulating Отключить эмуляцию Cache-Control
 * @param maxAge через сколько секунд кэш отклеивать
 * @param skipCache пропустить проверку на кэш. Перезаписывается значением параметра с аннотацией [SkipCache]
 * @param skipServerCacheControl возьмет значения от клиента, вместо того чтобы проставлять то заданое в сервере
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FUNCTION)
annotation class Cache(
    val disableEmulating: Boolean = false,
    val maxAge: Int = 60,
    val skipCache: Boolean = false,
    val skipServerCacheControl: Boolean = false,
)
