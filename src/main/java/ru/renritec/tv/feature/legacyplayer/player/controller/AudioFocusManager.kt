/*
 * Requests and releases Android audio focus for music playback, and turns system focus changes
 * into one gained-or-lost callback. The constructor builds a single listener and picks one
 * implementation: a no-op, the AudioFocusRequest API on Android O and later, or the older
 * stream-based calls below O. A shared lock ties the mute flag to both the listener and focus
 * requests.
 */
package ru.renritec.tv.feature.legacyplayer.player.controller

import android.annotation.TargetApi
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build

class AudioFocusManager(
    audioManager: AudioManager,
    useMuted: Boolean = false,
    useDummy: Boolean = false,
    onFocusChangeListener: (Boolean) -> Unit,
) {
    val stream = AudioManager.STREAM_MUSIC
    val focus = AudioManager.AUDIOFOCUS_GAIN
    /**
     * Guards every read of muted, so a focus callback and a request never see it change halfway.
     */
    val muteLock = Object()

    /**
     * While true, focus callbacks are dropped and requestAudioFocus returns -1 without calling the
     * system.
     */
    var muted = useMuted

    val listener =
        AudioManager.OnAudioFocusChangeListener { focusChange ->
            synchronized(muteLock) {
                if (!muted) {
                    // Only GAIN, LOSS and LOSS_TRANSIENT reach the callback; any other change
                    // code, such as a duck request, matches no branch and is ignored.
                    when (focusChange) {
                        AudioManager.AUDIOFOCUS_GAIN -> onFocusChangeListener(true)
                        AudioManager.AUDIOFOCUS_LOSS,
                        AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> onFocusChangeListener(false)
                    }
                }
            }
        }

    /**
     * useDummy wins over the SDK check; for example, SDK 30 without the dummy gives Api26Impl, SDK
     * 24 gives Api21Impl.
     */
    val impl: IAudioFocusManager? = if (useDummy) DummyImpl() else {
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> Api26Impl(audioManager, listener, stream, focus)
            else -> Api21Impl(audioManager, listener, stream, focus)
        }
    }

    // -1 означает, что запрос фокуса не выполнялся
    fun requestAudioFocus(): Int = synchronized(muteLock) {
        if (muted) -1
        else impl?.requestAudioFocus() ?: -1
    }

    /**
     * Not checked against muted or the lock, so it reaches the system even while muted.
     */
    fun abandonAudioFocus(): Int = impl?.abandonAudioFocus() ?: -1

    interface IAudioFocusManager {
        fun requestAudioFocus(): Int
        fun abandonAudioFocus(): Int
    }

    /**
     * Stream-based calls, where the listener itself identifies the request that abandon releases.
     */
    @TargetApi(Build.VERSION_CODES.FROYO)
    open class Api8Impl(
        val audioManager: AudioManager,
        val listener: AudioManager.OnAudioFocusChangeListener,
        val stream: Int,
        val focus: Int
    ) : IAudioFocusManager {
        override fun requestAudioFocus() = audioManager.requestAudioFocus(listener, stream, focus)

        override fun abandonAudioFocus(): Int = audioManager.abandonAudioFocus(listener)
    }

    /**
     * Adds nothing to Api8Impl.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    class Api21Impl(
        audioManager: AudioManager,
        listener: AudioManager.OnAudioFocusChangeListener,
        stream: Int,
        focus: Int
    ) : Api8Impl(audioManager, listener, stream, focus)

    @TargetApi(Build.VERSION_CODES.O)
    class Api26Impl(
        val audioManager: AudioManager,
        listener: AudioManager.OnAudioFocusChangeListener,
        stream: Int,
        focus: Int
    ) : IAudioFocusManager {
        val attrs = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_MEDIA)
            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
            .setLegacyStreamType(stream)
            .build()
        /**
         * Built once per instance; abandon must pass this same object to release the focus it
         * requested.
         */
        val request = AudioFocusRequest.Builder(focus)
            .setAudioAttributes(attrs)
            .setOnAudioFocusChangeListener(listener)
            .build()

        override fun requestAudioFocus(): Int = audioManager.requestAudioFocus(request)

        override fun abandonAudioFocus(): Int = audioManager.abandonAudioFocusRequest(request)
    }

    class DummyImpl : IAudioFocusManager {
        /**
         * Both calls return -1, the same value the outer class uses for "no request made".
         */
        override fun requestAudioFocus(): Int = -1

        override fun abandonAudioFocus(): Int = -1
    }
}
