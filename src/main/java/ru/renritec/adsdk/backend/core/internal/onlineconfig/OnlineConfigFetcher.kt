/*
 * Declares the suspending contract that yields an online configuration.
 */
package ru.renritec.adsdk.backend.core.internal.onlineconfig

import ru.renritec.adsdk.backend.core.internal.onlineconfig.model.OnlineConfig

internal interface OnlineConfigFetcher {
    suspend fun fetch(): OnlineConfig
}
