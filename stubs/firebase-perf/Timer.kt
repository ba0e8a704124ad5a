// Stand-in for Firebase Performance Monitoring, which Maven Central does not serve: a wall-clock timer in microseconds.
package com.google.firebase.perf.util

class Timer {
    private var startMicros: Long = System.nanoTime() / 1000L

    fun reset() {
        startMicros = System.nanoTime() / 1000L
    }

    fun getMicros(): Long = startMicros

    fun getDurationMicros(): Long = System.nanoTime() / 1000L - startMicros
}
