/*
 * Registers the promo interactor and repository as Koin singletons, with constructor arguments
 * resolved by Koin.
 */
package ru.renritec.rutubepromo.main.di

import interactor.PromoInteractor
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import repository.PromoRepository

val promoModule = module {
    singleOf(::PromoInteractor)
    singleOf(::PromoRepository)
}
