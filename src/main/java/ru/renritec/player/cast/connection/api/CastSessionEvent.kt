/*
 * Parcelable events in a cast session's life: starting, ending, resuming, suspending and
 * attaching. Each is its own case, so a when over the sealed interface must handle all of them.
 * StartFailed, Ended and ResumeFailed carry an Int error, Suspended carries an Int reason, and
 * Started and Resuming carry the session id.
 */
package ru.renritec.player.cast.connection.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface CastSessionEvent : Parcelable {
    @Parcelize
    data object Starting : CastSessionEvent

    @Parcelize
    data class Started(
        val sessionId: String
    ) : CastSessionEvent

    @Parcelize
    data class StartFailed(
        val error: Int
    ) : CastSessionEvent

    @Parcelize
    data object Ending : CastSessionEvent

    @Parcelize
    data class Ended(
        val error: Int
    ) : CastSessionEvent

    @Parcelize
    data class Resuming(
        val sessionId: String
    ) : CastSessionEvent

    @Parcelize
    data class Resumed(
        val wasSuspended: Boolean
    ) : CastSessionEvent

    @Parcelize
    data class ResumeFailed(
        val error: Int
    ) : CastSessionEvent

    @Parcelize
    data class Suspended(
        val reason: Int
    ) : CastSessionEvent

    @Parcelize
    data class AttachedToSession(
        val isConnected: Boolean
    ) : CastSessionEvent
}
