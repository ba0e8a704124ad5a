/*
 * Registers the promocode widget's pieces with Koin: the analytics tracker, the repository and the
 * view model, each built from its constructor with arguments Koin resolves.
 */
package ru.renritec.main.feature.premierpromocodewidget

import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

import ru.renritec.main.feature.premierpromocodewidget.data.PremierPromocodeRepository
import ru.renritec.main.feature.premierpromocodewidget.presentation.PremierPromocodeAnalyticsTracker
import ru.renritec.main.feature.premierpromocodewidget.presentation.PremierPromocodeViewModel

val premierPromocodeWidgetModule = module {
    // factoryOf makes a new tracker per injection, while singleOf below keeps one shared
    // repository.
    factoryOf(::PremierPromocodeAnalyticsTracker)
    singleOf(::PremierPromocodeRepository)
    viewModelOf(::PremierPromocodeViewModel)
}
