/*
 * Fully expands the scaffold's bottom sheet; suspends until expansion finishes, so it must run
 * inside a coroutine.
 */
package ru.renritec.main.feature.videostreaming.streamingscreen.presentation

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api

@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun expandBottomSheet(sheetState: BottomSheetScaffoldState) {
    sheetState.bottomSheetState.expand()
}
