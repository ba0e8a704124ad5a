/*
 * Shows a Toast from any Context, using a long duration unless another is given.
 */
@file:JvmName("ToastUtilsKt")

package ru.renritec.common.debugpanel.core.utils

import android.content.Context
import android.widget.Toast

fun Context.showToast(message: String, duration: Int = Toast.LENGTH_LONG) {
    Toast.makeText(this, message, duration).show()
}
