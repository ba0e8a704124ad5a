package ru.evtatia.sdk.auth.utils

import java.security.SecureRandom

/**
 * Returns a random int from [from] (inclusive) to [until] (exclusive).
 * Throws [IllegalArgumentException] if the range is empty.
 */
internal fun SecureRandom.checkedNextInt(from: Int, until: Int): Int {
    require(until > from) { IllegalArgumentException("Random range is empty: [$from, $until).") }
    // For example, from 3 and until 7 give nextInt(4), which returns 0..3 and is shifted to 3..6.
    return nextInt(until - from) + from
}
