package ru.renritec.adsdk.sdk.internal.engine.internal.playbacktracker.internal.common

/**
 * A playback tracker driven by a timer: runTicks calls tick once at start and then every period
 * (written from its one caller, runTicks; each tracker does its own check in tick).
 */
internal interface TimerBasedTracker {
    fun tick()
}
