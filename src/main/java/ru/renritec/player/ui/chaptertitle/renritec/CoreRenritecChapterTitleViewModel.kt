/*
 * Keeps the chapter title's visibility and text in mutable state flows, each also exposed as a
 * read-only view for observers; initializeChapter calls the inherited text update, visibility
 * update and ticker start, in that order.
 */
package ru.renritec.player.ui.chaptertitle.renritec

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.renritec.player.core.PlaybackProvider
import ru.renritec.player.ui.chaptertitle.common.ChapterTitleViewModel

/**
 * Core Renritec view model for chapter title
 */
public abstract class CoreRenritecChapterTitleViewModel(
    playbackProvider: PlaybackProvider,
) : ChapterTitleViewModel(playbackProvider) {
    /**
     * Starts false, so the title stays hidden until a visibility update sets it.
     */
    public override val titleVisibilityStateInternal: MutableStateFlow<Boolean> = MutableStateFlow(false)
    public override val titleVisibilityState: StateFlow<Boolean> =
        titleVisibilityStateInternal.asStateFlow()

    /**
     * Null until the first text update, so observers must handle a missing title.
     */
    public override val titleTextInternal: MutableStateFlow<String?> = MutableStateFlow(null)
    public override val titleText: StateFlow<String?> =
        titleTextInternal.asStateFlow()

    /**
     * Initialize chapter title: updates text and visibility and starts the auto update ticker.
     * */
    public open fun initializeChapter() {
        updateTitleText()
        updateVisibilityState()
        initAutoUpdateTicker()
    }
}
