/*
 * Looks up a FavouritesManager in the Koin scope of the stored component on every invocation,
 * passing the stored qualifier and parameter supplier through.
 */
package ru.renritec.app.ui.fragment.player

import android.content.ComponentCallbacks


import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

import ru.renritec.multiplatform.shared.managers.favourites.FavouritesManager

class PlayerFragmentSpecialInject2 : Function0<FavouritesManager?> {

	final val componentCallbacks: ComponentCallbacks

	/**
	 * When null, the unqualified FavouritesManager definition is chosen.
	 */
	final val qualifier: Qualifier?

	final val parameters: Function0<ParametersHolder>?

	constructor(componentCallbacks: ComponentCallbacks, qualifier: Qualifier?, parameters: Function0<ParametersHolder>?) {
		this.componentCallbacks = componentCallbacks
		this.qualifier = qualifier
		this.parameters = parameters
	}

	/**
	 * No result is kept here, so repeated calls repeat the scope lookup, and the scope is read
	 * from the component at call time.
	 */
	override operator fun invoke(): FavouritesManager? = componentCallbacks.getKoinScope()
															.get<FavouritesManager>(
															   FavouritesManager::class,
															   qualifier,
															   parameters
															)
}
