package ru.renritec.app.ui.activity.tabs

import android.content.ComponentCallbacks

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.PaidSubscriptionsRepository

class RootActivityInject16(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> PaidSubscriptionsRepository {
    /**
     * Null qualifier and null parameters are forwarded unchanged; the component's Koin scope
     * decides how they resolve.
     */
    override fun invoke(): PaidSubscriptionsRepository = componentCallbacks.getKoinScope().get(
        PaidSubscriptionsRepository::class,
        qualifier,
        parameters
    )
}
