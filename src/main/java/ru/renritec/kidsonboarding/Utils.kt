/*
 * Reports whether a config string is non-blank and parses into OnboardingSlides with Gson without
 * an OnboardingConfigParseException; blank input returns false without parsing.
 */
package ru.renritec.kidsonboarding

import com.google.gson.Gson

fun isOnboardingConfigExistsAndValid(onboardingConfig: String): Boolean {
    return try {
        if (onboardingConfig.isNotBlank()) {
            Gson().fromJson(onboardingConfig, OnboardingSlides::class.java)
            true
        } else false
    } catch (ex: OnboardingConfigParseException) {
        false
    }
}
