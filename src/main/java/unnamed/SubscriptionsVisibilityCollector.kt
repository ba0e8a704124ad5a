/*
 * When visibility turns true, posts a focus restore to the fragment's view, and does nothing
 * otherwise or without a view.
 */
package unnamed

import ru.renritec.app.ui.fragment.subscriptions.SubscriptionsFragment

class SubscriptionsVisibilityCollector(private val fragment: SubscriptionsFragment) {
    suspend fun invoke(visible: Boolean) {
        if (visible) {
            fragment.view?.postDelayed({ fragment.restoreFocus() }, 0L)
        }
    }
}
