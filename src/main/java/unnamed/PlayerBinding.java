/*
 * Connects a newly set player to the analytics and tracking components, and tears part of that
 * down on release. setPlayer re-subscribes the observer hub to each content item's event flow and
 * stores the player in the state holder. It attaches the event logger, ads tracker and action
 * processor as connection listeners, and replaces the ads tracker's collector jobs and the
 * position ticker's periodic job with fresh ones. When the tech analytics flag is on, it also
 * hands the player to the plugin manager and starts collectors on each lazily built analytics
 * component. It ends by restarting the playback observer on the session's PlaybackTracker plugin,
 * which must exist; release clears the plugin manager's player and resets and stops its timer.
 */
package unnamed;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.Job;

import kotlinx.coroutines.flow.FlowKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import androidx.media3.exoplayer.util.EventLogger;
import kotlin.time.DurationUnit;
import kotlin.time.DurationKt;

public final class PlayerBinding extends PlayerAwareComponent {

    public final StateHolder stateHolder;
    public final EventLogger eventLogger;
    public final PlayerAdsTracker eventSender;
    public final ObserverHub sourceRegistry;
    public final PluginManager pluginManager;
    public final PlayerBindingHolder playerBinding;

    public PlayerBinding(StateHolder stateHolder, EventLogger eventLogger, PlayerAdsTracker eventSender, EventSender ck, ObserverHub sourceRegistry, Registry registry, PluginManager pluginManager, PlayerBindingHolder playerBinding) {
        this.stateHolder = stateHolder;
        this.eventLogger = eventLogger;
        this.eventSender = eventSender;
        this.sourceRegistry = sourceRegistry;
        this.pluginManager = pluginManager;
        this.playerBinding = playerBinding;
    }

