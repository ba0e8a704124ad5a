/*
 * Holds a file-private preview click handler that ignores its video and position arguments and
 * returns Unit.
 */
package ru.renritec.watchhistory.kids.presentation.view

import ru.renritec.watchhistory.api.data.model.WatchedVideo

private fun onPreviewVideoClicked(video: WatchedVideo, position: Int) = Unit
