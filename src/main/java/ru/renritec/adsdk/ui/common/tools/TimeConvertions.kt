/*
 * Converts milliseconds to the nearest whole second; for example, 1500 ms gives 2.
 */
package ru.renritec.adsdk.ui.common.tools

import kotlin.math.roundToLong

internal fun Long.msRoundToSec(): Long {
    return (this / 1e3f).roundToLong()
}
