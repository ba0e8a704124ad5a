/*
 * Turns on ExoPlayer's output-surface workaround flag on listed devices. checkForModification
 * tests Build.BRAND and Build.DEVICE against fixed lists and, on any match, sets the renderer's
 * static field by reflection. The new value only affects reads made after it is set.
 */
package ru.renritec.tv.feature.legacyplayer.helper

import android.os.Build
import com.google.android.exoplayer2.video.MediaCodecVideoRenderer

fun checkForModification() {
    if ((brandBelongsToCheckList() || deviceBelongsToCheckList())) modifyExoForInitialCheck()
}

fun brandBelongsToCheckList(): Boolean {
    // Matching is exact and case-sensitive; "R1" is listed both here and as a device.
    return when (Build.BRAND) {
        "TCL"
        -> true

        "SCBC"
        -> true

        "R1"
        -> true

        "ATV"
        -> true

        else -> false
    }
}

fun deviceBelongsToCheckList(): Boolean {
    return when (Build.DEVICE) {
        "HWELE", "HWEML",
        "HWHMA", "HWLYA",
        "HWMAR", "HWSNE",
        "HWVOG"
        -> true

        "HWBLA"
        -> true

        "HWJSN-H",
        "HWPOT-H",
        -> true

        "p281"
        -> true

        "vince"
        -> true

        "HWCOL"
        -> true

        "HWCLT"
        -> true

        "R1"
        -> true

        else -> false
    }
}

// Forces ExoPlayer's output surface workaround on via reflection
fun modifyExoForInitialCheck() {
    try {
        val exoClass = MediaCodecVideoRenderer::class.java

        var field = exoClass.getDeclaredField("deviceNeedsSetOutputSurfaceWorkaround")
        field.isAccessible = true
        // The receiver is null because the field is static; any failure, such as the field not
        // existing, is caught and dropped.
        field.setBoolean(null, true)
    } catch (e: Exception) {
        e.toString()
    }
}
