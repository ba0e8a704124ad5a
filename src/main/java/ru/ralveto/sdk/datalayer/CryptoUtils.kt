/*
 * Encrypts and decrypts strings with AES in CBC mode, using a secret from an injected
 * ISecretProvider. It also offers plain Base64 decoding and SHA-256 hex hashing. encrypt places a
 * fresh random IV before the ciphertext and Base64-encodes both together, and decrypt splits that
 * same layout apart, so the two must stay in step.
 */
package ru.ralveto.sdk.datalayer

import android.util.Base64
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import ru.ralveto.sdk.GidServiceLocator

internal object CryptoUtils {
    private const val KEY_ALGORITHM_AES = "AES"
    private const val BLOCK_MODE_CBC = "CBC"
    private const val ENCRYPTION_PADDING_PKCS7 = "PKCS7Padding"
    private const val SHA_256 = "SHA-256"

    private val secretProvider: ISecretProvider by lazy { GidServiceLocator.inject(ISecretProvider::class.java) }

    private fun generateRandomIv(): ByteArray {
        val random = SecureRandom()
        // 16 bytes matches the AES block size that decrypt uses to split off the IV. A new IV is
        // drawn on every call.
        val iv = ByteArray(16)
        random.nextBytes(iv)
        return iv
    }

    private fun getCipher(): Cipher {
        val transformationBuilder = "${KEY_ALGORITHM_AES}/${BLOCK_MODE_CBC}/${ENCRYPTION_PADDING_PKCS7}"

        return Cipher.getInstance(transformationBuilder)
    }

    fun decode(value: String): String {
        // No decryption happens here: URL-safe, unpadded Base64 bytes are read as UTF-16LE text.
        val decoded = Base64.decode(value, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)

        return String(decoded, Charsets.UTF_16LE)
    }

    fun encrypt(value: String): String {
        val cipher = getCipher()
        val secret = secretProvider.getSecret()
        val iv = generateRandomIv()
        val paramSpec = IvParameterSpec(iv)

        cipher.init(Cipher.ENCRYPT_MODE, secret, paramSpec)

        val encodedString = value.toByteArray(Charsets.UTF_8)
        val cipherText = cipher.doFinal(encodedString)
        val encrypted = ByteArray(iv.size + cipherText.size)
        System.arraycopy(iv, 0, encrypted, 0, iv.size)
        System.arraycopy(cipherText, 0, encrypted, iv.size, cipherText.size)

        // With DEFAULT flags, line breaks are inserted into the output; decrypt's DEFAULT decoding
        // accepts them.
        return Base64.encodeToString(encrypted, Base64.DEFAULT)
    }

    fun decrypt(value: String): String {
        val combined = Base64.decode(value, Base64.DEFAULT)
        val cipher = getCipher()
        val secret = secretProvider.getSecret()
        // The first blockSize bytes, 16 for AES, are the IV. Input shorter than that makes
        // copyOfRange throw.
        val iv = combined.copyOfRange(0, cipher.blockSize)
        val encrypted = combined.copyOfRange(cipher.blockSize, combined.size)
        val paramSpec = IvParameterSpec(iv)

        cipher.init(Cipher.DECRYPT_MODE, secret, paramSpec)

        val cipherText = cipher.doFinal(encrypted)

        return String(cipherText, Charsets.UTF_8)
    }

    /**
     * Null input returns null. Each of the 32 digest bytes becomes two lowercase hex digits,
     * giving 64 characters.
     */
    fun hashString(input: String?) = input?.let {
        MessageDigest
            .getInstance(SHA_256)
            .digest(it.toByteArray(Charsets.UTF_8))
            .joinToString("") { byte -> "%02x".format(byte) }
    }
}
