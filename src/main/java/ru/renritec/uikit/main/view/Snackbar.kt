/*
 * Shows a long-lasting Material Snackbar on the receiver View, with an action that closes it. The
 * string-resource variant looks up the text and passes it to the String variant, which does all
 * the styling.
 */
package ru.renritec.uikit.main.view

import android.util.TypedValue
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.R.attr
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import ru.renritec.uikit.main.R

/**
 * Отображает Snackbar над текущей View
 *
 * @param textResId - ресурс текста для Snackbar
 */
fun View.showCustomSnackbar(@StringRes textResId: Int) {
    showCustomSnackbar(resources.getString(textResId))
}

/**
 * Отображает Snackbar над текущей View
 *
 * @param text - текст для Snackbar
 */
fun View.showCustomSnackbar(text: String) {
    Snackbar.make(
        this,
        text,
        Snackbar.LENGTH_LONG
    ).apply {
        // The action only closes the Snackbar. Its text is always white, whatever the theme.
        setAction(R.string.toast_ok_action) { dismiss() }
        setActionTextColor(ContextCompat.getColor(this@showCustomSnackbar.context, R.color.white))

        // The background comes from the theme's colorAccent. Only its resourceId is read, so the
        // theme must set that attribute through a colour resource.
        val typedValue = TypedValue()
        this@showCustomSnackbar.context.theme.resolveAttribute(
            attr.colorAccent,
            typedValue,
            true
        )
        setBackgroundTint(ContextCompat.getColor(this@showCustomSnackbar.context, typedValue.resourceId))
    }.show()
}
