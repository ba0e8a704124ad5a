/*
 * Rounds a float away from zero at n decimal places, e.g. 1.231f.roundTo(2) gives 1.24.
 */
package ru.renritec.app.utils.extensions

import java.math.BigDecimal
import java.math.RoundingMode

fun Float.roundTo(n: Int): Float {
    return BigDecimal(this.toString()).setScale(n, RoundingMode.UP).toFloat()
}
