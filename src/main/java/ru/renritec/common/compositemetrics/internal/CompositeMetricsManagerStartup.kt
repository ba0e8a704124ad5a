/*
 * Refreshes the manager's enabled flag with the enablement use case's result.
 */
package ru.renritec.common.compositemetrics.internal

internal suspend fun CompositeMetricsManagerImpl.updateEnabledState() {
    enabled.set(isCompositeMetricsEnabledUseCase())
}