    @Override
    public final void setPlayer(PlayerState g) {
        // The connection carries the listeners added below, and the session supplies the plugin
        // set searched at the end.
        ConnectionHolder connection = g.connection;
        PlaybackSession session = g.session;
        ObserverHub hub = this.sourceRegistry;
        // The hub's sources are cleared first. Then one collector per content item is launched on
        // the hub's scope, each routing events to processEvent.
        hub.sources.clear();
        Iterator iterator = ((List<ContentItem>) hub.items).iterator();
        while (iterator.hasNext()) {
            EventFlow events = ((ContentItem)iterator.next()).eventFlow();
            i3 processEvent = new i3(2, hub, ObserverHub.class, "processEvent", "processEvent(Lru/renritec/player/analytics/options/based/core/eventsource/SourceEvent;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, (byte)0);
            FlowKt.launchIn(FlowKt.onEach(events, processEvent), hub.scope);
        }

        DelegatedState holder = this.stateHolder;
        // Writes the player through the delegated property at index 0 of DelegatedState.properties
        // on the state holder.
        holder.playerProperty.setValue(holder, DelegatedState.properties[0], g);
        connection.addListener(this.eventLogger);
        PlayerAdsTracker adsTracker = this.eventSender;
        AnalyticsTracker2 tracker = adsTracker.tracker;
        ArrayList list0 = adsTracker.jobs;
        // Jobs from the previous binding are cancelled and the list is emptied before any new
        // collector is launched, so old collectors stop feeding the tracker.
        Iterator iterator0 = list0.iterator();
        while (iterator0.hasNext()) {
            ((CancellableJob)iterator0.next()).cancel(null);
        }

        list0.clear();
        adsTracker.player = g;
        // Removing before adding avoids a second registration of the tracker when the same
        // connection is bound again.
        connection.removeListener(adsTracker);
        connection.addListener(adsTracker);
        EventSinkConfig sinkConfig = EventSinkDefaults.instance;
        EventSinkRegistry.instance.getClass();
        // The collectors below are started through launchCollector in this order: context events,
        // base state events, video events, sampled player events and play options.
        EventFlow contextEvents = ContextFactory.toFlow(AdEventSink.events, 15);
        TrackingLambda contextCollector = new TrackingLambda(adsTracker, null);
        adsTracker.launchCollector(FlowKt.onEach(contextEvents, contextCollector));
        ActionHandler2 baseState = tracker.stateEvents;
        EventDispatchContinuation baseStateCollector = new EventDispatchContinuation(adsTracker, null);
        adsTracker.launchCollector(FlowKt.onEach(baseState, baseStateCollector));

        Iterator iterator2 = ((LinkedHashSet<PlayerAwareComponent>) session.plugins).iterator();
        while (iterator2.hasNext()) {
            iterator2.next();
        }

        GalleryItems videoEvents = tracker.videoEvents;
        VideoEventsLambda videoCollector = new VideoEventsLambda(adsTracker, null);
        adsTracker.launchCollector(FlowKt.onEach(videoEvents, videoCollector));
        SuspendDispatch sampled = FlowTiming.sampleEvery(g.events, 1000L);
        // Player events go through sampleEvery with 1000, then through two MappedFlow stages of
        // kinds 11 and 12 bound to the tracker, and are finally passed to the tracker's sendEvent.
        adsTracker.launchCollector(FlowKt.onEach(new MappedFlow(new MappedFlow(sampled, adsTracker, (byte) 11), adsTracker, (byte) 12), new i3(2, adsTracker, PlayerAdsTracker.class, "sendEvent", "sendEvent(Lru/renritec/player/analytics/options/based/core/eventsource/SourceEvent;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, (byte) 3)));
        GalleryItems playOptions = tracker.playOptions;
        VideoOptionsCollector optionsCollector = new VideoOptionsCollector(adsTracker, null);
        adsTracker.launchCollector(FlowKt.onEach(playOptions, optionsCollector));

        VideoActionProcessor actionProcessor = adsTracker.actionProcessor;
        PositionTicker ticker = adsTracker.ticker;
        ticker.getClass();
        // Cancelling the previous tick job keeps a single ticker running across repeated setPlayer
        // calls.
        Job previousTick = ticker.tickJob;
        if (previousTick != null) {
            previousTick.cancel(null);
        }

        // The period is 1000 ms; together with 0 it configures the PeriodicTask that drives
        // PlayerStateSync, whose emissions TickHandler handles for this player.
        long peridocPeriod = DurationKt.toDuration(1000, DurationUnit.MILLISECONDS);
        TimeValue timeBase = Dispatchers2.zero;
        PeriodicTask ticks = new PeriodicTask(0L, peridocPeriod, null);
        DelegatingHolder tickSource = new DelegatingHolder(ticks);
        PlayerStateSync stateSync = new PlayerStateSync(tickSource, ticker, g, (byte) 0);
        TickHandler tickHandler = new TickHandler(g, ticker, null);
        kotlinx.coroutines.flow.Flow tickCollector = FlowKt.onEach(stateSync, tickHandler);
        WorkerDispatcher dispatcher = DispatcherHolder.defaultDispatcher;
        // start periodic task
        ticker.tickJob = FlowKt.launchIn(ContextFactory.onDispatcher(tickCollector, Dispatchers.getMain().getImmediate()), ticker.scope);
        // register the action processor as a player listener
        actionProcessor.getClass();
        actionProcessor.player = g;
        connection.addListener(actionProcessor);
        SharedFlow actions = FlowKt.asSharedFlow(actionProcessor.actions);
        // Collected on the ads tracker's scope with a handler that also receives the player.
        PlayerEventContinuation3 actionCollector = new PlayerEventContinuation3(adsTracker, g, null);
        FlowKt.launchIn(FlowKt.onEach(actions, actionCollector), adsTracker.scope);

        PluginManager h = this.pluginManager;
        // Everything inside this block runs only when the feature flag is enabled; otherwise none
        // of the analytics lazies are read here.
        Boolean techAnalyticsEnabled = (Boolean) ((Provider4) h.featureFlags)
                .isEnabled(PlayerEnums.TECH_ANALYTICS_PLAYER);
        if(techAnalyticsEnabled) {
            PlayerHolder playerHolder = (PlayerHolder)h.playerHolder;
            playerHolder.player = g;
            TechAnalyticsCollectors value = (TechAnalyticsCollectors)h.analytics
                    .getValue();
            value.getClass();
            // The fatal-errors lazy is fetched now but read twice later: once for its error
            // collectors and once for its sessions flow.
            SynchronizedLazy fatalErrorsLazy = value.fatalErrors;
            PlayerPosition position = (PlayerPosition)value.initialization
                    .getValue();
            AnalyticsTracker2 eventSource = position.tracker;
            ActionHandler2 flow = eventSource.playbackEvents;
            StartPlaybackContinuation playbackCollector = new StartPlaybackContinuation(position, null);
            kotlinx.coroutines.flow.Flow collector = FlowKt.onEach(flow, playbackCollector);
            CoroutineScope scope = position.scope;
            FlowKt.launchIn(collector, scope);
            GalleryItems sharedFlow = eventSource.initializationState;
            // Initialization state, play options, current quality, loader state and errors are
            // each wrapped in JsonValueReader kind 4 before their handlers. Event flows such as
            // playbackEvents are collected directly.
            JsonValueReader reader = new JsonValueReader(sharedFlow, (byte) 4);
            i3 onInitialized = new i3(2, position, PlayerPosition.class, "onPlayerInitialized", "onPlayerInitialized(Lru/renritec/player/plugin/renritec/playerevents/model/PlayerInitializationState;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, (byte)2);
            FlowKt.launchIn(FlowKt.onEach(reader, onInitialized), scope);

            // Each component is collected on its own scope, so its collectors live as long as that
            // scope does.
            AuthViewModel4 options = (AuthViewModel4)value.playOptions
                    .getValue();
            eventSource = options.tracker;
            flow = eventSource.optionsEvents;
            PlayerEventContinuation2 optionsEventsCollector = new PlayerEventContinuation2(options, null);
            collector = FlowKt.onEach(flow, optionsEventsCollector);
            scope = options.scope;
            FlowKt.launchIn(collector, scope);
            sharedFlow = eventSource.playOptions;
            reader = new JsonValueReader(sharedFlow, (byte) 4);
            hr0 onOptionsLoaded = new hr0(2, options, AuthViewModel4.class, "onPlayOptionsLoaded", "onPlayOptionsLoaded(Lru/renritec/player/playoptionsprovider/PlayOptions;)V", 4, (byte)6);
            FlowKt.launchIn(FlowKt.onEach(reader, onOptionsLoaded), scope);

            PlayerStateBase playerState = (PlayerStateBase)value.playerState
                    .getValue();
            flow = playerState.tracker.stateEvents;
            StateEventContinuation stateCollector = new StateEventContinuation(playerState, null);
            collector = FlowKt.onEach(flow, stateCollector);
            scope = playerState.scope;
            FlowKt.launchIn(collector, scope);
            SharedFlow states = ((PlayerListenerHolder)playerState.listenerHolder).states;
            PlayerEventContinuation listenerCollector = new PlayerEventContinuation(playerState, null);
            FlowKt.launchIn(FlowKt.onEach(states, listenerCollector), scope);

            PlayerStateSync2 quality = (PlayerStateSync2)value.quality
                    .getValue();
            eventSource = quality.tracker;
            sharedFlow = eventSource.trackEvents;
            StateMachineChangeCoroutine trackCollector = new StateMachineChangeCoroutine(quality, null);
            collector = FlowKt.onEach(sharedFlow, trackCollector);
            scope = quality.scope;
            FlowKt.launchIn(collector, scope);
            sharedFlow = eventSource.currentQuality;
            reader = new JsonValueReader(sharedFlow, (byte) 4);
            hr0 onQualityChanged = new hr0(2, quality, PlayerStateSync2.class, "onQualityChanged", "onQualityChanged(Lru/renritec/player/plugin/renritec/playerevents/RenritecPlayerEvent$VideoQualityChanged$VideoQuality;)V", 4, (byte) 7);
            FlowKt.launchIn(FlowKt.onEach(reader, onQualityChanged), scope);

            TimerController timer = (TimerController)value.timer
                    .getValue();
            flow = timer.tracker.stateEvents;
            TimerTickContinuation timerCollector = new TimerTickContinuation(timer, null);
            FlowKt.launchIn(FlowKt.onEach(flow, timerCollector), timer.scope);

            PlayerLoaderState loader = (PlayerLoaderState)value.loader
                    .getValue();
            sharedFlow = loader.tracker.initializationState;
            reader = new JsonValueReader(sharedFlow, (byte) 4);
            LoaderStateLambda loaderCollector = new LoaderStateLambda(loader, null);
            FlowKt.launchIn(FlowKt.onEach(reader, loaderCollector), loader.scope);

            FatalErrorState errorState = (FatalErrorState)fatalErrorsLazy.getValue();
            scope = errorState.scope;
            eventSource = errorState.tracker;
            // The fatal error and error collectors start only when errorState.enabled is true; the
            // sessions collector further down does not depend on it.
            if(errorState.enabled) {
                flow = eventSource.fatalErrors;
                FatalErrorState errorHandler = errorState;
                hr0 onFatalError = new hr0(2, errorHandler, FatalErrorState.class, "onFatalError", "onFatalError(Lru/renritec/player/plugin/renritec/playerevents/model/PlayerFatalErrorEvent;)V", 4, (byte)2);
                FlowKt.launchIn(FlowKt.onEach(flow, onFatalError), scope);
                flow = eventSource.errors;
                reader = new JsonValueReader(flow, (byte) 4);
                hr0 onError = new hr0(2, errorHandler, FatalErrorState.class, "onError", "onError(Ljava/lang/String;)V", 4, (byte) 3);
                FlowKt.launchIn(FlowKt.onEach(reader, onError), scope);
            }

            PlayerEventHandlerState eventHandler = (PlayerEventHandlerState)value.eventHandler
                    .getValue();
            flow = eventHandler.tracker.playerEvents;
            PlayerEventHandler eventCollector = new PlayerEventHandler(eventHandler, null);
            FlowKt.launchIn(FlowKt.onEach(flow, eventCollector), eventHandler.scope);

            SharedFlow sessions = ((FatalErrorState)fatalErrorsLazy.getValue()).sessions;
            // SessionIdGenerator receives the player and runs on the analytics collectors' own
            // scope rather than on a component's scope.
            SessionIdGenerator sessionCollector = new SessionIdGenerator(g, null);
            FlowKt.launchIn(FlowKt.onEach(sessions, sessionCollector), value.scope);
        }

        // restart collecting the playback tracker's events
        PlaybackStateObserver stateObserver = (PlaybackStateObserver) this.playerBinding;
        // The previous observer job is cancelled before the tracker lookup, so it is gone even
        // when the lookup fails below.
        Job previousJob = stateObserver.job;
        if (previousJob != null) {
            previousJob.cancel(null);
        }
        // Takes the first PlaybackTracker in the plugin set's iteration order, which for a
        // LinkedHashSet is insertion order; later ones are ignored.
        Iterator iterator3 = session.plugins.iterator();
        Object found = null;
        while (iterator3.hasNext()) {
            Object plugin = iterator3.next();
            if (plugin instanceof PlaybackTracker) {
                found = plugin;
                break;
            }
        }

        PlaybackTracker playbackTracker = (PlaybackTracker)((found instanceof PlaybackTracker) ? found : null);
        if (playbackTracker != null) {
            StateFlow playbackEvents = FlowKt.asStateFlow(playbackTracker.events);
            CarouselStateMapper stateMapper = new CarouselStateMapper(stateObserver, null);
            stateObserver.job = FlowKt.launchIn(FlowKt.onEach(playbackEvents, stateMapper), stateObserver.scope);
            return;
        }

        // Reached only when no plugin is a PlaybackTracker; by then all the wiring above is
        // already done.
        ErrorThrower.throwIllegalState(HashUtils.concatClassName(PlaybackTracker.class, " plugin not attached to the player"));
    }

    @Override
    public final void release() {
        PluginManager h = this.pluginManager;
        PlayerHolder playerHolder = (PlayerHolder)h.playerHolder;
        // Clearing the holder's player, then zeroing startedAt and elapsed and cancelling any tick
        // job, leaves the timer counters at zero with no tick job running.
        playerHolder.player = null;
        TechAnalyticsCollectors collectors = (TechAnalyticsCollectors)h.analytics.getValue();
        TimerController value = (TimerController)collectors.timer.getValue();

        value.startedAt.set(0L);
        value.elapsed.set(0L);
        Job tickJob = value.tickJob;
        if (tickJob != null) {
            tickJob.cancel(null);
        }
    }
}
