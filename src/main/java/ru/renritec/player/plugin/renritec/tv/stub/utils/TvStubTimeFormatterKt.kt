/*
 * Factory function named like the interface; each call returns a new TvStubTimeFormatter.
 */
@file:JvmName("TvStubTimeFormatterKt")

package ru.renritec.player.plugin.renritec.tv.stub.utils

import ru.renritec.player.plugin.renritec.stub.utils.StubTimeFormatter

fun StubTimeFormatter(): StubTimeFormatter = TvStubTimeFormatter()
