/*
 * Resolves the emulator settings for one call from its attributes. A Cache annotation on the
 * called function takes precedence, and a SkipCache parameter can override its skipCache.
 * Otherwise the config returned by getEmulatorConfig is used, or a default one if that is null.
 */
package ru.renritec.mutliplatform.core.networkclient.plugins.cache.emulator.annotations

import ru.renritec.multiplatform.core.networkclient.annotationutils.getAnnotations
import io.ktor.http.CacheControl
import io.ktor.util.AttributeKey
import io.ktor.util.Attributes
import ru.renritec.multiplatform.core.networkclient.annotationutils.ParamsAnnotationsData
import ru.renritec.mutliplatform.core.networkclient.plugins.cache.emulator.configuration.CacheControlEmulatorConfig
import ru.renritec.mutliplatform.core.networkclient.plugins.cache.emulator.configuration.getEmulatorConfig

/**
 * Получить конфигурацию кэша из аннотаций.
 * Для получения аннотации используется:
 * Attributes -> getAnnotations -> Cache
 *
 * а для получения параметра с аннотацией:
 * Attributes -> ParamsAnnotationsData -> SkipCache
 */
internal fun Attributes.getCacheConfig(): CacheControlEmulatorConfig {
    val annotationsList = getAnnotations()
    // Only the first Cache annotation found is used. A null annotation list leads to the fallback
    // path.
    val cacheAnnotation = annotationsList?.firstNotNullOfOrNull { it as? Cache }

    val paramsAttributeKey = AttributeKey<List<Triple<String, Any, List<Any>>>>("ParamsAnnotationsDataKey")
    val data = getOrNull(paramsAttributeKey)
        ?.let { ParamsAnnotationsData(it) }

    val skipCacheAnnotation = data?.getAnnotatedParams(SkipCache::class)
        ?.firstOrNull()

    val emulatorConfig = getEmulatorConfig() ?: CacheControlEmulatorConfig()
    return cacheAnnotation?.let { cache ->
        CacheControlEmulatorConfig().apply {
            disableEmulating = cache.disableEmulating
            // A missing or non-Boolean SkipCache value falls back to the annotation; for example,
            // a true argument overrides Cache(skipCache = false).
            skipCache = skipCacheAnnotation?.value as? Boolean ?: cache.skipCache
            skipServerCacheControl = cache.skipServerCacheControl
            // maxAge is taken as seconds, so the default of 60 yields a max-age=60 directive.
            cacheControl = CacheControl.MaxAge(cache.maxAge)
        }
    } ?: emulatorConfig
}
