// The onboarding screen's remote config (ANDROID_ONBOARDING_SCREEN) as Gson reads it, written from its caller MainOnboardingFragment.
package ru.renritec.onboarding.core.base

import java.io.Serializable
import ru.renritec.rutubeonboarding.main.manager.base.OnboardingInfoConfig

/** The pages the onboarding screen shows. */
data class OnboardingScreenConfig(
    val pages: List<OnboardingInfoConfig>
) : Serializable
