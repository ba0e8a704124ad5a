/*
 * Factory function named after the type it returns; it wraps a nullable player controller and a
 * chapter-info supplier lambda in ChapterProgressPositionHandlerImpl.
 */
package ru.renritec.rutubecore.ui.fragment.chapters

import ru.renritec.tv.feature.legacyplayer.model.RtChaptersInfo
import ru.renritec.rutubeplayer.player.controller.RenritecPlayerController

fun ChapterProgressPositionHandler(
    controller: RenritecPlayerController?,
    chaptersProvider: () -> RtChaptersInfo?
): ChapterProgressPositionHandler =
    ChapterProgressPositionHandlerImpl(controller, chaptersProvider)
