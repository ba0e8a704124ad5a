/*
 * Reads the Android TV composite-metrics flag from remote config as a JSON string, decodes it with
 * the RenritecCompositeMetricsConfig serializer and maps it to CompositeMetricsConfig.
 */
package unnamed

import ru.renritec.common.compositemetrics.internal.RenritecCompositeMetricsConfig
import ru.renritec.common.compositemetrics.internal.data.CompositeMetricsConfig

/**
 * Parses the Android TV composite metrics flag; returns null when it can't be parsed.
 */
internal suspend fun loadMetricsConfig(router: Router): CompositeMetricsConfig? {
    // The cast sits outside the try, so a non-String flag value throws instead of returning null.
    val jsonString = router.remoteConfig.getValue(FeatureFlag.ANDROID_TV_COMPOSITE_METRICS) as String

    val result = try {
        val dto = router.json.decode(
            jsonString,
            RenritecCompositeMetricsConfig.Companion.serializer() as DeserializationFunction,
        )
        (dto as RenritecCompositeMetricsConfig).toCompositeMetricsConfig()
    } catch (e: Throwable) {
        // Any Throwable from decoding or mapping yields null.
        null
    }

    router.logger

    return result
}
