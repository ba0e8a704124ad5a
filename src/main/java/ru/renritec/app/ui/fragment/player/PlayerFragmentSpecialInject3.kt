/*
 * Each invocation fetches a SubscriptionsManager from the Koin scope tied to the stored component,
 * forwarding the optional qualifier and parameter supplier.
 */
package ru.renritec.app.ui.fragment.player

import android.content.ComponentCallbacks


import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

import ru.renritec.multiplatform.shared.managers.subscriptions.SubscriptionsManager

class PlayerFragmentSpecialInject3 : Function0<SubscriptionsManager?> {

	final val componentCallbacks: ComponentCallbacks

	/**
	 * Null selects the SubscriptionsManager definition registered without a qualifier.
	 */
	final val qualifier: Qualifier?

	final val parameters: Function0<ParametersHolder>?

	constructor(componentCallbacks: ComponentCallbacks, qualifier: Qualifier?, parameters: Function0<ParametersHolder>?) {
		this.componentCallbacks = componentCallbacks
		this.qualifier = qualifier
		this.parameters = parameters
	}

	/**
	 * The scope is read from the component at call time, not at construction, so the lookup uses
	 * whatever scope the component has when invoked.
	 */
	override operator fun invoke(): SubscriptionsManager? = componentCallbacks
	   .getKoinScope().get<SubscriptionsManager>(SubscriptionsManager::class, qualifier, parameters)
}
