/*
 * Serializable holder for the list of onboarding page configurations.
 */
package ru.renritec.rutubeonboarding.main.manager.base

import java.io.Serializable

data class OnboardingInfoConfigList(
    val pages: List<OnboardingInfoConfig>
) : Serializable
