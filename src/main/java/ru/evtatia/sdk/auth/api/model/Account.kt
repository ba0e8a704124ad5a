package ru.evtatia.sdk.auth.api.model

import kotlinx.serialization.Serializable
import ru.evtatia.sdk.auth.api.account.model.Service

/**
 * An account the user may choose to sign in with; one that needs migration is not offered.
 */
@Serializable
data class Account(
    val uid: String,
    val title: String,
    val logoUrl: String?,
    val migrationRequired: Boolean?,
    val services: List<Service>,
)
