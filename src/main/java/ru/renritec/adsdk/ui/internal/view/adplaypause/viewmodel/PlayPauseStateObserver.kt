/*
 * Feeds every value of the model's ad stream into a PlayPauseStateCollector.
 */
package ru.renritec.adsdk.ui.internal.view.adplaypause.viewmodel

internal suspend fun observePlayPause(model: AdPlayPauseViewModel) {
    model.adBreakFlow.collect(PlayPauseStateCollector(model))
}
