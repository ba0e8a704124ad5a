package ru.renritec.app.utils

import android.os.Handler
import android.os.Looper
import android.util.Log
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Runs a block on a worker thread and hands its result to a callback on the main thread. A block
 * that throws hands on null.
 */
object AsyncRunner {

    private const val TAG = "AsyncRunner"

    private val executor: ExecutorService = Executors.newCachedThreadPool()

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    fun <T> runAsync(background: () -> T?, onResult: (T?) -> Unit = {}) {
        executor.execute {
            val result = try {
                background()
            } catch (e: Exception) {
                Log.e(TAG, e.toString())
                null
            }
            mainHandler.post { onResult(result) }
        }
    }

    fun <T> runInBackground(background: () -> T?, onResult: (T?) -> Unit = {}) {
        runAsync(background, onResult)
    }
}
