package unnamed

import ru.renritec.tv.feature.paidsubscriptions.promocodes.presentation.PromocodeFragment

class PromocodeFragmentCollector(val fragment: PromocodeFragment) {

    suspend fun run() {
        // Suspends until the event flow completes, and each event goes to the fragment.
        fragment.viewModel.value.events.collect(FlowEventDispatcher(fragment, 8.toByte()))
    }

}
