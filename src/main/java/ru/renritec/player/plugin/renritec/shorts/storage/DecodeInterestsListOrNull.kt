/*
 * Hands the encoded string to the storage's listCodec inside coroutineScope, and any throw from
 * that call yields null.
 */
package ru.renritec.player.plugin.renritec.shorts.storage

import j5.X0_2
import j5.f_2
import kotlinx.coroutines.coroutineScope

public suspend fun ShortsFeedStorage.toInterestsListOrNull(encoded: String): List<String>? = coroutineScope {
    runCatching { listCodec.b(encoded, f_2(X0_2.a)) }.getOrNull()
}
