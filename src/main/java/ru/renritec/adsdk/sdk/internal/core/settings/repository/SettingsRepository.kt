package ru.renritec.adsdk.sdk.internal.core.settings.repository

import androidx.media3.common.MediaItem
import ru.renritec.adsdk.api.analytics.model.BreadcrumbEvent

/**
 * Read-only view of the SDK settings. The implementation starts with the default mediaId
 * extractor, no breadcrumb sender, and the flag set to true.
 */
internal interface SettingsRepository {

    /**
     * Функция, позволяющая получать id видео-записи по MediaItem.
     * Стандартное поведение такое: возвращается mediaItem.mediaId,
     * либо null, если он пуст.
     */
    val videoIdExtractor: (MediaItem) -> String?

    /**
     * Функция аналитики для вызова коллбека OnBreadcrumbEvent.
     * Если функция не переопределена, то она равна null.
     **/
    val breadcrumbEventSender: ((BreadcrumbEvent) -> Unit)?

    val saveAdStateWhenLeaveVideoFlag: Boolean
}
