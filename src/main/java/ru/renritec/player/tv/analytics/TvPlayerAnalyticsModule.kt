/*
 * Registers with Koin the TV player's options-based analytics graph. The graph has one serialized
 * coroutine scope, event sources that observe playback, stat handler factories that turn events
 * into stats, the senders that deliver them, and the providers that fill in their parameters.
 * SimpleOptionsAnalyticsManager is the root: when first resolved it pulls the three event sources
 * and all 27 handler factories, and that resolution cascades into the remaining definitions.
 * Definitions declared with single are built once on first request and shared by every consumer,
 * while those declared with factory are rebuilt on each request.
 */
package ru.renritec.player.tv.analytics

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.module.dsl.onOptions
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module
import ru.renritec.analytics.core.data.AnalyticsCidProvider
import ru.renritec.common.optionsanalytics.common.CvidResolverDelegate
import ru.renritec.common.optionsanalytics.common.MediaItemsStatsRetriever
import ru.renritec.common.optionsanalytics.common.PlayOptionsStatsRetriever
import ru.renritec.common.optionsanalytics.common.eventsource.AutoPlayEventsSource
import ru.renritec.common.optionsanalytics.common.eventsource.RenritecEventsSource
import ru.renritec.common.optionsanalytics.common.providers.ContentStartPositionProvider
import ru.renritec.common.optionsanalytics.common.providers.CurrentVideoInfoCacher
import ru.renritec.common.optionsanalytics.common.providers.DefaultCurrentVideoInfoCacher
import ru.renritec.common.optionsanalytics.common.providers.RenritecFtsProvider
import ru.renritec.common.optionsanalytics.common.senders.AppmeticaStatSender
import ru.renritec.common.optionsanalytics.common.senders.DefaultStatSender
import ru.renritec.common.optionsanalytics.common.senders.RenritecStatSenderFactory
import ru.renritec.common.optionsanalytics.tv.PlayerUiModeEventsSource
import ru.renritec.common.optionsanalytics.tv.RenritecParametersBuilder
import ru.renritec.common.optionsanalytics.tv.storewriters.factory.RenritecIntervalStoreWritersFactory
import ru.renritec.common.optionsanalytics.tv.storewriters.factory.RenritecStoreWritersFactory
import ru.renritec.multiplatform.shared.video.playeranalytics.providers.MutablePipModeProvider
import ru.renritec.multiplatform.shared.video.playeranalytics.providers.MutablePipModeProviderImpl
import ru.renritec.multiplatform.shared.video.playeranalytics.providers.PipModeProvider
import ru.renritec.player.analytics.options.based.core.eventsource.EventsSource
import ru.renritec.player.analytics.options.based.core.manager.SimpleOptionsAnalyticsManager
import ru.renritec.player.analytics.options.based.core.parametersbuilder.ParametersBuilder
import ru.renritec.player.analytics.options.based.core.resolvers.StatsRetriever
import ru.renritec.player.analytics.options.based.core.sender.PlayerStatSenderFactory
import ru.renritec.player.analytics.options.based.core.stathandler.StatHandlerFactory
import ru.renritec.player.analytics.options.based.renritec.handlers.ads.Ad25HandlerFactory
import ru.renritec.player.analytics.options.based.renritec.handlers.ads.Ad50HandlerFactory
import ru.renritec.player.analytics.options.based.renritec.handlers.ads.Ad75HandlerFactory
import ru.renritec.player.analytics.options.based.renritec.handlers.ads.AdClickHandlerFactory
import ru.renritec.player.analytics.options.based.renritec.handlers.ads.AdEndCloseHandlerFactory
import ru.renritec.player.analytics.options.based.renritec.handlers.ads.AdEndHandlerFactory
import ru.renritec.player.analytics.options.based.renritec.handlers.ads.AdErrorHandlerFactory
import ru.renritec.player.analytics.options.based.renritec.handlers.ads.AdMrc100sec1HandlerFactory
import ru.renritec.player.analytics.options.based.renritec.handlers.ads.AdMrc100sec2HandlerFactory
import ru.renritec.player.analytics.options.based.renritec.handlers.ads.AdMrc50sec1HandlerFactory
import ru.renritec.player.analytics.options.based.renritec.handlers.ads.AdMrc50sec2HandlerFactory
import ru.renritec.player.analytics.options.based.renritec.handlers.ads.AdReceiveHandlerFactory
import ru.renritec.player.analytics.options.based.renritec.handlers.ads.AdRuleResponseHandlerFactory
import ru.renritec.player.analytics.options.based.renritec.handlers.ads.AdSendHandlerFactory
import ru.renritec.player.analytics.options.based.renritec.handlers.ads.AdSkipHandlerFactory
import ru.renritec.player.analytics.options.based.renritec.handlers.ads.AdStartHandlerFactory
import ru.renritec.player.analytics.options.based.renritec.handlers.endscreen.EndScreenNextVideoClickHandlerFactory
import ru.renritec.player.analytics.options.based.renritec.handlers.endscreen.EndScreenNextVideoHandlerFactory
import ru.renritec.player.analytics.options.based.renritec.handlers.firststart.FirstStartStorage
import ru.renritec.player.analytics.options.based.renritec.handlers.firststart.RenritecFirstStartStorage
import ru.renritec.player.analytics.options.based.renritec.handlers.interval.HbIntervalsStatHandlerFactory
import ru.renritec.player.analytics.options.based.renritec.handlers.interval.HeartBeatStatHandlerFactory
import ru.renritec.player.analytics.options.based.renritec.handlers.interval.StatEventStatHandlerFactory
import ru.renritec.player.analytics.options.based.renritec.handlers.interval.WatchTimeStatHandlerFactory
import ru.renritec.player.analytics.options.based.renritec.handlers.recommendation.RecommendationClickStatHandlerFactory
import ru.renritec.player.analytics.options.based.renritec.handlers.recommendation.RecommendationPauseStatHandlerFactory
import ru.renritec.player.analytics.options.based.renritec.handlers.startstop.StatLoadHandlerFactory
import ru.renritec.player.analytics.options.based.renritec.handlers.startstop.StatStartHandlerFactory
import ru.renritec.player.analytics.options.based.renritec.handlers.startstop.StatStopHandlerFactory
import ru.renritec.player.analytics.options.based.renritec.manager.CvidManager
import ru.renritec.player.analytics.options.based.renritec.manager.RenritecCvidManager
import ru.renritec.player.analytics.options.based.renritec.providers.AutoplayEnabledProvider
import ru.renritec.player.analytics.options.based.renritec.providers.PlayerUiModeProvider
import ru.renritec.player.analytics.options.based.renritec.providers.fts.FtsProvider
import ru.renritec.player.analytics.options.based.renritec.providers.mid.MidProvider
import ru.renritec.player.analytics.options.based.renritec.providers.mid.RenritecMidProvider
import ru.renritec.player.analytics.options.based.renritec.providers.quality.RenritecVideoQualityMapper
import ru.renritec.player.analytics.options.based.renritec.providers.quality.VideoQualityMapper
import ru.renritec.player.analytics.options.based.renritec.providers.volume.RenritecVolumeInfoProvider
import ru.renritec.player.analytics.options.based.renritec.providers.volume.VolumeInfoProvider
import ru.renritec.player.analytics.options.based.renritec.providers.watchtime.RenritecWatchtimeProvider
import ru.renritec.player.analytics.options.based.renritec.providers.watchtime.WatchtimeProvider
import ru.renritec.player.analytics.options.based.renritec.templatebuilder.RenritecTemplateBuilder
import ru.renritec.player.plugin.renritec.cvid.ClientViewIdImpl
import ru.renritec.player.plugin.renritec.cvid.CvidProvider
import ru.renritec.player.plugin.renritec.cvid.CvidTimestampProvider

