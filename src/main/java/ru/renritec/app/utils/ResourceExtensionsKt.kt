/*
 * Finds a drawable id by name: 0 when absent, null if the lookup throws.
 */
package ru.renritec.app.utils

import android.content.Context

fun Context.getDrawableResIdByName(name: String): Int? = try {
    resources.getIdentifier(name, "drawable", packageName)
} catch (e: Throwable) {
    e.message
    null
}
