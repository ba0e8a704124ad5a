/*
 * Collects effects from a shared flow and applies the preview events among them to screen state:
 * the bottom sheet selection, snackbars and the action handler's model state. collectLatest
 * cancels the handling of an event as soon as the next one arrives, which only matters for the
 * suspending snackbar call. A SharedFlow never completes, so this function suspends until the
 * caller's coroutine is cancelled.
 */
package ru.renritec.common.designsystem.gallery.presentation.ui.preview

import actions.Action
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.I1_2
import androidx.compose.runtime.MutableState
import bottomsheets.BottomSheetType
import contents.GalleryState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import models.GalleryModel
import previewevents.GalleryPreviewEvent
import previewevents.GalleryPreviewEvent.HideBottomSheetEvent
import previewevents.GalleryPreviewEvent.ShowBottomSheetEvent
import previewevents.GalleryPreviewEvent.ShowScreenEvent
import previewevents.GalleryPreviewEvent.ShowSnackBarEvent

internal suspend fun collectEffects(
    effects: SharedFlow<Any>,
    snackBarHostState: SnackbarHostState,
    actionHandler: ActionHandler<GalleryModel, GalleryState<Any>, Action<Any>>,
    bottomSheetType: MutableState<BottomSheetType?>,
) {
    // Values that are not GalleryPreviewEvent are dropped here and never reach the when.
    effects.filterIsInstance(GalleryPreviewEvent::class)
        .collectLatest { event ->
            when (event) {
                is ShowBottomSheetEvent -> bottomSheetType.value = event.type
                is HideBottomSheetEvent -> bottomSheetType.value = null
                is ShowSnackBarEvent -> {
                    val visuals = event.visuals
                    // при следующем сообщении текущее исчезнет и здесь корутина отменится
                    when (snackBarHostState.showSnackbar(visuals)) {
                        // Both results are ignored; awaiting showSnackbar only holds this
                        // coroutine until the snackbar is dismissed or its action is tapped.
                        SnackbarResult.Dismissed -> {
                            // no op
                        }

                        SnackbarResult.ActionPerformed -> {
                            // no op
                        }
                    }

                }

                is ShowScreenEvent -> {
                    // The handler's current model is written into its modelState through an
                    // unchecked cast.
                    val model = actionHandler.model
                    (actionHandler.modelState as I1_2<GalleryModel>).value = model
                }

            }
        }
}
