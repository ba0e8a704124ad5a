package ru.renritec.rutubeplayer.model

/**
 * A cached stretch of the video, its start and end given as fractions (0..1) of the duration.
 */
data class RtCacheSpan(val start: Float, val end: Float)
