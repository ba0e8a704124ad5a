package logging

import ru.renritec.adsdk.common.log.AdSdkLogger

/**
 * The ad SDK's log entry point (written from its callers, which log through `AdSdkLog.logger()`
 * with d/i/w/e); hands out the SDK's logger, as AdLoggerProvider does for the banner code.
 */
object AdSdkLog {
    @JvmStatic
    fun logger(): AdSdkLogger = AdSdkLogger

    /** The same logger, for the callers that read it as a property. */
    val logger: AdSdkLogger
        get() = AdSdkLogger
}
