/*
 * Builds a captcha token from a repository timestamp. It hashes that timestamp with a fixed salt
 * using SHA-256 and prefixes the lowercase hex digest. A timestamp failure is declared as
 * FailedToGetTimestampException, and in that case no token is produced.
 */
package ru.renritec.captcha

import java.security.MessageDigest

import ru.renritec.multiplatform.timestamp.domain.exceptions.FailedToGetTimestampException
import ru.renritec.multiplatform.timestamp.domain.repository.TimestampRepository

class CaptchaGeneratorImpl(
    private val timestampRepository: TimestampRepository,
) : CaptchaGenerator {
    private fun toHexString(bytes: ByteArray): String {
        // Each byte becomes two lowercase hex digits, since %02x formats a Byte as its unsigned
        // value; a 32-byte digest yields 64 characters.
        return bytes.joinToString("") { String.format("%02x", it) }
    }

    // Captcha is "kc" followed by the hex SHA-256 of the salt joined with the server timestamp.
    @Throws(FailedToGetTimestampException::class)
    override suspend fun generate(): String {
        val salt = "CAPTCHA_SALT_PLACEHOLDER"
        val timestamp = timestampRepository.getTimestamp().toString()
        val digest = MessageDigest.getInstance("SHA-256")
        // toByteArray encodes as UTF-8, and the timestamp follows the salt with no separator.
        val hashBytes = digest.digest("$salt$timestamp".toByteArray())
        val hex = toHexString(hashBytes)

        // The result is always 66 characters: the 2-character prefix plus 64 hex digits.
        return "kc$hex"
    }

    private companion object
}
