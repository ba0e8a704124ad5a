/*
 * Wraps raw numbers in the Sec, Ms and Us types and converts between them by factors of 1,000.
 */
package ru.renritec.adsdk.sdk.internal.common.util

import ru.renritec.adsdk.sdk.internal.common.clazz.lightweight.time.Ms
import ru.renritec.adsdk.sdk.internal.common.clazz.lightweight.time.Sec
import ru.renritec.adsdk.sdk.internal.common.clazz.lightweight.time.Us

internal fun Long.asSec(): Sec = Sec(this)

internal fun Long.asMs(): Ms = Ms(this)

internal fun Int.asMs(): Ms = Ms(this.toLong())

internal fun Sec.toMs(): Ms = Ms(this.value * 1_000)

/**
 * Integer division truncates, so 1,999 ms becomes 1 s.
 */
internal fun Ms.toSec(): Sec = Sec(this.value / 1_000)

internal fun Ms.toUs(): Us = Us(this.value * 1_000)
