package ru.renritec.mutliplatform.core.networkclient.plugins.cache.emulator.configuration

import io.ktor.http.CacheControl
import io.ktor.utils.io.KtorDsl

/**
 * Per-request settings, read from request attributes by getEmulatorConfig. The nullable flags can
 * tell "not set" apart from an explicit false, which disableEmulating cannot.
 */
@KtorDsl
class CacheControlEmulatorConfig {
    /**
     * Кастомный кучкон с параметром maxAge, который будет добавлен в заголовок
     * кэширования.
     */
    var cacheControl: CacheControl.MaxAge? = null

    /**
     * Пропустить запрос кучкона через эмулятор и не добавлять заголовок кеширования.
     * По умолчанию - false.
     */
    var disableEmulating: Boolean = false

    /**
     * Пропустить запрос через стандартное кэширование.
     */
    var skipCache: Boolean? = null

    /**
     * Пропустить проверку заголовка кэш контроля, полученного от сервера, и всегда генерировать заголовок,
     * основанный на заданном значении кучкона или его дефолтном значении.
     */
    var skipServerCacheControl: Boolean? = null
}
