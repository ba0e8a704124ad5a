package ru.renritec.adsdk.banner.internal.banner.datasource

import ru.renritec.adsdk.common.log.AdSdkLogger

/**
 * Logs a non-fatal ad SDK failure (a skipped banner, a tracking or network error) as a warning under
 * the caller's tag, the message after the caller's prefix (written from its callers; the error-level
 * twin is ErrorLogger).
 */
internal object BannerLogger {
    fun log(prefix: String, message: String, logger: AdSdkLogger, tag: String) {
        logger.w(tag, prefix + message)
    }
}
