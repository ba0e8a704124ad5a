/*
 * A no-argument function whose declared result is a nullable PreloadSourceFactory over Any,
 * constructed with a ContentSourcePreloaderPluginForService.
 */
package ru.renritec.player.plugins.preloader.player

import preload.PreloadSourceFactory

internal class OnConfigurePreloadFactory(outer: ContentSourcePreloaderPluginForService<Any>) : Function0<PreloadSourceFactory<Any>?> {
    override fun invoke(): PreloadSourceFactory<Any>? {
        // Always fails with a NullPointerException
        throw NullPointerException()
    }
}
