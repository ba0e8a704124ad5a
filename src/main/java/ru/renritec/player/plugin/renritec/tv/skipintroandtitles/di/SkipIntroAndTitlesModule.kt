/*
 * Koin module wiring the skip-intro-and-titles feature: the plugin, its repository and the
 * analytics tracker are each registered as singletons whose constructor arguments are resolved by
 * type when first requested.
 */
package ru.renritec.player.plugin.renritec.tv.skipintroandtitles.di

import org.koin.dsl.bind
import org.koin.dsl.module
import ru.renritec.multiplatform.shared.skipintroandtitles.SkipIntroAndTitlesRepository
import ru.renritec.player.plugin.renritec.tv.skipintroandtitles.analytics.SkipIntroAndTitlesAnalyticsTracker
import ru.renritec.player.plugin.renritec.tv.skipintroandtitles.analytics.SkipIntroAndTitlesAnalyticsTrackerImpl
import ru.renritec.player.plugin.renritec.tv.skipintroandtitles.plugin.RenritecSkipIntroAndTitlesPlugin

val skipIntroAndTitlesModule = module {
    // Declaration order within the module does not matter, because Koin resolves each get() lazily
    // when the instance is created.
    single<RenritecSkipIntroAndTitlesPlugin> {
        RenritecSkipIntroAndTitlesPlugin(
            repository = get(),
            authorizationManager = get(),
            playerEventsHolder = get(),
            playerRouter = get(),
            analyticsTracker = get(),
        )
    }
    single {
        SkipIntroAndTitlesRepository(
            settingsProvider = get(),
            networkClient = get(),
            hostProvider = get(),
        )
    }

    // The bind clause also registers this singleton under the tracker interface, so requests for
    // that type receive the same instance.
    single {
        SkipIntroAndTitlesAnalyticsTrackerImpl(
            oldAnalyticsManager = get(),
            newAnalyticsManager = get(),
            playlistStore = get()
        )
    } bind SkipIntroAndTitlesAnalyticsTracker::class
}
