/*
 * String key-value store for secrets, whose writes and removals report success as a Boolean.
 */
package ru.renritec.security.storage

@Deprecated("Use [EncryptedSettings]")
interface SecurityStorage {

    fun getValue(key: String): String?
    fun setValue(key: String, value: String): Boolean
    fun clearValue(key: String): Boolean
}