/**
 * The five setup calls at the end only add definitions to this module, and nothing is constructed
 * until a get asks for it. Their order therefore does not decide construction order, which follows
 * the dependency chain from whatever is resolved first.
 */
val tvPlayerAnalyticsModule = module {
    // The qualifier string is the only link between this definition and getScope; both must spell
    // it identically or every definition that calls getScope fails when resolved. As a single, the
    // scope and its SupervisorJob live as long as the Koin container, and nothing in this module
    // cancels them.
    single<CoroutineScope>(named("tv_player_analytics_scope")) {
        // Single-threaded dispatcher; exceptions from analytics coroutines are ignored
        CoroutineScope(Dispatchers.Default.limitedParallelism(1) + SupervisorJob() + object : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
            // SupervisorJob keeps one failed child from cancelling the scope or its siblings, and
            // this handler receives uncaught exceptions from coroutines started with launch.
            // limitedParallelism(1) borrows threads from the Default pool but never runs two tasks
            // from this scope at the same time, so state touched only from this scope is never
            // accessed in parallel.
            override fun handleException(context: CoroutineContext, exception: Throwable) {
            }
        })
    }

    // Because this is a single, the two helper lists are read once: the manager is created with
    // whatever they return at that moment. Each handler factory is declared with factory, yet
    // since the manager holds the list, one instance of each stays alive as long as the manager
    // does.
    single<SimpleOptionsAnalyticsManager> {
        SimpleOptionsAnalyticsManager(
            scope = this.getScope(),
            eventsSourceList = getListOfEventsSource(),
            statHandlersFactoryList = getListOfStatHandlersFactories(),
        )
    }

    // Adding a handler takes two steps: a definition in setupStatHandlerFactories and an entry in
    // getListOfStatHandlersFactories. A definition alone is never picked up by the manager, and a
    // list entry without a definition fails when the manager is resolved.
    setupUtils()
    setupStatSenders()
    setupEventSources()
    setupStatHandlerFactories()
    setupStoreWritersFactories()
}

