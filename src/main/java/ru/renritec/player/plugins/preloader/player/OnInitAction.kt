/*
 * A no-argument action returning Unit, constructed with a ContentSourcePreloaderPluginForService
 * over Any.
 */
package ru.renritec.player.plugins.preloader.player

internal class OnInitAction(outer: ContentSourcePreloaderPluginForService<Any>) : Function0<Unit> {
    override fun invoke() {
        // Always fails with a NullPointerException
        throw NullPointerException()
    }
}
