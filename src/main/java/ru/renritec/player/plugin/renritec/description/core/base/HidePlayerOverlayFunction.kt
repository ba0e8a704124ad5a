/*
 * Lets screen.hidePlayerOverlay be passed around and called as a plain suspend lambda.
 */
package ru.renritec.player.plugin.renritec.description.core.base

internal class HidePlayerOverlayFunction(private val screen: SimpleFeatureExpandedScreen) : suspend () -> Unit {
    override suspend fun invoke() {
        screen.hidePlayerOverlay()
    }
}
