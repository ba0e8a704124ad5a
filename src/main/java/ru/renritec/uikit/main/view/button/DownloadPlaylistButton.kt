// The playlist screen's download button, drawn from its DownloadPlaylistButtonState; written from its caller PlaylistFragment.
package ru.renritec.uikit.main.view.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ru.renritec.uikit.main.R

/**
 * One button for the four download states: "Download" (enabled only when the state says so),
 * "Continue" for a stopped download, "Downloading" with the downloaded count and percentage, and a
 * disabled "Downloaded". Clicks go to [onClick]; the caller decides what each state does.
 */
@Composable
fun DownloadPlaylistButton(
    modifier: Modifier,
    state: DownloadPlaylistButtonState,
    onClick: () -> Unit,
) {
    val text = when (state) {
        is DownloadPlaylistButtonState.Download -> stringResource(R.string.download_video_button_active)
        DownloadPlaylistButtonState.ContinueDownload -> stringResource(R.string.continue_button)
        is DownloadPlaylistButtonState.Downloading ->
            stringResource(R.string.download_video_button_downloading) +
                " ${state.downloadedCount}/${state.amountOfDownloads} (${state.percentage}%)"
        DownloadPlaylistButtonState.Downloaded -> stringResource(R.string.download_video_button_downloaded)
    }
    val enabled = when (state) {
        is DownloadPlaylistButtonState.Download -> state.isEnabled
        DownloadPlaylistButtonState.ContinueDownload -> true
        is DownloadPlaylistButtonState.Downloading, DownloadPlaylistButtonState.Downloaded -> false
    }
    SubmitButton(
        text = text,
        onClick = onClick,
        enabled = enabled,
        modifier = modifier,
    )
}
