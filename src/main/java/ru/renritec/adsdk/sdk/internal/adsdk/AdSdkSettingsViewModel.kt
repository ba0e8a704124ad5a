/*
 * Passes setting overrides straight to the settings repository, with no AdSdk.isEnabled check: a
 * function that derives a video id from a MediaItem, a breadcrumb event sender, and the flag for
 * keeping ad state when leaving a video.
 */
package ru.renritec.adsdk.sdk.internal.adsdk

import androidx.media3.common.MediaItem
import ru.renritec.adsdk.api.analytics.model.BreadcrumbEvent
import ru.renritec.adsdk.sdk.internal.common.di.Di
import ru.renritec.adsdk.sdk.internal.core.settings.repository.SettingsMutableRepository

internal class AdSdkSettingsViewModel {

    /**
     * Resolved eagerly from Di when the view model is constructed.
     */
    private val settingsRepository: SettingsMutableRepository = Di.Repository.settingsRepository

    fun overrideVideoIdGetter(predicate: (MediaItem) -> String) = settingsRepository
        .overrideVideoIdExtractor(predicate)

    fun overrideBreadcrumbsEventSender(predicate: (BreadcrumbEvent) -> Unit) = settingsRepository
        .overrideBreadcrumbEventSender(predicate)

    fun setSaveAdStateWhenLeaveVideoFlag(flag: Boolean) = settingsRepository
        .overrideSaveAdStateWhenLeaveVideoFlag(flag)
}
