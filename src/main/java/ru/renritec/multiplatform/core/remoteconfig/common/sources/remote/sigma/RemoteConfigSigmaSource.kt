/*
 * Loads a feature-flag map through ConfigMapLoader and converts each item's raw value to the type
 * of its payload. performAction fetches and stores the map and reports an empty one as a
 * RemoteSourceError. performCollect and getAllValues read the stored map, so performAction must
 * run first; otherwise they record an exception and return null or a build with nothing put. Both
 * reads convert through the shared convertValue.
 */
package ru.renritec.multiplatform.core.remoteconfig.common.sources.remote.sigma

import ru.renritec.multiplatform.core.remoteconfig.common.exceptions.UnsupportedTypeException
import unnamed.ConfigMapLoader
import unnamed.CoroutineStateGuard
import ru.renritec.multiplatform.core.crashlytics.ExceptionLogger as ErrorReporter
import unnamed.ParamsBuilder
import unnamed.RemoteSourceError
import unnamed.RemoteSourceResult
import unnamed.TitledItem

class RemoteConfigSigmaSource internal constructor(
    private val featureFlagsFetcher: ConfigMapLoader,
) : CoroutineStateGuard() {

    /**
     * Null until the first performAction; after that it holds the last fetched map, even an empty
     * one.
     */
    private var featureFlags: Map<String, Any?>? = null

    override suspend fun performAction(): RemoteSourceResult {
        val result = featureFlagsFetcher.invoke()
        featureFlags = result
        // An empty map is still stored before this check, so a later performCollect finds the key
        // missing and returns null without recording anything.
        return if (result.isEmpty()) {
            ErrorReporter.addBreadcrumb("Ошибка при получении featureFlags с sigma")
            RemoteSourceError(null)
        } else {
            ErrorReporter.addBreadcrumb("Успешно получили feature flags с sigma")
            RemoteSourceResult.Loaded
        }
    }

    override fun performCollect(item: TitledItem): Any? {
        // The local copy lets the null check smart-cast the mutable property.
        val featureFlags = featureFlags
        if (featureFlags == null) {
            val message = "Вызвали getValueInternal ${item.key}, но featureFlags null"
            ErrorReporter.recordException(SigmaDataSource.GetFeatureFlagsBeforeInitException(message))
            return null
        }

        return convertValue(item, featureFlags[item.key])
    }

    fun getAllValues(list: ArrayList<TitledItem>): ParamsBuilder {
        val builder = ParamsBuilder()
        val featureFlags = featureFlags
        if (featureFlags == null) {
            val message = "Вызвали getAllValues, но featureFlags null"
            ErrorReporter.recordException(SigmaDataSource.GetFeatureFlagsBeforeInitException(message))
        } else {
            for (item in list) {
                val key = item.key
                builder.put(key, convertValue(item, featureFlags[key]))
            }
        }
        return builder.build()
    }

    companion object {
        /**
         * The branch is chosen by the payload's type, not the raw value's. For an Int payload,
         * "42" gives 42 and "4.2" gives null. An Int raw value widens for a Long payload. Float
         * and Double accept any Number but drop NaN and infinities. A String payload takes any
         * value's toString(). Boolean accepts only exactly "true" or "false". A null raw value
         * returns null without logging; any other payload type throws.
         */
        private fun convertValue(item: TitledItem, rawValue: Any?): Any? =
            rawValue?.let { raw ->
                val converted = when (item.payload) {
                    is Int -> when (raw) {
                        is Int -> raw
                        is String -> raw.toIntOrNull()
                        else -> null
                    }
                    is Long -> when (raw) {
                        is Int -> raw.toLong()
                        is Long -> raw
                        is String -> raw.toLongOrNull()
                        else -> null
                    }
                    is Float -> when (raw) {
                        is Float -> raw
                        is Number -> raw.toFloat().ifFinite()
                        is String -> raw.toFloatOrNull().ifFinite()
                        else -> null
                    }
                    is Double -> when (raw) {
                        is Double -> raw
                        is Number -> raw.toDouble().ifFinite()
                        is String -> raw.toDoubleOrNull().ifFinite()
                        else -> null
                    }
                    is String -> raw.toString()
                    is Boolean -> when (raw) {
                        is Boolean -> raw
                        is String -> raw.toBooleanStrictOrNull()
                        else -> null
                    }
                    else -> throw UnsupportedTypeException(item)
                }

                // Recorded only when a present value fails to convert, for example raw "abc" for
                // an Int payload.
                if (converted == null) {
                    val message =
                        "Не получилось смапить значение $raw для ключа ${item.key}"
                    ErrorReporter.recordException(SigmaDataSource.SigmaFeatureFlagMappingException(message))
                }

                converted
            }

        /**
         * Turns NaN, infinities and failed parses into null so they count as mapping failures.
         */
        private fun Float?.ifFinite() = if (this != null && this.isFinite()) this else null
        private fun Double?.ifFinite() = if (this != null && this.isFinite()) this else null
    }
}