/**
 * Each entry is a single, so the manager observes the same instances that other definitions reach
 * through their bindings. AutoPlayEventsSource also serves as AutoplayEnabledProvider, and
 * PlayerUiModeEventsSource as PlayerUiModeProvider, for the store writer factories.
 * RenritecEventsSource also feeds the watchtime provider, the current video info cacher and
 * CvidResolverDelegate.
 */
fun Scope.getListOfEventsSource(): List<EventsSource> {
    return listOf(
        get<RenritecEventsSource>(),
        get<AutoPlayEventsSource>(),
        get<PlayerUiModeEventsSource>(),
    )
}

/**
 * Resolves the single defined under the tv_player_analytics_scope qualifier; a get without the
 * qualifier would look for an unqualified CoroutineScope, which this module does not define.
 */
fun Scope.getScope(): CoroutineScope {
    return get<CoroutineScope>(named("tv_player_analytics_scope"))
}

/**
 * Both writer factories are singles built from the same five providers, and they differ only in
 * which handler factories request them by concrete type. Volume, UI mode, current video info and
 * autoplay come from shared singles, so both writer factories see the same provider state. The
 * video quality mapper is a factory, so each writer factory gets its own mapper.
 */
fun Module.setupStoreWritersFactories() {
    // No extra binding is declared, so handler factories reach this single only by naming
    // RenritecStoreWritersFactory as the type argument of get.
    single {
        RenritecStoreWritersFactory(
            volumeInfoProvider = get(),
            videoQualityMapper = get(),
            playerUiModeProvider = get(),
            currentVideoInfoCacher = get(),
            autoplayEnabledProvider = get(),
        )
    }.onOptions()
    // Only the interval handlers use this factory: StatEvent, WatchTime, HeartBeat and
    // HbIntervals. All other handlers use RenritecStoreWritersFactory.
    single {
        RenritecIntervalStoreWritersFactory(
            volumeInfoProvider = get(),
            videoQualityMapper = get(),
            playerUiModeProvider = get(),
            currentVideoInfoCacher = get(),
            autoplayEnabledProvider = get(),
        )
    }.onOptions()
}

/**
 * Every handler factory receives the shared scope, the single RenritecParametersBuilder through
 * its ParametersBuilder binding, and a freshly built RenritecStatSenderFactory through its
 * PlayerStatSenderFactory binding. Only the writer factory differs by group. Because these are
 * factory definitions each get returns a new instance, but the only caller in this module is
 * getListOfStatHandlersFactories, which runs once when the manager is created.
 */
