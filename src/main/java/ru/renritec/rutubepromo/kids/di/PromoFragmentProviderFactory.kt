/*
 * Supplies a Koin definition that builds the kids PromoFragmentProviderImpl, ignoring any passed
 * parameters.
 */
package ru.renritec.rutubepromo.kids.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import ru.renritec.rutubepromo.kids.ui.PromoFragmentProviderImpl

internal val promoFragmentProvider: Scope.(ParametersHolder) -> PromoFragmentProviderImpl =
  { PromoFragmentProviderImpl() }
