/*
 * Builds an AES SecretKeySpec whose raw key bytes are the UTF-8 encoding of the salt string
 * resource.
 */
package ru.ralveto.sdk.datalayer

import android.content.Context
import java.nio.charset.Charset
import javax.crypto.spec.SecretKeySpec
import ru.ralveto.sdk.R

internal class GidSecretProvider(private val context: Context) : ISecretProvider {

    /**
     * Generates SecretKey specs for encoding & decoding
     * return [SecretKeySpec]
     */
    override fun getSecret(): SecretKeySpec {

        val salt = context.getString(R.string.gid_salt)

        // No hashing or derivation is applied, so the key length equals the resource's UTF-8 byte
        // count, and AES ciphers accept only 16, 24 or 32 bytes.
        return SecretKeySpec(salt.toByteArray(Charset.forName("UTF-8")), "AES")
    }

}
