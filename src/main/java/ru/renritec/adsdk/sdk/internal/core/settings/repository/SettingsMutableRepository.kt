/*
 * Adds to the read-only settings the behaviour the client's init can replace: two overrides take
 * callbacks, one a MediaItem-to-nullable-String mapper, and one takes a flag.
 */
package ru.renritec.adsdk.sdk.internal.core.settings.repository

import androidx.media3.common.MediaItem
import ru.renritec.adsdk.api.analytics.model.BreadcrumbEvent

/** The SDK settings that the client's init can override. */
internal interface SettingsMutableRepository : SettingsRepository {

    fun overrideVideoIdExtractor(customExtractor: (MediaItem) -> String?)

    fun overrideBreadcrumbEventSender(breadcrumbEventSender: (BreadcrumbEvent) -> Unit)

    fun overrideSaveAdStateWhenLeaveVideoFlag(flag: Boolean)
}
