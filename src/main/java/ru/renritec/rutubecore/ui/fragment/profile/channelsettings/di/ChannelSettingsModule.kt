/*
 * Registers Koin definitions that assemble the channel settings screen. The view model sits at the
 * top of the graph and pulls a preferences-backed presenter, the interactor and several app-wide
 * services. The interactor in turn pulls a fresh BitmapInteractor and two repositories. Nothing is
 * built when the module is declared. Each lambda runs only when its type is first requested with
 * get, so the order of definitions here does not affect resolution.
 */
package ru.renritec.rutubecore.ui.fragment.profile.channelsettings.di

import android.content.Context
import media.MediaPickerAnalytics
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module
import unnamed.PlayerListener
import unnamed.AppPreferences
import presentation.ChannelSettingsPreferencesStore
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.ChannelSettingsPresenter
import unnamed.AnalyticsReporter
import ru.renritec.rutubecore.manager.auth.AuthManager
import ru.renritec.common.mediapicker.MediaPickerManager
import ru.renritec.common.navigation.AppNavigator
import ru.renritec.multiplatform.core.networkclient.utils.NetworkClientUtils
import ru.renritec.multiplatform.core.networkclient.utils.NetworkErrorMessageResolver
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.rutubecore.ui.activity.tabs.RootPresenter
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.BitmapInteractor
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.ChannelSettingsViewModel
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.data.network.ChannelSettingsRepository
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.data.network.channelSettingsRepository
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.domain.ChannelSettingsInteractor
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.domain.ChannelSettingsInteractorImpl
import ru.renritec.rutubecore.ui.fragment.profile.profilesettings.ProfileSettingsRepository

/** Koin definitions for the channel settings screen. */
val channelSettingsModule = module {
    // The ParametersHolder is ignored, so callers cannot pass arguments. The Context comes from
    // the Koin graph, and get throws if no Context definition exists.
    val factoryLambda1: (Scope, ParametersHolder) -> BitmapInteractor = { scope, _ ->
        val context: Context = scope.get<Context>()
        BitmapInteractor(context)
    }
    // Registered as a factory rather than a single, so every get, including the one inside the
    // interactor lambda, builds a new BitmapInteractor.
    factory<BitmapInteractor>(definition = factoryLambda1)

    // Dependencies are resolved in this order; the repositories are passed to the constructor swapped.
    val factoryLambda2: (Scope, ParametersHolder) -> ChannelSettingsInteractor =
        { scope: Scope, _: ParametersHolder ->
            val mediaPickerAnalytics: MediaPickerAnalytics = scope.get<MediaPickerAnalytics>()
            val bitmapInteractor: BitmapInteractor = scope.get<BitmapInteractor>()
            val profileSettingsRepository: ProfileSettingsRepository = scope.get<ProfileSettingsRepository>()
            val channelSettingsRepository: ChannelSettingsRepository = scope.get<ChannelSettingsRepository>()
            ChannelSettingsInteractorImpl(
                mediaPickerAnalytics,
                bitmapInteractor,
                channelSettingsRepository,
                profileSettingsRepository
            )
        }
    // Also a factory, so each resolution of the view model gets its own interactor and
    // BitmapInteractor. The ChannelSettingsRepository passed in is the shared single defined
    // below.
    factory<ChannelSettingsInteractor>(definition = factoryLambda2)

    // Requests for ChannelSettingsPresenter are answered with a ChannelSettingsPreferencesStore
    // that wraps AppPreferences, so any code asking for the presenter type receives this store.
    val factoryLambda3: (Scope, ParametersHolder) -> ChannelSettingsPresenter = { scope, _ ->
        val presenter = scope.get<AppPreferences>()
        ChannelSettingsPreferencesStore(presenter)
    }
    factory<ChannelSettingsPresenter>(definition = factoryLambda3)

    // Built once on first request and then reused by every interactor. The client, the utilities
    // and the error message resolver are passed to the channelSettingsRepository builder in that
    // order.
    val singleLambda1: (Scope, ParametersHolder) -> ChannelSettingsRepository = { scope, _ ->
        val networkClient = scope.get<NetworkClient>()
        val networkClientUtils = scope.get<NetworkClientUtils>()
        val resolver = scope.get<NetworkErrorMessageResolver>()
        channelSettingsRepository(networkClient, networkClientUtils, resolver)
    }
    single<ChannelSettingsRepository>(definition = singleLambda1)

    // Nine dependencies are fetched by type and passed positionally in constructor order. Adding
    // or reordering constructor parameters requires updating this argument list to match.
    val viewModelLambda1: (Scope, ParametersHolder) -> ChannelSettingsViewModel = { scope, _ ->
        val preferencesStore = scope.get<ChannelSettingsPresenter>()
        val rootPresenter = scope.get<RootPresenter>()
        val interactor = scope.get<ChannelSettingsInteractor>()
        val mediaPickerAnalytics = scope.get<MediaPickerAnalytics>()
        val appNavigator = scope.get<AppNavigator>()
        val analyticsReporter = scope.get<AnalyticsReporter>()
        val playerListener = scope.get<PlayerListener>()
        val mediaPickerManager = scope.get<MediaPickerManager>()
        val authManager = scope.get<AuthManager>()
        ChannelSettingsViewModel(
            preferencesStore,
            rootPresenter,
            interactor,
            mediaPickerAnalytics,
            appNavigator,
            analyticsReporter,
            playerListener,
            mediaPickerManager,
            authManager
        )
    }
    // Unlike the factory definitions above, viewModel ties the instance to its owner's
    // ViewModelStore, so it survives configuration changes instead of being rebuilt on each
    // injection.
    viewModel<ChannelSettingsViewModel>(definition = viewModelLambda1)
}
