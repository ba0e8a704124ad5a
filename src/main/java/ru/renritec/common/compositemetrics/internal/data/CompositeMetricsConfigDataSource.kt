/*
 * Fetches the composite metrics config from the core feature provider on the background
 * dispatcher. It passes the config and the CompositeMetricsConfig serializer to json.a, and
 * returns the result or null.
 */
package ru.renritec.common.compositemetrics.internal.data

import ru.renritec.core.coroutines.DispatchersProvider
import feature.CoreFeatureProvider

import kotlinx.coroutines.withContext

import ru.renritec.multiplatform.core.utils.logger.Logger.LogLevel

internal class CompositeMetricsConfigDataSource(
    private val json: l5.a_2,
    private val coreFeatureProvider: CoreFeatureProvider,
    private val dispatchersProvider: DispatchersProvider,
) {
    suspend fun getConfig(): CompositeMetricsConfig? = withContext(dispatchersProvider.getBackgroundDispatcher()) {
        val config = coreFeatureProvider.getCompositeMetricsConfig()

        // runCatching turns any exception from json.a into a failed Result, so getOrNull returns
        // null instead of rethrowing it.
        val result = runCatching {
            json.a<CompositeMetricsConfig>(config, CompositeMetricsConfig.serializer())
        }

        if (result.exceptionOrNull() != null) {
            // A parsing failure is only marked with the verbose log level
            val level = LogLevel.VERBOSE
        }

        result.getOrNull()
    }
}
