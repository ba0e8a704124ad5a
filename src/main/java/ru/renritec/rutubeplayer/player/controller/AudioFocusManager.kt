/*
 * Requests and releases Android audio focus for playback, and reports focus changes to a callback:
 * true on gain, false on loss. One implementation is chosen when the object is built. The dummy
 * always returns -1, Android O and later use the AudioFocusRequest API, and older versions use the
 * stream-based call. While muted, requests return -1 without reaching AudioManager and focus
 * changes are not forwarded. Both checks read the flag under the same lock.
 */
package ru.renritec.rutubeplayer.player.controller

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build

internal class AudioFocusManager(
    audioManager: AudioManager,
    useMuted: Boolean = false,
    useDummy: Boolean = false,
    onFocusChangeListener: (Boolean) -> Unit,
) {

    private val stream = AudioManager.STREAM_MUSIC
    private val focus = AudioManager.AUDIOFOCUS_GAIN

    private interface IAudioFocusManager {
        fun requestAudioFocus(): Int
        fun abandonAudioFocus(): Int
    }

    private val muteLock = Any()
    private var muted = useMuted

    /**
     * Permanent and transient loss both report false. AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK and any
     * other code match no branch, so they are ignored.
     */
    private val listener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        synchronized(muteLock) {
            if (!muted) {
                when (focusChange) {
                    AudioManager.AUDIOFOCUS_LOSS -> {
                        onFocusChangeListener(false)
                    }

                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                        onFocusChangeListener(false)
                    }

                    AudioManager.AUDIOFOCUS_GAIN -> {
                        onFocusChangeListener(true)
                    }
                }
            }
        }
    }

    /**
     * The listener is passed into the implementation, so it must be initialized before this
     * property. Moving this declaration above listener would hand the implementation a null
     * listener.
     */
    private val impl: IAudioFocusManager? =
        if (useDummy) {
            DummyImpl()
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Api26Impl(audioManager, listener, stream, focus)
        } else {
            Api21Impl(audioManager, listener, stream, focus)
        }

    @TargetApi(Build.VERSION_CODES.FROYO)
    private open class Api8Impl(
        private val audioManager: AudioManager,
        private val listener: AudioManager.OnAudioFocusChangeListener,
        private val stream: Int,
        private val focus: Int,
    ) : IAudioFocusManager {

        @SuppressLint("WrongConstant")
        override fun requestAudioFocus(): Int {
            @Suppress("RedundantSuppression")
            return audioManager.requestAudioFocus(
                listener, stream, focus
            )
        }

        override fun abandonAudioFocus(): Int {
            return audioManager.abandonAudioFocus(listener)
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private class Api21Impl(
        audioManager: AudioManager,
        listener: AudioManager.OnAudioFocusChangeListener,
        stream: Int,
        focus: Int,
    ) : Api8Impl(audioManager, listener, stream, focus)

    @TargetApi(Build.VERSION_CODES.O)
    private class Api26Impl(
        private val audioManager: AudioManager,
        listener: AudioManager.OnAudioFocusChangeListener,
        stream: Int,
        focus: Int,
    ) : IAudioFocusManager {
        /**
         * The legacy stream type ties the request to STREAM_MUSIC, the same stream the pre-O path
         * passes.
         */
        private val attrs: AudioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_MEDIA)
            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
            .setLegacyStreamType(stream)
            .build()
        /**
         * abandonAudioFocusRequest needs the same request object that was used to gain focus, so
         * it is built once and kept for the life of this instance.
         */
        private val request: AudioFocusRequest = AudioFocusRequest.Builder(
            focus,
        ).setAudioAttributes(attrs).setOnAudioFocusChangeListener(listener).build()


        override fun requestAudioFocus(): Int {
            return audioManager.requestAudioFocus(request)
        }

        override fun abandonAudioFocus(): Int {
            return audioManager.abandonAudioFocusRequest(request)
        }
    }

    // Never grants or releases focus; -1 signals that no request was made
    private class DummyImpl : IAudioFocusManager {
        override fun requestAudioFocus(): Int {
            return -1
        }

        override fun abandonAudioFocus(): Int {
            return -1
        }
    }

    /**
     * Returns the AudioManager result code, or -1 when muted or when the dummy implementation is
     * in use.
     */
    fun requestAudioFocus(): Int {
        synchronized(muteLock) {
            if (!muted) {
                return impl?.requestAudioFocus() ?: -1
            }
        }
        return -1
    }

    /**
     * Unlike requestAudioFocus, this ignores the muted flag, so focus is still released while
     * muted.
     */
    fun abandonAudioFocus(): Int {
        return impl?.abandonAudioFocus() ?: -1
    }
}
