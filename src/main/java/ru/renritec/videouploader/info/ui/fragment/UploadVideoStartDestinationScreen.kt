// The upload-info fragment's first screen, written from UploadVideoMainInfoFragment's call StartDestinationScreen(viewModel, presenter).
package ru.renritec.videouploader.info.ui.fragment

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import org.koin.java.KoinJavaComponent
import ru.renritec.core.ui.ContentPaddingForPlayerMiniStateManager
import ru.renritec.videouploader.info.ui.viewmodel.UploadVideoMainInfoPresenterViewModel
import ru.renritec.videouploader.info.ui.viewmodel.UploadVideoMainInfoViewModel

/** The upload-info screen's start: the main info screen. */
@Composable
internal fun StartDestinationScreen(
    viewModel: UploadVideoMainInfoViewModel,
    presenter: UploadVideoMainInfoPresenterViewModel,
) {
    // The main info screen, with the room for the minimized player.
    val playerPadding = remember { KoinJavaComponent.get<ContentPaddingForPlayerMiniStateManager>(ContentPaddingForPlayerMiniStateManager::class.java) }
    UploadVideoMainInfoScreen(viewModel, playerPadding)
}
