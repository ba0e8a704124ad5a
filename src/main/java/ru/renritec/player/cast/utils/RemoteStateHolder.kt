/*
 * Holds a value mirrored from the cast session, together with the ResultCallback of the request
 * still pending for it.
 */
package ru.renritec.player.cast.utils

import androidx.annotation.AnyThread
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.api.ResultCallback
import ru.renritec.player.cast.Media3CastPlayer

internal open class RemoteStateHolder<T>(value: T, private val player: Media3CastPlayer) {

    var value: T = value
        @AnyThread get
        @AnyThread set

    private var pendingResultCallback: ResultCallback<RemoteMediaClient.MediaChannelResult>? =
        null

    fun setPendingResultCallback(pendingResultCallback: ResultCallback<RemoteMediaClient.MediaChannelResult>?) {
        this.pendingResultCallback = pendingResultCallback
    }

    fun clearPendingResultCallback() {
        pendingResultCallback = null
    }

    fun acceptsUpdate(resultCallback: ResultCallback<*>?): Boolean {
        // Identity check: only the callback registered last is accepted, and when none is pending,
        // only a null callback passes.
        return pendingResultCallback === resultCallback
    }

}
