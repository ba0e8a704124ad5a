package ru.evtatia.sdk.auth.api

/**
 * A step of an auth process as the server answers it; the navigation actions turn it into the next
 * route. Written from its callers, which only carry it.
 */
interface Process
