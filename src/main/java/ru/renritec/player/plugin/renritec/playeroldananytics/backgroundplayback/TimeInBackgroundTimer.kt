/*
 * Measures how many seconds playback has spent in the background, letting a picture-in-picture
 * session take priority. Once a PiP start sets the clock, plain starts and releases are ignored
 * until a PiP or forced release.
 */
package ru.renritec.player.plugin.renritec.playeroldananytics.backgroundplayback

import ru.renritec.mutliplatform.core.platformutils.getSystemTimeInSec

internal class TimeInBackgroundTimer {

    private var startTime: Long = 0

    private var isPipActive = false

    /**
     * A PiP start always restarts the clock; a plain start restarts it only when no PiP session
     * holds it.
     */
    fun startTimer(isPipModeEnabled: Boolean) {
        if (isPipModeEnabled) {
            isPipActive = true
            internalLaunch()
        } else {
            if (!isPipActive) {
                internalLaunch()
            }
        }
    }

    fun releaseTimer(
        isPipModeEnabled: Boolean,
        isNeedForceRelease: Boolean,
    ) {
        if (isPipModeEnabled || isNeedForceRelease) {
            internalRelease()
            isPipActive = false
        } else {
            if (!isPipActive) {
                internalRelease()
            }
        }
    }

    /**
     * Example: started at 100 s and read at 130 s gives 30.
     */
    fun getTimeInBackground(): Long {
        return getSystemTimeInSec() - startTime
    }

    private fun internalRelease() {
        startTime = 0L
        isPipActive = false
    }

    private fun internalLaunch() {
        startTime = getSystemTimeInSec()
    }
}
