package ru.renritec.adsdk.common.util

import java.security.SecureRandom
import java.util.UUID

/**
 * Time-ordered UUID (version 7): 48 bits of Unix milliseconds, then random bits.
 */
object UUIDv7 {
    private val random = SecureRandom()

    fun generate(): String {
        val msb = (System.currentTimeMillis() shl 16) or 0x7000L or (random.nextInt(0x1000).toLong())
        val lsb = (random.nextLong() and 0x3FFFFFFFFFFFFFFFL) or Long.MIN_VALUE
        return UUID(msb, lsb).toString()
    }
}
