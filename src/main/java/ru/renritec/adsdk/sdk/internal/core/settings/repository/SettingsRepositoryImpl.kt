/*
 * Keeps mutable SDK settings whose defaults the override methods replace: a video id extractor
 * that returns the MediaItem's mediaId, or null when it is empty, an optional breadcrumb callback
 * that stays null until set, and a save-ad-state flag that starts as true.
 */
package ru.renritec.adsdk.sdk.internal.core.settings.repository

import androidx.media3.common.MediaItem
import ru.renritec.adsdk.api.analytics.model.BreadcrumbEvent

internal class SettingsRepositoryImpl : SettingsMutableRepository {

    @Volatile
    override var breadcrumbEventSender: ((BreadcrumbEvent) -> Unit)? = null

    override var saveAdStateWhenLeaveVideoFlag = true

    @Volatile
    override var videoIdExtractor: (MediaItem) -> String? = { it.mediaId.ifEmpty { null } }

    override fun overrideVideoIdExtractor(customExtractor: (MediaItem) -> String?) {
        videoIdExtractor = customExtractor
    }

    override fun overrideBreadcrumbEventSender(breadcrumbEventSender: (BreadcrumbEvent) -> Unit) {
        this.breadcrumbEventSender = breadcrumbEventSender
    }

    override fun overrideSaveAdStateWhenLeaveVideoFlag(flag: Boolean) {
        saveAdStateWhenLeaveVideoFlag = flag
    }
}
