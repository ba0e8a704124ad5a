/*
 * Declares a Koin module that registers one shared Router and makes it resolvable under every
 * navigation interface listed, so screens that inject different router types all receive the same
 * object. singleOf(::Router) calls Router's constructor and fills its parameters from the
 * container, and the single scope keeps that instance for the life of the Koin application.
 */
package ru.renritec.app.di.koin.navigation

import org.koin.core.module.dsl.singleOf
import org.koin.dsl.binds
import org.koin.dsl.module
import ru.renritec.app.ui.Router
import ru.renritec.app.ui.fragment.search.start.SearchRouter
import ru.renritec.common.navigation.routers.AppSettingsRouter
import ru.renritec.common.navigation.routers.AuthorRouter
import ru.renritec.common.navigation.routers.BackRouter
import ru.renritec.common.navigation.routers.ComplainRouter
import ru.renritec.common.navigation.routers.ComplaintRouter
import ru.renritec.common.navigation.routers.DebugPanelRouter
import ru.renritec.common.navigation.routers.PlayerMoreRouter
import ru.renritec.common.navigation.routers.PlayerRouter
import ru.renritec.common.navigation.routers.PlayerSettingsScreenRouter
import ru.renritec.common.navigation.routers.QualityRouter
import ru.renritec.common.navigation.routers.SpeechRecognitionRouter
import ru.renritec.common.navigation.routers.SpeedRouter
import ru.renritec.common.navigation.routers.SubtitlesRouter
import ru.renritec.common.navigation.routers.TvAuthRouter
import ru.renritec.communicationpopup.tv.navigation.UserCommunicationRouter
import subscriptionsfeature.SubscriptionsRouter
import ru.renritec.speechrecognition.tv.SpeechRecognitionDestinationRouter
import ru.renritec.tv.feature.advertdisable.navigation.AdvertDisableRouter
import ru.renritec.tv.feature.paidsubscriptions.navigation.PaidSubscriptionsRouter
import ru.renritec.tv.feature.profile.navigation.ProfileRouter

/**
 * These bindings exist only once this module is loaded into Koin. Router::class is listed too, so
 * the concrete class can be injected alongside the interfaces. An interface missing from the array
 * cannot be resolved through this module even if Router implements it, so each new router
 * interface must be added here.
 */
val navigationModule = module {

    // One Router instance serves every navigation interface below
    singleOf(::Router) binds arrayOf(
        ComplainRouter::class,
        BackRouter::class,
        AppSettingsRouter::class,
        DebugPanelRouter::class,
        AuthorRouter::class,
        QualityRouter::class,
        SpeedRouter::class,
        SubtitlesRouter::class,
        PlayerMoreRouter::class,
        ComplaintRouter::class,
        PlayerRouter::class,
        PlayerSettingsScreenRouter::class,
        TvAuthRouter::class,
        SubscriptionsRouter::class,
        AdvertDisableRouter::class,
        SearchRouter::class,
        Router::class,
        SpeechRecognitionDestinationRouter::class,
        SpeechRecognitionRouter::class,
        ProfileRouter::class,
        PaidSubscriptionsRouter::class,
        UserCommunicationRouter::class
    )
}
