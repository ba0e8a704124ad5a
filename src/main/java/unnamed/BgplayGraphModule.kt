package unnamed

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import interactors.BackgroundPlaybackActivationInfoInteractor
import interactors.BackgroundPlaybackDisabledInfoInteractor
import java.util.UUID
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.renritec.common.navigation.routers.StubRouter
import ru.renritec.multiplatform.navigation.AuthRouter
import ru.renritec.player.mediasession.plugins.MediaSessionPlayerPlugin
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerClientPlugin
import ru.renritec.player.plugin.renritec.backgroundplayback.RenritecBackgroundPlaybackPluginForClient
import ru.renritec.player.plugin.renritec.backgroundplayback.data.BackgroundPlaybackRepository
import ru.renritec.player.plugin.renritec.backgroundplayback.data.BackgroundPlaybackRepositoryImpl
import ru.renritec.player.plugin.renritec.backgroundplayback.domain.model.BackgroundPlaybackConfig
import ru.renritec.player.plugin.renritec.backgroundplayback.domain.usecases.CanShowActivationInfoUseCase
import ru.renritec.player.plugin.renritec.backgroundplayback.domain.usecases.CanShowDisabledInfoUseCase
import ru.renritec.player.plugin.renritec.backgroundplayback.domain.usecases.GetBackgroundPlaybackInfoUseCase
import ru.renritec.player.plugin.renritec.backgroundplayback.domain.usecases.IsFeatureEnabledUpdatedUseCase
import ru.renritec.player.plugin.renritec.backgroundplayback.domain.usecases.IsFeatureEnabledUseCase
import ru.renritec.player.plugin.renritec.backgroundplayback.domain.usecases.UpdateBackgroundPlaybackInfoUseCase
import ru.renritec.player.plugin.renritec.backgroundplayback.presentation.RenritecBackgroundPlaybackManager
import ru.renritec.player.plugin.renritec.backgroundplayback.presentation.analytics.BackgroundPlaybackTracker
import ru.renritec.player.plugin.renritec.backgroundplayback.ui.disabled.BackgroundPlaybackDisabledInfoNotifier
import ru.renritec.player.plugin.renritec.uimode.client.RenritecUiModePluginForClient

/**
 * The phone player's background playback graph: the repository, use cases, interactors, notifier and tracker the
 * background playback manager takes, one manager for each session player built (its id addresses the activation
 * dialog's result back to it), and the background playback and UI mode plugins the phone's player builder adds
 * (client halves; the UI mode plugin, the player's picture-in-picture handler, needs the background one beside it).
 */
val bgplayGraphModule = module {
    // No config source is in the build (no remote config feature or endpoint names one): the feature is on, so the
    // subscription decides once its info is loaded, and no activation info or notice is shown (no limits are given).
    single { BackgroundPlaybackConfig(true, 0, 0, 0, 0, 0L, 0) }
    single<BackgroundPlaybackRepository> {
        BackgroundPlaybackRepositoryImpl(get(), PreferenceDataStoreFactory.create { androidContext().preferencesDataStoreFile("background_playback") })
    }
    factory { IsFeatureEnabledUseCase(get()) }
    factory { BackgroundPlaybackActivationInfoInteractor(get(), CanShowActivationInfoUseCase(get(), get()), get()) }
    factory { BackgroundPlaybackDisabledInfoInteractor(get(), CanShowDisabledInfoUseCase(get(), get())) }
    // Sign-in is the bound AuthRouter, else the first commit's StubRouter (as the paid subscriptions flow takes it).
    factory {
        RenritecBackgroundPlaybackManager(
            UUID.randomUUID().toString(), get(), get(), getOrNull<AuthRouter>() ?: StubRouter, get(), BackgroundPlaybackDisabledInfoNotifier(androidContext()),
            get(), get(), get(), get(), GetBackgroundPlaybackInfoUseCase(get()), UpdateBackgroundPlaybackInfoUseCase(get(), get()),
            get(), get(), BackgroundPlaybackTracker(get(), get(), get()), get(), IsFeatureEnabledUpdatedUseCase(get()),
        )
    }
    factory(named("backgroundPlayback")) { clientPlugin { RenritecBackgroundPlaybackPluginForClient().also { it.backgroundPlaybackManager = get() } } }
    factory(named("uiMode")) { clientPlugin { RenritecUiModePluginForClient(get()) } }
}

private fun clientPlugin(create: () -> MediaSessionPlayerClientPlugin): MediaSessionPlayerPlugin = object : MediaSessionPlayerPlugin {
    override fun createClientPlugin() = create()

    override fun createServicePlugin() = null
}
