/*
 * Converts dp to whole pixels using display density, rounding; 10f at density 1.5 gives 15.
 */
package ru.renritec.uikit.main.utils

import android.content.Context
import android.util.TypedValue
import kotlin.math.roundToInt

fun Float.dpToPx(context: Context): Int = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    this,
    context.getResources().getDisplayMetrics()
).roundToInt()
