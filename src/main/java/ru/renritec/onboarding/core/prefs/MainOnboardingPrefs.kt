/*
 * Reads the onboarding status from the private SharedPreferences file ONBOARDING_PREFS and maps it
 * for onboardingStatus: SHOWED becomes complete, NOT_COMPLITED becomes false, anything else null.
 */
package ru.renritec.onboarding.core.prefs

import android.content.Context
import android.content.SharedPreferences

class MainOnboardingPrefs(private val context: Context) : OnboardingPrefs {
    private val onboardingScreenPrefs = "ONBOARDING_PREFS"

    private val onboardingPrefs: SharedPreferences =
        context.getSharedPreferences(onboardingScreenPrefs, Context.MODE_PRIVATE)

    private val showedOnboardingScreen = "SHOWED_ONBOARDING_SCREEN"

    /**
     * Null when the key is absent; this class only reads the key and never writes it.
     */
    override val showedOnboardingStatus: String? get() = onboardingPrefs.getString(showedOnboardingScreen, null)

    val onboardingStatus: String?
        get() {
            return when (showedOnboardingStatus) {
                "SHOWED" -> "complete"
                "NOT_COMPLITED" -> "false"
                else -> null
            }
        }
}
