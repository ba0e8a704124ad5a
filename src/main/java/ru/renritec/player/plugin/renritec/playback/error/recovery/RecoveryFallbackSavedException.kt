/*
 * Exception whose message records a saved recovery fallback, possibly null, and its reason.
 */
package ru.renritec.player.plugin.renritec.playback.error.recovery

internal class RecoveryFallbackSavedException(
    fallback: String?,
    reason: String,
) : RuntimeException("Recovery fallback saved: $fallback ($reason)")
