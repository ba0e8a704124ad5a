/*
 * Packs and reads the Bundle payloads used by the lock commands and the lock-changed notification.
 * The keys are private, so both sides must go through these helpers.
 */
package ru.renritec.player.plugins.playback.locker.mediasession

import android.os.Bundle

/**
 * Sizes the Bundle to the entries actually set and leaves defaults out; with no id and no playback
 * flag it returns Bundle.EMPTY, which the readers turn back into null and false.
 */
public fun createLockerArgs(lockId: String? = null, startPlayback: Boolean = false): Bundle {
    return if (lockId != null && startPlayback) {
        Bundle(2).apply { putString(LOCK_IDENTIFIER_KEY, lockId); putBoolean(START_PLAYBACK_KEY, true) }
    } else if (lockId != null) {
        Bundle(1).apply { putString(LOCK_IDENTIFIER_KEY, lockId) }
    } else if (startPlayback) {
        Bundle(1).apply { putBoolean(START_PLAYBACK_KEY, true) }
    } else Bundle.EMPTY
}

public fun Bundle.getLockId(): String? = getString(LOCK_IDENTIFIER_KEY)
public fun Bundle.getStartPlaybackFlag(): Boolean = getBoolean(START_PLAYBACK_KEY, false)

public fun Bundle.isLocked(): Boolean = getBoolean(IS_LOCKED_KEY, false)

public fun createIsLockedArgs(isLocked: Boolean): Bundle {
    return if (isLocked) Bundle(1).apply { putBoolean(IS_LOCKED_KEY, true)} else Bundle.EMPTY
}

private const val LOCK_IDENTIFIER_KEY = "LOCK_IDENTIFIER_KEY"
private const val START_PLAYBACK_KEY = "START_PLAYBACK_KEY"
private const val IS_LOCKED_KEY = "IS_LOCKED_KEY"
