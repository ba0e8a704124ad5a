package ru.renritec.player.analytics.options.based.renritec.providers.volume

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager

import unnamed.df1
import unnamed.iea
import unnamed.jea

/**
 * [BroadcastReceiver], предназначенный для учёта изменения громкости.
 * @property volumeState объект для учёта актуальной громкости,
 * @property listener получатель новых значений громкости.
 */
class VolumeReceiver(
    private val volumeState: df1,
    private val listener: jea
) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null || intent.action != "android.media.VOLUME_CHANGED_ACTION") {
            return
        }

        // Defaults to -1 when the extra is missing, which never equals STREAM_MUSIC, so such
        // intents are dropped.
        val volumeType = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1)

        //обрабатываем только STREAM_MUSIC (изменение звука в самом приложении)
        if (volumeType != AudioManager.STREAM_MUSIC) {
            return
        }

        // -1 if the extra is absent; that value is still stored and passed to the listener as is.
        val volume = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", -1)
        volumeState.c = volume
        (listener as iea).l(volume)
    }
}