fun Module.setupStatHandlerFactories() {
    // The load, stop and start handler factories, like the recommendation and end screen ones
    // after them, use the default writer factory and take no template builder.
    factory {
        StatLoadHandlerFactory(
            scope = getScope(),
            parametersBuilder = get(),
            storeWritersFactory = get<RenritecStoreWritersFactory>(),
            playerStatSenderFactory = get(),
        )
    }

    factory {
        StatStopHandlerFactory(
            scope = getScope(),
            parametersBuilder = get(),
            storeWritersFactory = get<RenritecStoreWritersFactory>(),
            playerStatSenderFactory = get(),
        )
    }

    factory {
        StatStartHandlerFactory(
            scope = getScope(),
            parametersBuilder = get(),
            storeWritersFactory = get<RenritecStoreWritersFactory>(),
            playerStatSenderFactory = get(),
        )
    }

    factory {
        RecommendationPauseStatHandlerFactory(
            scope = getScope(),
            parametersBuilder = get(),
            storeWritersFactory = get<RenritecStoreWritersFactory>(),
            playerStatSenderFactory = get(),
        )
    }

    factory {
        RecommendationClickStatHandlerFactory(
            scope = getScope(),
            parametersBuilder = get(),
            storeWritersFactory = get<RenritecStoreWritersFactory>(),
            playerStatSenderFactory = get(),
        )
    }

    factory {
        EndScreenNextVideoHandlerFactory(
            scope = getScope(),
            parametersBuilder = get(),
            storeWritersFactory = get<RenritecStoreWritersFactory>(),
            playerStatSenderFactory = get(),
        )
    }

    factory {
        EndScreenNextVideoClickHandlerFactory(
            scope = getScope(),
            parametersBuilder = get(),
            storeWritersFactory = get<RenritecStoreWritersFactory>(),
            playerStatSenderFactory = get(),
        )
    }

    // The explicit type argument picks the interval variant. Switching it to
    // RenritecStoreWritersFactory would compile but change which writers feed this handler.
    factory {
        StatEventStatHandlerFactory(
            scope = getScope(),
            parametersBuilder = get(),
            storeWritersFactory = get<RenritecIntervalStoreWritersFactory>(),
            playerStatSenderFactory = get(),
        )
    }

    // These four interval handler factories are the only places in this module that request
    // RenritecIntervalStoreWritersFactory, so that single is built only when one of them is
    // resolved.
    factory {
        WatchTimeStatHandlerFactory(
            scope = getScope(),
            parametersBuilder = get(),
            storeWritersFactory = get<RenritecIntervalStoreWritersFactory>(),
            playerStatSenderFactory = get(),
        )
    }

    factory {
        HeartBeatStatHandlerFactory(
            scope = getScope(),
            parametersBuilder = get(),
            storeWritersFactory = get<RenritecIntervalStoreWritersFactory>(),
            playerStatSenderFactory = get(),
        )
    }

    factory {
        HbIntervalsStatHandlerFactory(
            scope = getScope(),
            parametersBuilder = get(),
            storeWritersFactory = get<RenritecIntervalStoreWritersFactory>(),
            playerStatSenderFactory = get(),
        )
    }

    // Ad rule response is the one ad handler factory built without a template builder; the fifteen
    // ad handler factories below all take one.
    factory {
        AdRuleResponseHandlerFactory(
            scope = getScope(),
            parametersBuilder = get(),
            storeWritersFactory = get<RenritecStoreWritersFactory>(),
            playerStatSenderFactory = get(),
        )
    }

    // The only template builder defined in this module is the RenritecTemplateBuilder factory, so
    // each ad handler factory is handed its own builder instance rather than a shared one.
    factory {
        AdSendHandlerFactory(
            scope = getScope(),
            templateBuilder = get(),
            parametersBuilder = get(),
            storeWritersFactory = get<RenritecStoreWritersFactory>(),
            playerStatSenderFactory = get(),
        )
    }

    factory {
        AdStartHandlerFactory(
            scope = getScope(),
            templateBuilder = get(),
            parametersBuilder = get(),
            storeWritersFactory = get<RenritecStoreWritersFactory>(),
            playerStatSenderFactory = get(),
        )
    }

    factory {
        AdErrorHandlerFactory(
            scope = getScope(),
            templateBuilder = get(),
            parametersBuilder = get(),
            storeWritersFactory = get<RenritecStoreWritersFactory>(),
            playerStatSenderFactory = get(),
        )
    }

    factory {
        AdEndHandlerFactory(
            scope = getScope(),
            templateBuilder = get(),
            parametersBuilder = get(),
            storeWritersFactory = get<RenritecStoreWritersFactory>(),
            playerStatSenderFactory = get(),
        )
    }

    factory {
        AdReceiveHandlerFactory(
            scope = getScope(),
            templateBuilder = get(),
            parametersBuilder = get(),
            storeWritersFactory = get<RenritecStoreWritersFactory>(),
            playerStatSenderFactory = get(),
        )
    }

    // Ad25, Ad50 and Ad75 differ from their neighbours only by class. The wiring is identical, so
    // any change to the shared constructor arguments has to be repeated in every block.
    factory {
        Ad25HandlerFactory(
            scope = getScope(),
            templateBuilder = get(),
            parametersBuilder = get(),
            storeWritersFactory = get<RenritecStoreWritersFactory>(),
            playerStatSenderFactory = get(),
        )
    }

    factory {
        Ad50HandlerFactory(
            scope = getScope(),
            templateBuilder = get(),
            parametersBuilder = get(),
            storeWritersFactory = get<RenritecStoreWritersFactory>(),
            playerStatSenderFactory = get(),
        )
    }

    factory {
        Ad75HandlerFactory(
            scope = getScope(),
            templateBuilder = get(),
            parametersBuilder = get(),
            storeWritersFactory = get<RenritecStoreWritersFactory>(),
            playerStatSenderFactory = get(),
        )
    }

    factory {
        AdEndCloseHandlerFactory(
            scope = getScope(),
            templateBuilder = get(),
            parametersBuilder = get(),
            storeWritersFactory = get<RenritecStoreWritersFactory>(),
            playerStatSenderFactory = get(),
        )
    }

    factory {
        AdClickHandlerFactory(
            scope = getScope(),
            templateBuilder = get(),
            parametersBuilder = get(),
            storeWritersFactory = get<RenritecStoreWritersFactory>(),
            playerStatSenderFactory = get(),
        )
    }

    factory {
        AdSkipHandlerFactory(
            scope = getScope(),
            templateBuilder = get(),
            parametersBuilder = get(),
            storeWritersFactory = get<RenritecStoreWritersFactory>(),
            playerStatSenderFactory = get(),
        )
    }

    // The four MRC handler factories follow the same pattern, and each must also appear in
    // getListOfStatHandlersFactories to reach the manager.
    factory {
        AdMrc50sec1HandlerFactory(
            scope = getScope(),
            templateBuilder = get(),
            parametersBuilder = get(),
            storeWritersFactory = get<RenritecStoreWritersFactory>(),
            playerStatSenderFactory = get(),
        )
    }

    factory {
        AdMrc50sec2HandlerFactory(
            scope = getScope(),
            templateBuilder = get(),
            parametersBuilder = get(),
            storeWritersFactory = get<RenritecStoreWritersFactory>(),
            playerStatSenderFactory = get(),
        )
    }

    factory {
        AdMrc100sec1HandlerFactory(
            scope = getScope(),
            templateBuilder = get(),
            parametersBuilder = get(),
            storeWritersFactory = get<RenritecStoreWritersFactory>(),
            playerStatSenderFactory = get(),
        )
    }

    factory {
        AdMrc100sec2HandlerFactory(
            scope = getScope(),
            templateBuilder = get(),
            parametersBuilder = get(),
            storeWritersFactory = get<RenritecStoreWritersFactory>(),
            playerStatSenderFactory = get(),
        )
    }
}

