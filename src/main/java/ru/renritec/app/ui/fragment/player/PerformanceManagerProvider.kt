/*
 * Resolves a PerformanceManager from the given component's Koin scope on every call, passing the
 * optional qualifier and parameters through; no instance is cached here.
 */
package ru.renritec.app.ui.fragment.player

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.renritec.performanceanalytics.PerformanceManager

class PerformanceManagerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> PerformanceManager {
    override operator fun invoke() = callbacks.getKoinScope().get<PerformanceManager>(qualifier, parameters)
}
