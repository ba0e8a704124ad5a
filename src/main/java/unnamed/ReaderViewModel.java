/*
 * Holds a reader screen's collaborators and two lazily built flows, and turns player events into
 * scheduled work. Every call to onEvent, whatever its state or item, runs repository.schedule().
 * setPlayer registers this object in the given player's registry.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineScope;

public final class ReaderViewModel extends PlayerAwareComponent implements PlayerListener {
   public final TaskScheduler repository;
   public final ResourceProvider executor;
   public final AuthHolder cache;
   public final TimeSource clock;
   public final NavigationRouter router;
   public final SessionStore session;
   public final SessionController5 analytics;
   public final LinkResolver resolver;
   public final EventBus context;
   public final ScreenState3 logger;
   public final CoroutineScope scope;
   public final SynchronizedLazy stateFlow;
   public final SynchronizedLazy actionFlow;

   public ReaderViewModel(EventBus context, AuthHolder cache, NavigationRouter router, SessionController5 analytics, LinkResolver resolver, ResourceProvider executor, ScreenState3 logger, TaskScheduler repository, SessionStore session, TimeSource clock) {
      super();
      this.repository = repository;
      this.executor = executor;
      this.cache = cache;
      this.clock = clock;
      this.router = router;
      this.session = session;
      this.analytics = analytics;
      this.resolver = resolver;
      this.context = context;
      this.logger = logger;
      CoroutineDispatcher dispatcher = DispatcherDefaults.dispatcher;
      // The coroutine scope runs on the main dispatcher.
      this.scope = CoroutineScopeKt.CoroutineScope(MainDispatcherHolder.dispatcher);
      // stateFlow and actionFlow are each built on first access by a ReaderFlowInitializer, told
      // apart by selector 0 or 1.
      ReaderFlowInitializer stateInit = new ReaderFlowInitializer(this, (byte)0);
      this.stateFlow = new SynchronizedLazy(stateInit);
      ReaderFlowInitializer actionInit = new ReaderFlowInitializer(this, (byte)1);
      this.actionFlow = new SynchronizedLazy(actionInit);
   }

   @Override
   public final void onEvent(int state, MediaItem event) {
      this.repository.schedule();
   }

   @Override
   public final void setPlayer(PlayerState value) {
      value.registry.register(this);
   }
}
