/*
 * Handles a preview click on a watched video and its position, ignoring both.
 */
package ru.renritec.kidsprofile.screen.presentation.view

import ru.renritec.watchhistory.api.data.model.WatchedVideo

internal fun onPreviewVideoClicked(video: WatchedVideo, position: Int) {
    // ignore
}
