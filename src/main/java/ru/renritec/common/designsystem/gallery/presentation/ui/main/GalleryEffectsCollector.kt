package ru.renritec.common.designsystem.gallery.presentation.ui.main

import ru.renritec.common.designsystem.gallery.domain.effect.GalleryComponentsUiEffects.MainScreenUiEffects as GalleryEffect
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance

/**
 * Handles only the main-screen effects in the flow, and a new effect cancels any effect still
 * being handled. A SharedFlow never completes, so this suspends until it is cancelled.
 */
internal suspend fun SharedFlow<Any>.collectGalleryEffects() {
    filterIsInstance<GalleryEffect>()
        .collectLatest {
            when (it) {
                else -> {}
            }
        }
}
