/*
 * Reads the rate-us configuration string from the feature provider and decodes it into a
 * RateUsConfig with the injected Json on the IO dispatcher, so callers get null rather than an
 * exception.
 */
package ru.renritec.common.rateus

import io.github.aakira.napier.Napier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import ru.renritec.multiplatform.core.utils.logger.Logger
import ru.renritec.multiplatform.core.utils.logger.isDebug
import ru.renritec.multiplatform.shared.featuretoggle.main.FeatureProvider

class RateUsConfigDataSource(
    private val featureProvider: FeatureProvider,
    private val json: Json,
) {

    // Parses the config from the feature toggle; returns null when it can't be parsed.
    suspend fun getConfig(): RateUsConfig? = withContext(Dispatchers.IO) {
        runCatching {
            // The toggle is read inside runCatching, so a failure while reading it also yields
            // null.
            json.decodeFromString<RateUsConfig>(featureProvider.rateUsConfig)
        }.onFailure {
            // The error is logged only when isDebug() is true.
            if (isDebug()) {
                Napier.log(Logger.LogLevel.DEBUG.napierLogLevel, "RateUs", message = "Ошибка парсинга конфига $it")
            }
        }.getOrNull()
    }
}
