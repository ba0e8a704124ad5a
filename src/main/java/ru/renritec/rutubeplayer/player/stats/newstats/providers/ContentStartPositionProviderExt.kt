/*
 * Adapts a VideoProgressManager into a ContentStartPositionProvider; the returned object reads the
 * manager's contentStartPosition on every access rather than capturing it once.
 */
@file:JvmName("ContentStartPositionProviderKt")

package ru.renritec.rutubeplayer.player.stats.newstats.providers

import ru.renritec.multiplatform.shared.video.progressmanager.manager.VideoProgressManager

fun VideoProgressManager.toContentStartPositionProvider(): ContentStartPositionProvider {
    return object : ContentStartPositionProvider {
        override val contentStartPosition: String
            get() = this@toContentStartPositionProvider.contentStartPosition
    }
}
