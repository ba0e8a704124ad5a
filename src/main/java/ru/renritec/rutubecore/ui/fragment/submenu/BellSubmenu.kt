/*
 * Bell submenu that, when a subscription type is picked, first updates the given subscribe button
 * and then passes that type to the callback.
 */
package ru.renritec.rutubecore.ui.fragment.submenu

import ru.renritec.multiplatform.shared.managers.subscriptions.domain.models.SubscriptionType
import ru.renritec.rutubecore.ui.view.SubscribeButton

class BellSubmenu(
    private val subscribeButton: SubscribeButton,
    private val onBellTypeSelected: (SubscriptionType) -> Unit,
) : BaseBellSubmenu() {
    override fun handleResult(result: SubscriptionType) {
        subscribeButton.setSubscriptionType(result)
        onBellTypeSelected(result)
    }
}
