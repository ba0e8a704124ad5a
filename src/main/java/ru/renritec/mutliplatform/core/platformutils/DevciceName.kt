/*
 * Returns the model, prefixed with the manufacturer unless the model already begins with it.
 */
package ru.renritec.mutliplatform.core.platformutils

import android.os.Build

fun getDeviceName(): String {
    val manufacturer = Build.MANUFACTURER
    val model = Build.MODEL
    return if (model.startsWith(manufacturer)) {
        model
    } else {
        "$manufacturer $model"
    }
}
