package ru.evtatia.sdk.auth.api

import kotlinx.serialization.Serializable

/**
 * The kind of auth process a screen takes part in; routes carry it, and the screens choose their
 * texts and analytics by it.
 */
@Serializable
enum class ProcessType {
    LOGIN,
    LOGIN_SBER,
    REGISTRATION,
    ENROLLMENT,
    PASSWORD_RECOVERY,
    CHANGE_PASSWORD,
    CHANGE_EMAIL,
    CHANGE_PHONE,
    EMAIL,
}
