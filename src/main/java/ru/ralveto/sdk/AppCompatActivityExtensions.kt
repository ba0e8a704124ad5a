/*
 * Sets an activity's night mode from a branding theme, matching the theme name without regard to
 * case.
 */
package ru.ralveto.sdk

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate

import java.util.Locale

import ru.ralveto.sdk.objects.Branding

fun AppCompatActivity.applyTheme(branding: Branding) {
    // "DEFAULT" leaves night mode unchanged, and any theme other than "DARK" forces light mode.
    if (branding.theme.uppercase(Locale.ROOT) != "DEFAULT") {
        delegate.localNightMode =
            if (branding.theme.uppercase(Locale.ROOT) == "DARK") AppCompatDelegate.MODE_NIGHT_YES else
                AppCompatDelegate.MODE_NIGHT_NO
    }
}
