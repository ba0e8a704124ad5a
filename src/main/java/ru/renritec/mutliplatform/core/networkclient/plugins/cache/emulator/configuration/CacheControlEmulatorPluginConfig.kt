package ru.renritec.mutliplatform.core.networkclient.plugins.cache.emulator.configuration

import io.ktor.http.CacheControl
import io.ktor.utils.io.KtorDsl

/**
 * Plugin-wide defaults, as opposed to the per-request CacheControlEmulatorConfig kept in request
 * attributes.
 */
@KtorDsl
class CacheControlEmulatorPluginConfig {

    /**
     * Дефолтный КучКон при эмуляции кучкона.
    */
    var defaultCacheControl: CacheControl.MaxAge? = null

    /**
     * Дефолтная стратегия добавления КучКона к запросу.
     *
     * По умолчанию NONE
     */
    var defaultEmulatingStrategy: DefaultEmulatingStrategy = DefaultEmulatingStrategy.NONE
}
