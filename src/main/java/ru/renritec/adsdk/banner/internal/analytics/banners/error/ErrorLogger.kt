package ru.renritec.adsdk.banner.internal.analytics.banners.error

import ru.renritec.adsdk.common.log.AdSdkLogger

/**
 * Logs a banner failure as an error under the caller's tag, the message after the caller's prefix
 * (written from its callers).
 */
internal object ErrorLogger {
    fun log(prefix: String, message: String, logger: AdSdkLogger, tag: String) {
        logger.e(tag, prefix + message)
    }
}
