/*
 * Base for components that a player switches on and off: turnOn and turnOff share one lock, so
 * subclass onStart and onStop run only on a real state change, and a repeated turnOn just logs a
 * warning.
 */
package ru.renritec.adsdk.backend.service

import androidx.media3.exoplayer.ExoPlayer

import java.util.concurrent.atomic.AtomicBoolean

import ru.renritec.adsdk.common.log.AdSdkLogger

/** Управляющий сервис. Имеет управляющие кнопки включения/отключения для компонентов  */
abstract class SupervisorControlService {
    protected abstract val logTag: String
    private val isWorking = AtomicBoolean(false)
    private val lock = Any()

    protected abstract fun onStart(player: ExoPlayer)
    protected abstract fun onStop()

    fun turnOn(player: ExoPlayer) {
        synchronized(lock) {
            if (!isWorking.get()) {
                AdSdkLogger.v(logTag, "включаю")
                // The flag is set before onStart, so if onStart throws, the instance still counts
                // as working and needs turnOff.
                isWorking.set(true)
                onStart(player)
            } else {
                AdSdkLogger.w(
                    logTag,
                    "попытка повторного запуска уже запущенного экземпляра"
                )
            }
        }
    }

    fun turnOff() {
        synchronized(lock) {
            if (isWorking.get()) {
                AdSdkLogger.v(logTag, "выключаю")
                isWorking.set(false)
                onStop()
            }
        }
    }
}
