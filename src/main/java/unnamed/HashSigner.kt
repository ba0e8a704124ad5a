/*
 * Builds a signature by SHA-256 hashing a fixed secret joined with a freshly fetched timestamp, so
 * the result changes whenever the timestamp does.
 */
package unnamed

import java.security.MessageDigest

class HashSigner internal constructor(
    private val provider: TimestampFetcher
) {
    private val secret = "SIGNING_SECRET_PLACEHOLDER"
    private val prefix = "kc"

    suspend fun computeSignature(): String {
        val timestamp = provider.fetchTimestamp()
        val payload = secret + timestamp

        val digest = MessageDigest.getInstance("SHA-256")
        val hashBytes = digest.digest(payload.toByteArray(Charsets.UTF_8))
        // %02x pads each byte to two lowercase hex digits and shows negative bytes as unsigned (-1
        // becomes ff), so the 32-byte digest always yields 64 characters.
        val hexHash = hashBytes.joinToString("", transform = { "%02x".format(it) })

        // Result is the prefix plus the lowercase hex digest string.
        return prefix + hexHash
    }
}
