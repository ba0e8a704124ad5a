/*
 * Gives read access to the stored onboarding status string, which may be null.
 */
package ru.renritec.onboarding.core.prefs

interface OnboardingPrefs {
    val showedOnboardingStatus: String?
}
