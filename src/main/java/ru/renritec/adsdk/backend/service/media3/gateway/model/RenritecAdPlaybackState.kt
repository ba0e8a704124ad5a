/*
 * Wraps a Media3 AdPlaybackState in a holder whose field is volatile and can only be replaced from
 * inside the class.
 */
package ru.renritec.adsdk.backend.service.media3.gateway.model

import androidx.media3.common.AdPlaybackState
import ru.renritec.adsdk.common.util.AdPlaybackStateUtils
import ru.renritec.adsdk.common.util.AdPlaybackStateUtils.debugPrint
import ru.renritec.adsdk.common.util.AdPlaybackStateUtils.fork

class RenritecAdPlaybackState(adPlaybackState: AdPlaybackState) {

    @Volatile
    var media3adPlaybackState: AdPlaybackState = adPlaybackState
        private set

    override fun toString(): String = this.media3adPlaybackState.debugPrint()

    companion object {

        // This is a getter rather than a stored value, so each read builds a new wrapper around a
        // new fork() of NO_AD_STATE.
        val NO_ADS_STATE: RenritecAdPlaybackState
            get() = RenritecAdPlaybackState(adPlaybackState = AdPlaybackStateUtils.NO_AD_STATE.fork())

    }
}
