/*
 * Media3 AdsLoader that can be connected to and disconnected from an AdsLoaderProxyTarget.
 */
package ru.renritec.adsdk.backend.service.media3.internal.proxy

import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.source.ads.AdsLoader

@UnstableApi
internal interface AdsLoaderProxy : AdsLoader {

    fun connect(target: AdsLoaderProxyTarget)

    fun disconnect()

}
