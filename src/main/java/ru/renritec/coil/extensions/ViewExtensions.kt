/*
 * Sets a View's background to a solid palette colour, Tundora in dark mode and Mercury otherwise,
 * converted to an ARGB int for ColorDrawable.
 */
package ru.renritec.coil.extensions

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.compose.ui.graphics.toArgb
import ru.renritec.uikit.theme.RenritecColor

/**
 * Устанавливает фон в зависимости от режима (темный/светлый)
 */
@SuppressLint("UseKtx")
fun View.setUiModeBackground(isDarkMode: Boolean) {
    // A new drawable replaces the background on every call.
    background = ColorDrawable(
        if (isDarkMode) {
            RenritecColor.Tundora
        } else {
            RenritecColor.Mercury
        }.toArgb()
    )
}
