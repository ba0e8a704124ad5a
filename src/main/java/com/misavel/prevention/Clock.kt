package com.misavel.prevention

import kotlin.time.Duration

/**
 * The SDK's time source: now() is the current time as a duration since the epoch (its callers take
 * whole milliseconds or seconds of it and subtract two readings). Written from its callers.
 */
interface Clock {
    fun now(): Duration
}