/**
 * Lists all 27 handler factories registered above, each resolved by concrete class; the order
 * here, not the registration order, is the order the manager receives them in. Resolving this list
 * also builds 27 RenritecStatSenderFactory instances. Each of those resolves its own
 * DefaultStatSender and AppmeticaStatSender, giving 81 sender-related objects in total.
 */
fun Scope.getListOfStatHandlersFactories(): List<StatHandlerFactory> {
    return listOf(
        get<StatLoadHandlerFactory>(),
        get<StatStopHandlerFactory>(),
        get<StatStartHandlerFactory>(),
        get<StatEventStatHandlerFactory>(),
        get<WatchTimeStatHandlerFactory>(),
        get<HeartBeatStatHandlerFactory>(),
        get<HbIntervalsStatHandlerFactory>(),
        get<RecommendationPauseStatHandlerFactory>(),
        get<RecommendationClickStatHandlerFactory>(),
        get<EndScreenNextVideoHandlerFactory>(),
        get<EndScreenNextVideoClickHandlerFactory>(),
        get<AdRuleResponseHandlerFactory>(),
        get<AdSendHandlerFactory>(),
        get<AdStartHandlerFactory>(),
        get<AdErrorHandlerFactory>(),
        get<AdEndHandlerFactory>(),
        get<AdReceiveHandlerFactory>(),
        get<Ad25HandlerFactory>(),
        get<Ad50HandlerFactory>(),
        get<Ad75HandlerFactory>(),
        get<AdEndCloseHandlerFactory>(),
        get<AdClickHandlerFactory>(),
        get<AdSkipHandlerFactory>(),
        get<AdMrc50sec1HandlerFactory>(),
        get<AdMrc50sec2HandlerFactory>(),
        get<AdMrc100sec1HandlerFactory>(),
        get<AdMrc100sec2HandlerFactory>(),
    )
}

