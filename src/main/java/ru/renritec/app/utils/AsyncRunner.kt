package ru.renritec.app.utils

/**
 * The callers' name for [doInBackground]: the block runs on a worker, its result (null when it
 * fails) reaches the callback on the main thread.
 */
object AsyncRunner {

    fun <T> runAsync(background: () -> T, onResult: (T?) -> Unit = {}) {
        doInBackground(background, onResult)
    }

    fun <T> runInBackground(background: () -> T, onResult: (T?) -> Unit = {}) {
        doInBackground(background, onResult)
    }
}
