package ru.evtatia.sdk.auth.api.serverTime

import org.threeten.bp.OffsetDateTime

/** The auth server's current time; the interactors check a process's expiry against it, not the device clock. */
interface ServerTimeRepository {
    suspend fun getCurrentDateTime(): OffsetDateTime
}
