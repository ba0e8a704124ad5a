/*
 * Supplies a Koin definition that builds an OnStartPromoScreenShowResolver without reading any of
 * the passed parameters.
 */
package ru.renritec.rutubepromo.kids.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import ru.renritec.rutubepromo.manager.base.OnStartPromoScreenShowResolver

internal val onStartPromoScreenShowResolverFactory: Scope.(ParametersHolder) -> OnStartPromoScreenShowResolver =
  { OnStartPromoScreenShowResolver() }
