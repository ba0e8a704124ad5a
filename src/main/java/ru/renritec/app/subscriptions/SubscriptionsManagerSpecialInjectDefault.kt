/*
 * Resolves a SubscriptionsRepository from Koin each time it is invoked, choosing the scope by the
 * owner's type and passing the optional qualifier and parameter builder.
 */
package ru.renritec.app.subscriptions

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

import subscriptions.SubscriptionsRepository

class SubscriptionsManagerSpecialInjectDefault(
    private val injectOwner: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
): () -> SubscriptionsRepository {

    override fun invoke(): SubscriptionsRepository {
        // A scoped owner resolves from its own scope, and any other owner falls back to the lookup
        // below.
        val s = if (injectOwner is KoinScopeComponent) {
            injectOwner.scope
        } else {
            org.koin.android.ext.android.a_2.a(injectOwner)
        }
        return s.d(parameters, SubscriptionsRepository::class, qualifier)
    }
}
