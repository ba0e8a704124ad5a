package retrymapper

import ru.renritec.multiplatform.core.networkclient.plugins.retry.annotations.Retry
import ru.renritec.multiplatform.core.networkclient.plugins.retry.config.RetryConfig

/** Written from RetryPlugin's call: a [Retry] annotation (it carries no values) gives the default retry settings. */
object RetryConfigMapper {
    fun toRetryConfig(retry: Retry): RetryConfig = RetryConfig()
}
