/*
 * IllegalStateException subtype that requires both a message and a cause.
 */
package ru.renritec.mutliplatform.core.localstorage.preferences.migrations

class EncryptedSharedPreferencesCreateException(
    msg: String,
    t: Throwable
) : IllegalStateException(msg, t)
