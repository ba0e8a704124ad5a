package ru.renritec.app.ui.activity.tabs

import android.content.ComponentCallbacks

import di.Qualifier
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.PaidSubscriptionsRepository
import ru.renritec.player.mediasession.multiple.StringResources

class RootActivityInject16(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Any?)?
) : () -> PaidSubscriptionsRepository {
    /**
     * Null qualifier and null parameters are forwarded unchanged; the scope from
     * StringResources.getKoinScope decides how they resolve.
     */
    override fun invoke(): PaidSubscriptionsRepository = StringResources.getKoinScope(componentCallbacks).get(
        PaidSubscriptionsRepository::class,
        qualifier,
        parameters
    )
}
