/*
 * Feeds every value of the model's ad stream into a MuteStateCollector.
 */
package ru.renritec.adsdk.ui.internal.view.admutebutton.viewmodel

internal suspend fun observeMuteState(model: AdMuteButtonViewModel) {
    model.adBreakFlow.collect(MuteStateCollector(model))
}
