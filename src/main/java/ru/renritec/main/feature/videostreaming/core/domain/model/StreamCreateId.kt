/*
 * Wraps the video id that stream creation returns as its result.
 */
package ru.renritec.main.feature.videostreaming.core.domain.model

@JvmInline
value class StreamCreateId(val videoId: String)
