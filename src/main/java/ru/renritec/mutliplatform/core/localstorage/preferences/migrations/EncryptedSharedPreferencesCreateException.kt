package ru.renritec.mutliplatform.core.localstorage.preferences.migrations

/**
 * Carries no message and no cause.
 */
class EncryptedSharedPreferencesCreateException() : IllegalStateException()
