/*
 * Retries a request's response flow when it fails with a matching exception. intercept gathers
 * retry configs from the request's RetryConfigKey attribute and from Retry annotations. If there
 * are any, it sets expectSuccess so that error statuses throw, then wraps the chain's flow in
 * retryWhen. On each failure, matchRetryConfig picks the first config that still has attempts left
 * and lists a type the cause is an instance of. It bumps that config's counter, and the flow waits
 * the config's delay before running the chain again. With no match, the error propagates to the
 * collector.
 */
package ru.renritec.multiplatform.core.networkclient.plugins.retry

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.retryWhen
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClientPlugin as ClientPlugin
import ru.renritec.multiplatform.core.networkclient.annotationutils.getAnnotations
import retrymapper.RetryConfigMapper
import ru.renritec.multiplatform.core.networkclient.plugins.retry.annotations.Retry
import ru.renritec.multiplatform.core.networkclient.plugins.retry.config.RetryConfig
import ru.renritec.multiplatform.core.networkclient.plugins.retry.config.RetryConfigKey

/**
 * Плагин для управления повторными попытками выполнения сетевого запроса в случае неудачи.
 */
class RetryPlugin : ClientPlugin<Nothing?>{

    /**
     * Задает плагинам с какими именно параметрами повторной отправки необходимо запустить retry flow
     */
    private fun getRetryConfigs(requestBuilder: HttpRequestBuilder): List<RetryConfig> {
        // Only Retry annotations count, and a missing annotation list yields no annotation
        // configs.
        val annotationRetries = requestBuilder.attributes.getAnnotations()?.filterIsInstance<Retry>().orEmpty()

        // Configs stored under RetryConfigKey come before the annotation-derived ones, so
        // matchRetryConfig tries them first.
        return requestBuilder.attributes.getOrNull(RetryConfigKey).orEmpty() +
                annotationRetries.map { RetryConfigMapper.toRetryConfig(it) }
    }

    /**
     * Выбирает конфигурацию, основываясь на Throwable, числе попыток повторить запрос и сами конфигурации
     */
    private fun matchRetryConfig(
        cause: Throwable,
        configs: List<RetryConfig>,
    ): RetryConfig? {
        // Attempts are counted per config, not per cause. With numRetries = 3 and a cause matching
        // retryCause, failures one to three return the config and raise retriesAttempted to 3. The
        // fourth failure finds no config and returns null.
        return configs.firstOrNull { config ->
            config.retriesAttempted < config.numRetries && config.retryCause.any { it.isInstance(cause) }
        }?.apply { retriesAttempted++ }
    }

    private fun <T : Any> Flow<T>.retryWithConfigs(retryConfigs: List<RetryConfig>): Flow<T> {
        return retryWhen { cause, _ ->
            val mathedConfig = matchRetryConfig(cause, retryConfigs) ?: return@retryWhen false
            // The delay suspends inside retryWhen, so the whole request chain is resubscribed only
            // after delayMillis has passed.
            delay(mathedConfig.delayMillis)

            return@retryWhen true
        }
    }
    override fun createConfig() = null

    override fun installKtorPlugin(
        config: HttpClientConfig<*>,
        configure: Nothing?.() -> Unit
    ) {
        super.installKtorPlugin(config, configure)
    }

    override fun intercept(
        requestBuilder: HttpRequestBuilder,
        requestChain: (HttpRequestBuilder) -> Flow<HttpResponse>
    ): Flow<HttpResponse> {
        val retryConfigs = getRetryConfigs(requestBuilder)
        if (retryConfigs.isNotEmpty()) {
            // Forcing expectSuccess turns error statuses into exceptions, so they reach retryWhen
            // instead of passing through as ordinary responses.
            requestBuilder.expectSuccess = true
            return requestChain.invoke(requestBuilder)
                .retryWithConfigs(retryConfigs)
        }

        // With no configs, the flow is returned as is and expectSuccess is left untouched.
        return requestChain.invoke(requestBuilder)
    }

    override val tag = "RetryPlugin"
}
