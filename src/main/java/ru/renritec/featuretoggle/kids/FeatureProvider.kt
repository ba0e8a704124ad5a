/*
 * Adds a watch-history availability check and an onboarding result string to CoreFeatureProvider.
 */
package ru.renritec.featuretoggle.kids

import ru.renritec.featuretoggle.core.CoreFeatureProvider

interface FeatureProvider : CoreFeatureProvider {
    fun checkIsWatchHistoryAvailable(): Boolean
    fun getOnboardingResult(): String
}
