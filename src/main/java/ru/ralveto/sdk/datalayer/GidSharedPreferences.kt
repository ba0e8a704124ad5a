/*
 * Keeps string preferences encrypted with AES-CBC under the given key and stores their keys
 * Base64-encoded, while the other value types, listeners and whole-map reads go straight to the
 * underlying private preferences file. Writes go through edit(), which wraps the platform editor
 * in GidEditor; its putString calls encrypt and getBase64Key. Reads through getString call the
 * same getBase64Key and then decrypt, so both sides must keep the same key encoding and byte
 * layout.
 */
package ru.ralveto.sdk.datalayer

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64

import java.nio.charset.StandardCharsets

import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

import ru.ralveto.sdk.log.GidLogger

class GidSharedPreferences(
    val context: Context,
    private val prefsName: String,
    private val masterKey: SecretKey) : SharedPreferences {

    val scope = CoroutineScope(Dispatchers.IO)
    /**
     * runBlocking holds the constructing thread until the IO dispatcher has opened the preferences
     * file, so the field is ready before any other method runs.
     */
    private val sharedPreferences = runBlocking {
            scope.async {
                context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
            }.await()
        }

    companion object {
        fun create(context: Context, prefsName: String, key: SecretKey): GidSharedPreferences =
            GidSharedPreferences(context, prefsName, key)
    }

    override fun getString(key: String, defValue: String?): String? {
        try {
            val encrypted = sharedPreferences.getString(getBase64Key(key), defValue)
            // Stored empty strings and the literal text "null" come back as null rather than being
            // decrypted.
            return if (encrypted?.isEmpty() == true || encrypted == "null") {
                null
            } else encrypted?.let { decrypt(it) }
        } catch (e: Exception) {
            GidLogger.e("Decryption failed", e)
            return null
        }
    }

    // Stored layout: ciphertext, then IV, then one byte holding the IV length
    fun encrypt(value: String): String {
        val cipher: Cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING")
        // No IV is passed, so the cipher makes its own, and cipher.iv reads it back for storage.
        cipher.init(Cipher.ENCRYPT_MODE, masterKey)
        val byteVal = value.toByteArray(charset("UTF-8"))
        val encryptedValue = cipher.doFinal(byteVal)
        // Example: with a 16-byte IV and a 5-byte UTF-8 value, PKCS5 padding gives 16 ciphertext
        // bytes, so 16 + 16 + 1 = 33 bytes are Base64-encoded.
        val ivSize = cipher.iv.size.toByte()
        return Base64.encodeToString(
            encryptedValue + cipher.iv + ivSize,
            Base64.DEFAULT
        )
    }

    private fun decrypt(encrypted: String): String {
        val cipher: Cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING")
        val base64Val = Base64.decode(encrypted, Base64.DEFAULT)
        // The final byte gives the IV length, so the IV and ciphertext are located by counting
        // back from the end.
        val ivSize = base64Val.last()
        // Tracing the 33-byte example with ivSize 16: the ciphertext is indices 0..15 and the IV
        // is 16..31, leaving index 32 as the length byte.
        val encryptedVal = base64Val.sliceArray(0..base64Val.size - ivSize - 2)
        val iv = base64Val.sliceArray(base64Val.size - ivSize - 1..base64Val.size - 2)
        cipher.init(Cipher.DECRYPT_MODE, masterKey, IvParameterSpec(iv))
        val decryptedValue = cipher.doFinal(encryptedVal)
        // The bytes are decoded with the platform default charset, which on Android is UTF-8 and
        // so matches encrypt.
        return String(decryptedValue)
    }

    /**
     * Base64.DEFAULT appends a line break to the encoded key; this is harmless because reads and
     * writes both build keys through this function.
     */
    private fun getBase64Key(source: String) =
        Base64.encodeToString(source.toByteArray(StandardCharsets.UTF_8), Base64.DEFAULT)

    override fun contains(key: String): Boolean = sharedPreferences.contains(key)

    override fun getAll(): MutableMap<String, *> = sharedPreferences.all

    override fun edit(): SharedPreferences.Editor {
        val editor = sharedPreferences.edit()
        return GidEditor(this, editor)
    }

    override fun getBoolean(key: String, defValue: Boolean) = sharedPreferences.getBoolean(key, defValue)

    override fun getStringSet(key: String, defValues: MutableSet<String>?): MutableSet<String>? =
        sharedPreferences.getStringSet(key, defValues)

    override fun getInt(key: String, defValue: Int): Int = sharedPreferences.getInt(key, defValue)

    override fun getLong(key: String, defValue: Long): Long = sharedPreferences.getLong(key, defValue)

    override fun getFloat(key: String, defValue: Float): Float = sharedPreferences.getFloat(key, defValue)

    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        sharedPreferences.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener)
    }

    class GidEditor(private val preferences: GidSharedPreferences, private val editor: SharedPreferences.Editor) :
        SharedPreferences.Editor {

        override fun putString(key: String, value: String?): SharedPreferences.Editor {
            val encrypted = try {
                // Null and empty values are stored unencrypted, and getString later turns an empty
                // string into null.
                if (value?.isNotEmpty() == true) {
                    preferences.encrypt(value)
                } else {
                    value
                }
            } catch (e: Exception) {
                // If encryption fails, null is written under the encoded key rather than the plain
                // value.
                GidLogger.e("Encryption failed", e)
                null
            }
            return editor.putString(preferences.getBase64Key(key), encrypted)
        }

        override fun putFloat(key: String, value: Float): SharedPreferences.Editor = editor.putFloat(key, value)

        override fun remove(key: String): SharedPreferences.Editor = editor.remove(key)

        override fun clear(): SharedPreferences.Editor = editor.clear()

        override fun putInt(key: String, value: Int): SharedPreferences.Editor = editor.putInt(key, value)

        override fun putBoolean(key: String, value: Boolean): SharedPreferences.Editor = editor.putBoolean(key, value)

        override fun putStringSet(key: String, values: MutableSet<String>?): SharedPreferences.Editor =
            editor.putStringSet(key, values)

        override fun putLong(key: String, value: Long): SharedPreferences.Editor = editor.putLong(key, value)

        override fun commit(): Boolean = editor.commit()

        override fun apply() {
            editor.apply()
        }
    }
}
