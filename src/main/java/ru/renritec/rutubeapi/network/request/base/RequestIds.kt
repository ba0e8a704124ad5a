package ru.renritec.rutubeapi.network.request.base

import java.util.concurrent.atomic.AtomicLong

private val lastUniqueId = AtomicLong(0L)

/**
 * A process-wide id, a new one on every call: requests and ads are told apart by it.
 */
fun createUniqueId(): Long = lastUniqueId.incrementAndGet()
