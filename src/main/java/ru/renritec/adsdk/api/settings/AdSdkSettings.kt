/*
 * Configuration for the ad SDK: the application, optional video-id and breadcrumb callbacks, the
 * device type, and whether ad state persists on leaving a video (true by default).
 */
package ru.renritec.adsdk.api.settings

import android.app.Application
import androidx.media3.common.MediaItem
import ru.renritec.adsdk.api.analytics.model.BreadcrumbEvent

public class AdSdkSettings(
    @JvmField public val application: Application,
    @JvmField public val videoIdGetter: ((MediaItem) -> String)? = null,
    @JvmField public val breadcrumbEventSender: ((BreadcrumbEvent) -> Unit)? = null,
    public val appType: AppType,
    public val saveAdStateWhenLeaveVideo: Boolean = true,
)
