/*
 * Registers the notification settings feature in Koin. A factory assembles the chain on each
 * resolution: the host and UrlProvider feed a Ktorfit config, the resulting client and the same
 * provider cast to b_2 build the API, the API backs the repository, and the repository plus a
 * ResourcesProvider back the interactor. Analytics is kept as one shared instance, and the view
 * model receives six dependencies resolved by type.
 */
package ru.renritec.main.feature.profile.notificationsettings.di

import analytics.NotificationSettingsAnalytics
import de.jensklingenberg.ktorfit.internal.b_2
import ktorfit.createKtorfit
import network.UrlProvider
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import resources.ResourcesProvider
import ru.renritec.main.feature.profile.notificationsettings.NotificationSettingsViewModel
import ru.renritec.multiplatform.core.networkclient.utils.HostProvider
import ru.renritec.multiplatform.shared.profile.notificationsettings.data.api.NotificationSettingsApi
import ru.renritec.multiplatform.shared.profile.notificationsettings.data.repository.NotificationSettingsRepository
import ru.renritec.multiplatform.shared.profile.notificationsettings.domain.NotificationSettingsInteractor
import ru.renritec.multiplatform.shared.profile.notificationsettings.domain.NotificationSettingsKtorfitConfig

/**
 * DI-модуль для настроек уведомлений.
 * Регистрирует зависимости для фичи NotificationSettings.
 */
val notificationSettingsModule = module {
    factory<NotificationSettingsInteractor> {
        val networkClient = get<UrlProvider>()
        val hostProvider = get<HostProvider>()
        val resourcesProvider = get<ResourcesProvider>()

        // getHost is called every time the factory runs, so each interactor talks to the host that
        // is current at that moment.
        val ktorfit = createKtorfit(
            NotificationSettingsKtorfitConfig(
                hostProvider.getHost(),
                networkClient
            )
        )
        // Сетевой клиент одновременно служит исполнителем запросов для API
        val api = NotificationSettingsApi(ktorfit, networkClient as b_2)
        // The cast on the line above throws ClassCastException during injection if the registered
        // UrlProvider instance is not also a b_2.
        val repository = NotificationSettingsRepository(api)

        NotificationSettingsInteractor(
            repository = repository,
            resourcesProvider = resourcesProvider
        )
    }

    // single keeps one analytics object for the lifetime of the Koin container, shared by every
    // view model that injects it.
    single<NotificationSettingsAnalytics> {
        NotificationSettingsAnalytics(
            get(),
            get()
        )
    }

    viewModel {
        NotificationSettingsViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }
}