/**
 * Registers the three event sources as singles. RenritecEventsSource and AutoPlayEventsSource take
 * the shared scope, while PlayerUiModeEventsSource is built with no dependencies.
 */
fun Module.setupEventSources() {
    // Registered as a typed array so it can be spread into RenritecEventsSource's vararg parameter
    // below.
    single {
        // Both retrievers are singles from setupUtils, so the array holds the same instances any
        // other consumer would receive, and the array itself is built only once.
        arrayOf<StatsRetriever<*>>(
            get<MediaItemsStatsRetriever>(),
            get<PlayOptionsStatsRetriever>(),
        )
    }
    single {
        // The spread operator passes the array's elements as separate vararg arguments, so a new
        // retriever belongs in the array definition above rather than here. pipModeProvider
        // resolves the single MutablePipModeProviderImpl through its PipModeProvider binding,
        // which is the same object that holders of MutablePipModeProvider write to.
        RenritecEventsSource(
            scope = getScope(),
            eventsHolder = get(),
            pipModeProvider = get(),
            statsRetrievers = *get<Array<StatsRetriever<*>>>(),
        )
    }
    // binds makes one instance answer both get<AutoPlayEventsSource>() in the manager's list and
    // any request for AutoplayEnabledProvider, such as the store writer factories'. The writers
    // and the manager therefore work with a single shared object.
    single {
        AutoPlayEventsSource(
            scope = getScope(),
            autoplayManager = get()
        )
    } binds arrayOf(AutoplayEnabledProvider::class, AutoPlayEventsSource::class)
    // The same dual binding applies here: the store writer factories read UI mode through
    // PlayerUiModeProvider from the very instance the manager observes as an event source.
    single { PlayerUiModeEventsSource() } binds arrayOf(PlayerUiModeProvider::class, PlayerUiModeEventsSource::class)
}

/**
 * Both senders are factories, so every resolution of RenritecStatSenderFactory builds fresh ones.
 * The combined factory is also bound as PlayerStatSenderFactory, which is the type each handler
 * factory's playerStatSenderFactory argument is resolved through.
 */
fun Module.setupStatSenders() {
    factory {
        DefaultStatSender(
            templateBuilder = get(),
            networkClient = get(),
        )
    }.onOptions()
    factory {
        AppmeticaStatSender(
            templateBuilder = get(),
            analyticManager = get(),
            gson = get(),
        )
    }.onOptions()
    factory {
        RenritecStatSenderFactory(
            defaultStatSender = get(),
            appmetricaStatSender = get(),
        )
    }.onOptions() bind PlayerStatSenderFactory::class
}

/**
 * Registers the providers and helpers that the writers, event sources and parameters builder draw
 * on. Most are singles, so their state is shared across all handlers. The template builder and the
 * video quality mapper are factories and give each consumer its own instance.
 */
