/*
 * Builds a ContentStartPositionProvider that forwards each read of contentStartPosition to a
 * VideoProgressManager, so the value is fetched on every access rather than captured at creation.
 */
@file:JvmName("ContentStartPositionProviderKt")

package ru.renritec.common.optionsanalytics.common.providers

import ru.renritec.multiplatform.shared.video.progressmanager.manager.VideoProgressManager

fun ContentStartPositionProvider(
    progressManager: VideoProgressManager
): ContentStartPositionProvider = object : ContentStartPositionProvider {
    override val contentStartPosition: String
        get() = progressManager.contentStartPosition
}
