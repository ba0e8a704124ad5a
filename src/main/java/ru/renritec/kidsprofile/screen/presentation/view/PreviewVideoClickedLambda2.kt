/*
 * Keeps a second private function reference to onPreviewVideoClicked with the same two-argument
 * signature.
 */
package ru.renritec.kidsprofile.screen.presentation.view

import ru.renritec.watchhistory.api.data.model.WatchedVideo

private val PreviewVideoClickedLambda2: (WatchedVideo, Int) -> Unit = ::onPreviewVideoClicked
