/*
 * Reports whether the device has a microphone. On API 28 and later it checks that AudioManager
 * lists at least one microphone; below that it checks the input devices against a set of accepted
 * device types.
 */
package ru.renritec.speechrecognition.tv.utils

import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build
import android.util.SparseBooleanArray

fun Context.isMicrophonesExists(): Boolean {
    // as? gives null when the service is not an AudioManager, and the final ?: then turns the
    // result into false.
    val audioManager = getSystemService(Context.AUDIO_SERVICE) as? AudioManager

    val validAudioInputDevices =
        SparseBooleanArray().apply {
            put(AudioDeviceInfo.TYPE_WIRED_HEADSET, true)
            put(AudioDeviceInfo.TYPE_BLUETOOTH_A2DP, true)
            put(AudioDeviceInfo.TYPE_BUILTIN_MIC, true)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The USB headset type is added only on API 26 and later.
                put(AudioDeviceInfo.TYPE_USB_HEADSET, true)
            }
        }

    val hasValidInputDevices =
        audioManager?.getDevices(AudioManager.GET_DEVICES_INPUTS)?.any {
            // SparseBooleanArray.get returns false for any type not put above, so other input
            // types do not count.
            validAudioInputDevices.get(it.type)
        }

    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        audioManager?.microphones?.isNotEmpty()
    } else {
        hasValidInputDevices
    } ?: false
}
