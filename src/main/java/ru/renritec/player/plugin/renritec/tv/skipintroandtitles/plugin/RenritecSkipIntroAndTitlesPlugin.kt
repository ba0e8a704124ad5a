/*
 * Exposes the skip-intro-and-titles feature as a media session player plugin by holding its
 * dependencies and passing them to a client-side plugin when the player asks for one.
 */
package ru.renritec.player.plugin.renritec.tv.skipintroandtitles.plugin

import ru.renritec.common.navigation.routers.PlayerRouter
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.multiplatform.shared.skipintroandtitles.SkipIntroAndTitlesRepository
import ru.renritec.player.mediasession.plugins.MediaSessionPlayerPlugin
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import ru.renritec.player.plugin.renritec.tv.skipintroandtitles.analytics.SkipIntroAndTitlesAnalyticsTracker

/**
 * Client-only plugin: createServicePlugin returns Nothing?, so it can return nothing but null.
 */
internal class RenritecSkipIntroAndTitlesPlugin(
    private val repository: SkipIntroAndTitlesRepository,
    private val authorizationManager: AuthorizationManager,
    private val playerEventsHolder: RenritecPlayerEventsHolder,
    private val playerRouter: PlayerRouter,
    private val analyticsTracker: SkipIntroAndTitlesAnalyticsTracker,
) : MediaSessionPlayerPlugin {

    /**
     * Each call builds a fresh client plugin, so every client gets its own instance that shares
     * the same repository, authorization manager, analytics tracker and router.
     */
    override fun createClientPlugin(): RenritecSkipIntroAndTitlesPluginForClient {
        // These arguments are positional, so their order must match the client plugin's
        // constructor parameters.
        return RenritecSkipIntroAndTitlesPluginForClient(
            repository, authorizationManager, analyticsTracker, playerRouter
        )
    }

    // Плагин работает только на стороне клиента.
    override fun createServicePlugin(): Nothing? {
        return null
    }
}
