// The gallery's root screen, written from its caller GalleryComponentsFragment: shows the list or a component's preview as the state says.
package ru.renritec.common.designsystem.gallery.presentation.ui.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import ru.renritec.common.designsystem.gallery.R
import ru.renritec.common.designsystem.gallery.common.ComponentType
import ru.renritec.common.designsystem.gallery.domain.state.GalleryComponentsState
import ru.renritec.common.designsystem.gallery.presentation.viewmodel.GalleryComponentsViewModel

@Composable
internal fun GalleryComponentsScreen(viewModel: GalleryComponentsViewModel) {
    val state by viewModel.state.collectAsState()
    when (val current = state) {
        is GalleryComponentsState.MainScreenState -> GalleryComponentsMainScreen(
            mainScreenState = current,
            effects = viewModel.effects,
            onSendAction = viewModel::onSendAction,
        )

        is GalleryComponentsState.PreviewScreenState -> GalleryComponentsPreviewBaseScreen(
            // The titles the component list shows for these types.
            titleResId = if (current.componentType == ComponentType.LOADER) R.string.ds_gallery_loader else R.string.ds_gallery_button,
            state = current,
            effects = viewModel.effects,
            onSendAction = viewModel::onSendAction,
            content = current.componentType.getContent(),
        )
    }
}
