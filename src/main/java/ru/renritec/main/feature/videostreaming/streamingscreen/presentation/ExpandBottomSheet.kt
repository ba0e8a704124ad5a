package ru.renritec.main.feature.videostreaming.streamingscreen.presentation

import androidx.compose.material3.BottomSheetScaffoldState

/**
 * Suspends until the sheet finishes expanding, so call it from a coroutine.
 */
internal suspend fun expandBottomSheet(sheetState: BottomSheetScaffoldState) {
    sheetState.bottomSheetState.expand()
}
