package ru.renritec.app.utils

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/**
 * The callers' name for [doInBackground]: the block runs on a worker, its result (null when it
 * fails) reaches the callback on the main thread; runInBackground's block runs on the scheduler given.
 */
object AsyncRunner {

    private val nextId = java.util.concurrent.atomic.AtomicInteger(1_000_000)

    /** A new id on each call, unique in the process (from 1000000 up, above the usual small view types). */
    fun generateId(): Int = nextId.getAndIncrement()

    /** Bumped by cancelPending; a result reaches its callback only while the count it started under holds. */
    private val generation = java.util.concurrent.atomic.AtomicInteger()

    fun <T> runAsync(background: () -> T, onResult: (T?) -> Unit = {}) {
        val started = generation.get()
        doInBackground(background, { if (generation.get() == started) onResult(it) })
    }

    fun <T> runInBackground(background: () -> T, onResult: (T?) -> Unit = {}, scheduler: Scheduler = Schedulers.computation()) {
        val started = generation.get()
        doInBackground(background, { if (generation.get() == started) onResult(it) }, scheduler)
    }

    /** Drops the results of the work started so far (written from the player presenter, which starts a new video). */
    fun cancelPending() {
        generation.incrementAndGet()
    }
}
