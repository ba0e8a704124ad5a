/*
 * Flow collector that discards every emitted value, so collecting with it only drives the flow.
 */
package ru.renritec.uikit.requiredscreen.navigation

import kotlinx.coroutines.flow.FlowCollector

class RequiredScreenRouterToRequiredScreenCollector<T> : FlowCollector<T> {
    override suspend fun emit(value: T) {}
}
