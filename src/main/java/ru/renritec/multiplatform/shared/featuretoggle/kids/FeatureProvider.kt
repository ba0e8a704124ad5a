/*
 * Extends the core feature provider with one string value, onboardingResult.
 */
package ru.renritec.multiplatform.shared.featuretoggle.kids

import ru.renritec.multiplatform.shared.featuretoggle.core.CoreFeatureProvider

interface FeatureProvider : CoreFeatureProvider {
    val onboardingResult: String
}
