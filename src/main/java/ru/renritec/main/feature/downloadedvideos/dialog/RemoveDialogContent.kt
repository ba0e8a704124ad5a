package ru.renritec.main.feature.downloadedvideos.dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import org.koin.androidx.viewmodel.ext.android.getViewModel
import ru.renritec.main.R
import ru.renritec.main.feature.downloadedvideos.DownloadedVideosViewModel

/*
 * The remove dialog's header, content and view model (written from RemoveDialog's calls): the dialog
 * is opened for one video of the downloaded-videos screen and removes its download through that
 * screen's view model.
 */

private const val ARG_VIDEO_ID = "video_id"

/** Shows the remove dialog for the download of [videoId] over the screen [fragmentManager] belongs to. */
internal fun showRemoveDialog(fragmentManager: FragmentManager, videoId: String) {
    RemoveDialog().apply { arguments = bundleOf(ARG_VIDEO_ID to videoId) }.show(fragmentManager, "RemoveDialog")
}

/** The video the dialog asks about, and its two answers; either one closes the dialog. */
internal class RemoveViewModel(
    private val videoId: String,
    private val screen: DownloadedVideosViewModel,
    private val close: () -> Unit,
) {
    /** The video's title, or null once the video has left the list. */
    val title: String?
        get() = screen.state.value.videos.firstOrNull { it.videoId == videoId }?.title

    fun onRemoveClick() {
        screen.state.value.videos.firstOrNull { it.videoId == videoId }?.let(screen::onRemoveVideo)
        close()
    }

    fun onCancelClick() = close()
}

/** The screen's view model is the parent fragment's, so the dialog removes from the list it was opened on. */
internal fun RemoveDialog.createRemoveViewModel() = RemoveViewModel(
    videoId = requireArguments().getString(ARG_VIDEO_ID).orEmpty(),
    screen = requireParentFragment().getViewModel<DownloadedVideosViewModel>(),
    close = ::dismissAllowingStateLoss,
)

@Composable
internal fun RemoveHeader() {
    Text(
        text = stringResource(R.string.delete_button_text),
        fontWeight = FontWeight.Bold,
        modifier = Modifier.padding(16.dp),
    )
}

@Composable
internal fun RemoveContent(viewModel: RemoveViewModel) {
    Column(modifier = Modifier.padding(horizontal = 16.dp)) {
        viewModel.title?.let { Text(text = it) }
        Row {
            TextButton(onClick = viewModel::onRemoveClick) { Text(stringResource(R.string.delete_button_text)) }
            TextButton(onClick = viewModel::onCancelClick) { Text(stringResource(R.string.dialog_cancel)) }
        }
    }
}
