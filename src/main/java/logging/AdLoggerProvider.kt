package logging

import ru.renritec.adsdk.common.log.AdSdkLogger

/**
 * Hands the banner code the ad SDK's logger (written from its callers, which log through `logger`).
 */
object AdLoggerProvider {
    val logger: AdSdkLogger
        get() = AdSdkLogger
}
