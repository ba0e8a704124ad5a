/*
 * Contract with two hooks: a Boolean-returning callback for a detected slow chunk, and a position
 * read in nanoseconds.
 */
package com.google.android.exoplayer2.source.hls.rt

interface RtTrackSelection {
    fun onSlowChunkDetected(): Boolean

    fun getPositionNanos(): Long
}
