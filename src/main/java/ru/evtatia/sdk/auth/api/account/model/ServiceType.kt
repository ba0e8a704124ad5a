package ru.evtatia.sdk.auth.api.account.model

import kotlinx.serialization.Serializable

/**
 * The kind of service an account is connected to.
 */
@Serializable
enum class ServiceType {
    WALLET,
}