fun Module.setupUtils() {
    // Binding both the interface and the concrete class lets a consumer ask for either and still
    // receive the same single instance; the same holds for the Fts provider below.
    single {
        RenritecMidProvider()
    }.onOptions() binds arrayOf(MidProvider::class, RenritecMidProvider::class)
    single {
        RenritecFtsProvider(playerEventsHolder = get())
    }.onOptions() binds arrayOf(FtsProvider::class, RenritecFtsProvider::class)
    single {
        RenritecFirstStartStorage(
            context = get()
        )
    }.onOptions() bind FirstStartStorage::class
    single {
        RenritecVolumeInfoProvider(context = get())
    }.onOptions() bind VolumeInfoProvider::class
    // ContentStartPositionProvider is consumed by RenritecParametersBuilder through its
    // contentStartPositionProvider argument.
    single {
        ContentStartPositionProvider(progressManager = get())
    }.onOptions()
    single {
        MediaItemsStatsRetriever()
    }.onOptions()
    // The PiP mode RenritecEventsSource reads; false until someone updates it.
    single {
        MutablePipModeProviderImpl()
    }.onOptions() binds arrayOf(PipModeProvider::class, MutablePipModeProvider::class)
    single {
        PlayOptionsStatsRetriever()
    }.onOptions()
    single {
        CvidResolverDelegate(
            scope = getScope(),
            eventsSource = get<RenritecEventsSource>(),
            cvidManager = get()
        )
    }
    // The watchtime provider and the current video info cacher both take the RenritecEventsSource
    // single and the shared scope, so their coroutines run on the same serialized dispatcher as
    // the handlers. The parameters builder and the store writer factories then read them as shared
    // singles.
    single<WatchtimeProvider> {
        RenritecWatchtimeProvider(
            scope = getScope(),
            eventsSource = get<RenritecEventsSource>(),
        )
    }
    single<CurrentVideoInfoCacher> {
        DefaultCurrentVideoInfoCacher(
            scope = getScope(),
            eventsSource = get<RenritecEventsSource>(),
        )
    }
    // The lambda calls get on each invocation, so AnalyticsCidProvider is looked up and getCid()
    // read every time a cid is requested, instead of a value being fixed at construction.
    // ClientViewIdImpl below instead receives the provider object once.
    single<CvidManager> {
        RenritecCvidManager(
            cidProvider = {
                get<AnalyticsCidProvider>().getCid()
            }
        )
    }
    // The plugin's CvidManager is written out in full because the simple name CvidManager is
    // already imported for the other interface bound just above; they are different types.
    // ClientViewIdImpl is the only CvidProvider and CvidTimestampProvider in this module.
    single<ClientViewIdImpl> {
        ClientViewIdImpl(cidProvider = get<AnalyticsCidProvider>())
    }.onOptions() binds arrayOf(ru.renritec.player.plugin.renritec.cvid.CvidManager::class, CvidProvider::class, CvidTimestampProvider::class)
    // Declared as a factory, so the senders and the ad handler factories that request it each get
    // a separate template builder.
    factory {
        RenritecTemplateBuilder()
    }.onOptions()
    // Declared as a factory of VideoQualityMapper, so the two writer factories hold separate
    // mapper instances.
    factory<VideoQualityMapper> {
        RenritecVideoQualityMapper()
    }.onOptions()
    // A single bound as ParametersBuilder and shared by all 27 handler factories. It combines the
    // Fts, Mid, cvid, watchtime and content start position providers defined here with the
    // application context from androidContext(). androidContext() throws unless Koin was started
    // with an Android context.
    single {
        RenritecParametersBuilder(
            context = androidContext(),
            ftsProvider = get(),
            midProvider = get(),
            cvidProvider = get(),
            playlistStore = get(),
            autoplayManager = get(),
            watchtimeProvider = get(),
            playerEventsHolder = get(),
            defaultParamsProvider = get(),
            contentStartPositionProvider = get(),
            pageLoadIdHolder = get(),
        )
    } binds arrayOf(ParametersBuilder::class, RenritecParametersBuilder::class)
}
