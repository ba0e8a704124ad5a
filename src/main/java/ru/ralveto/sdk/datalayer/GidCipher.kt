/*
 * Creates and stores PKCE-style verifier and challenge pairs keyed by a state string. encrypt
 * generates a random verifier, derives the challenge as the SHA-256 digest of the verifier's ASCII
 * bytes, and saves both in a dedicated SharedPreferences file under keys ending in "_" plus the
 * state. verifier and challenge read a pair back for the same state, and clear deletes it. Both
 * values are URL-safe Base64 with no padding or line breaks.
 */
package ru.ralveto.sdk.datalayer

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64

import java.security.MessageDigest
import java.security.SecureRandom

import ru.ralveto.sdk.GidServiceLocator
import ru.ralveto.sdk.PrefsFactory

open class GidCipher {
    val context: Context by lazy(GidServiceLocator::context)

    private val preferences: SharedPreferences by lazy {
        PrefsFactory.getOrCreate(PREFERENCES_NAME)
    }

    fun createVerifier(): String {
        // 32 random bytes encode to 43 Base64 characters without padding (256 bits / 6 bits per
        // character, rounded up).
        val verifierBytes = ByteArray(VERIFIER_SIZE)
        SecureRandom().nextBytes(verifierBytes)
        return base64URLEncode(verifierBytes)
    }

    fun createCodeChallenge(verifier: String): String {
        val bytes: ByteArray = verifier.toByteArray(charset = Charsets.US_ASCII)
        val messageDigest: MessageDigest = MessageDigest.getInstance(SHA_256)
        messageDigest.update(bytes, 0, bytes.size)
        // The digest is also 32 bytes, so the challenge is 43 characters as well.
        val digestBytes: ByteArray = messageDigest.digest()
        return base64URLEncode(digestBytes)
    }

    fun encrypt(state: String) {
        val verifier = createVerifier()
        val challenge = createCodeChallenge(verifier)
        preferences.edit().apply {
            putString("${KEY_VERIFIER}_$state", verifier)
            putString("${KEY_CHALLENGE}_$state", challenge)
            // apply writes to disk asynchronously, but the in-memory preferences update at once,
            // so verifier(state) called right afterwards already sees the new value.
            apply()
        }
    }

    /**
     * A state that was never passed to encrypt, or has been cleared, gives an empty string rather
     * than null.
     */
    fun verifier(state: String): String = preferences.getString("${KEY_VERIFIER}_$state", null) ?: ""

    fun challenge(state: String): String = preferences.getString("${KEY_CHALLENGE}_$state", null) ?: ""

    fun clear(state: String) {
        preferences.edit().apply {
            remove("${KEY_VERIFIER}_$state")
            remove("${KEY_CHALLENGE}_$state")
            apply()
        }
    }

    fun method(): String = METHOD

    fun base64URLEncode(bytes: ByteArray): String {
        val str = Base64.encodeToString(bytes, Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE)
        return str
    }

    companion object {
        protected const val METHOD = "sha256"
        protected const val PREFERENCES_NAME = "GidCipher"
        protected const val SHA_256 = "SHA-256"
        protected const val KEY_VERIFIER = "GID_CIPHER.VERIFIER"
        protected const val KEY_CHALLENGE = "GID_CIPHER.CHALLENGE"

        protected const val VERIFIER_SIZE = 32
    }
}
