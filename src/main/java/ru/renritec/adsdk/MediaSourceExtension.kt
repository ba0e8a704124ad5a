/*
 * Registers the SDK's ads loader provider on a media source factory for local ad insertion.
 */
package ru.renritec.adsdk

import androidx.media3.common.AdViewProvider
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory

import ru.renritec.adsdk.di.AdSdkDi

/**
 * Supplies no ad overlay view; its lambda returns null.
 */
private val dummyViewProvider: AdViewProvider = AdViewProvider { null }

fun DefaultMediaSourceFactory.bindAdSdk(): DefaultMediaSourceFactory {
    setLocalAdInsertionComponents(
        AdSdkDi.media3Module.adsLoaderProvider,
        dummyViewProvider
    )
    return this
}
