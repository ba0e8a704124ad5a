package ru.renritec.common.designsystem.gallery.presentation.ui.base.preview

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

import ru.renritec.common.designsystem.gallery.domain.action.GalleryComponentsAction.PreviewScreenActions
import ru.renritec.common.designsystem.gallery.domain.state.GalleryComponentsState.PreviewScreenState

internal abstract class GalleryComponentsPreviewBaseContent {

    /**
     * Adapts Content to a slot typed with a ColumnScope receiver by calling it on that receiver. The getter builds a new lambda on every read.
     */
    val content: @Composable ColumnScope.(
        onSendAction: (PreviewScreenActions) -> Unit,
        state: PreviewScreenState,
    ) -> Unit
        get() = { onSendAction, state ->
            Content(
                onSendAction = onSendAction,
                state = state,
            )
        }

    /**
     * Implementations draw inside the caller's Column, their receiver.
     */
    @Composable
    abstract fun ColumnScope.Content(
        onSendAction: (PreviewScreenActions) -> Unit,
        state: PreviewScreenState,
    )
}
