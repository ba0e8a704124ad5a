package ru.renritec.app.application.modules

import ru.renritec.multiplatform.shared.featuretoggle.main.a_2 as FeatureProvider

/**
 * Supplies the feature toggle value used by the offline mode manager.
 */
internal class ProvideOfflineModeManagerLambda(
    private val featureProvider: FeatureProvider,
) : () -> Boolean {
    /**
     * Reads the provider on every call, so the manager sees the current value rather than a copy
     * taken at construction.
     */
    override fun invoke(): Boolean = featureProvider.q()
}
