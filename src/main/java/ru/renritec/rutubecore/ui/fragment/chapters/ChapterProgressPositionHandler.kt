/*
 * Exposes chapter positions as a Flow, plus an onDestroy hook for implementations.
 */
package ru.renritec.rutubecore.ui.fragment.chapters

import kotlinx.coroutines.flow.Flow

interface ChapterProgressPositionHandler {
    fun observeChapterPositionProgress(): Flow<ChapterPosition>
    fun onDestroy()
}
