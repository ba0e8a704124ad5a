// The upload-info fragment's first screen, written from UploadVideoMainInfoFragment's call StartDestinationScreen(viewModel, presenter).
package ru.renritec.videouploader.info.ui.fragment

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.renritec.uikit.utils.collectAsStateWithLifecycle
import ru.renritec.uikit.view.appbar.SimpleBackAppBar
import ru.renritec.videouploader.info.ui.viewmodel.UploadVideoMainInfoPresenterViewModel
import ru.renritec.videouploader.info.ui.viewmodel.UploadVideoMainInfoViewModel

/** The video's title and description with a back bar and the done button. */
@Composable
internal fun StartDestinationScreen(
    viewModel: UploadVideoMainInfoViewModel,
    presenter: UploadVideoMainInfoPresenterViewModel,
) {
    val state by viewModel.viewState.collectAsStateWithLifecycle()
    Column(modifier = Modifier.fillMaxSize()) {
        SimpleBackAppBar(
            title = state.title.ifEmpty { presenter.videoId },
            onNavigationIconClick = viewModel::onBackClick,
        )
        Text(text = state.videoName, modifier = Modifier.padding(start = 12.dp, top = 16.dp, end = 12.dp))
        Text(text = state.videoDescription, modifier = Modifier.padding(start = 12.dp, top = 16.dp, end = 12.dp))
        Button(
            onClick = viewModel::onDoneClick,
            enabled = state.isPublishButtonEnabled,
            modifier = Modifier.padding(12.dp),
        ) {
            Text(text = state.buttonText)
        }
    }
}
