/*
 * Passes the list to the storage's listCodec inside coroutineScope, and any throw from that call
 * yields null instead of a string.
 */
package ru.renritec.player.plugin.renritec.shorts.storage

import j5.X0_2
import j5.f_2
import kotlinx.coroutines.coroutineScope

public suspend fun ShortsFeedStorage.toSerializedStringOrNull(list: List<String>): String? = coroutineScope {
    runCatching { listCodec.a(f_2(X0_2.a), list) }.getOrNull()
}
