/*
 * Sealed set of states for a playlist download button; Download carries whether it is enabled, and
 * Downloading carries counts and a percentage.
 */
package ru.renritec.uikit.main.view.button

sealed interface DownloadPlaylistButtonState {
    data class Download(val isEnabled: Boolean) : DownloadPlaylistButtonState
    data object ContinueDownload : DownloadPlaylistButtonState
    data class Downloading(
        val downloadedCount: Int,
        val amountOfDownloads: Int,
        val percentage: Int,
    ) : DownloadPlaylistButtonState
    data object Downloaded : DownloadPlaylistButtonState
}
