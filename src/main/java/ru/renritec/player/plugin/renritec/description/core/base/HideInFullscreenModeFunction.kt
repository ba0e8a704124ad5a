/*
 * Lets screen.hideInFullscreenMode be passed around and called as a plain suspend lambda.
 */
package ru.renritec.player.plugin.renritec.description.core.base

internal class HideInFullscreenModeFunction(private val screen: SimpleFeatureExpandedScreen) : suspend () -> Unit {
    override suspend fun invoke() {
        screen.hideInFullscreenMode()
    }
}
