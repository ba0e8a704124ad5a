package unnamed

import com.misavel.prevention.mobile.kit.KfpMobileKit

/** Обзервим flow активации и передаём его значения в коллектор. */
class ActivatedFlowCoroutine {

    suspend operator fun invoke() {
        val stateFlow = KfpMobileKit.isActivatedFlow()
        val collector = ActivatedStateCollector.instance
        // Suspends until the activation flow completes or the caller is cancelled.
        stateFlow.collect(collector)
    }

}
