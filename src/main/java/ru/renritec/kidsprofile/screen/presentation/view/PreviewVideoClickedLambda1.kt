/*
 * Keeps a private function reference to onPreviewVideoClicked, typed as (WatchedVideo, Int) ->
 * Unit.
 */
package ru.renritec.kidsprofile.screen.presentation.view

import ru.renritec.watchhistory.api.data.model.WatchedVideo

private val PreviewVideoClickedLambda1: (WatchedVideo, Int) -> Unit = ::onPreviewVideoClicked
