/*
 * Starts a PromocodeFragmentCollector for the fragment through DelayHelper2.runInLifecycle, with
 * fragment.r() as the first argument.
 */
package unnamed

import ru.renritec.tv.feature.paidsubscriptions.promocodes.presentation.PromocodeFragment

internal class PromocodeFragmentObserver(
    private val fragment: PromocodeFragment
) {
    suspend fun run() {
        // When fragment.H is null, nothing is started.
        if (fragment.H != null) {
            DelayHelper2.runInLifecycle(
                fragment.r(),
                PromocodeFragmentCollector(fragment)
            )
        }
    }
}
