/*
 * Builds one object per invoke call, with the byte kind fixed at construction choosing which of
 * thirty branches runs. Each branch first null-checks both arguments, then takes its constructor
 * inputs from the scope argument one at a time, each keyed by a class token, casts them and passes
 * them to a constructor or a factory. The parameters argument is checked but never read. Many
 * branches consume types that other branches here build: the ServerTimeViewModel that kind 10
 * builds is requested by kinds 9, 12, 14 and 26, and the TitledSource of kind 28 by kinds 15, 26
 * and 27.
 */
package unnamed;

import android.content.Context;
import ru.renritec.performanceanalytics.PerformanceAnalytics;

/**
 * Holds no state beyond kind and caches nothing between calls, so each call repeats its branch's
 * lookups.
 */
public final class ProviderDispatcher implements bg5 {
    /**
     * Read only in invoke: bytes 0 to 28 each have their own case, and every other byte, negatives
     * such as -1 and 29 to 127 alike, runs the default branch that builds AuthRetryController.
     */
    public final byte kind;

    public ProviderDispatcher(byte b) {
        this.kind = b;
    }

    /**
     * In every branch the casts throw ClassCastException unless scopeArg is a Scope3 and paramsArg
     * a Parameters, and the getClass() calls throw NullPointerException for null, so bad arguments
     * fail before any lookup or construction.
     */
    @Override // unnamed.bg5
    public final Object invoke(Object scopeArg, Object paramsArg) {
        // One result slot shared by all branches; each branch assigns it and returns at once, so
        // no case falls through into the next.
        Object screenViewModel;
        switch (this.kind) {
            case 0:
                Scope3 module = (Scope3) scopeArg;
                Parameters it = (Parameters) paramsArg;
                module.getClass();
                it.getClass();
                // Each lookup passes a class token plus two nulls, the same shape used throughout
                // this dispatcher; lookups run in constructor order, and one that throws stops the
                // branch with nothing built.
                Object taskScheduler = module.d(k4b.a.b(TaskScheduler.class), null, null);
                Object eventSender = module.d(k4b.a.b(EventSender.class), null, null);
                Object screenState = module.d(k4b.a.b(ScreenState3.class), null, null);
                Object logger = module.d(k4b.a.b(Logger.class), null, null);
                // The four looked-up values are cast to their concrete types here, so a value of
                // the wrong type fails with ClassCastException at this line, not at its lookup.
                screenViewModel = new SubmenuViewModel((TaskScheduler) taskScheduler, (EventSender) eventSender, (ScreenState3) screenState, (Logger) logger);
                return screenViewModel;
            // Needs nothing from the scope, yet still casts and null-checks both arguments; kinds
            // 18 and 19 do the same inline.
            case 1:
                ((Scope3) scopeArg).getClass();
                ((Parameters) paramsArg).getClass();
                screenViewModel = new VideoCodecProbe();
                return screenViewModel;
            case 2:
                Scope3 module2 = (Scope3) scopeArg;
                Parameters it2 = (Parameters) paramsArg;
                module2.getClass();
                it2.getClass();
                // CapabilitySource is also the only input of kind 3, and FlagReader is requested
                // again by kind 5.
                Object capabilitySource = module2.d(k4b.a.b(CapabilitySource.class), null, null);
                Object flagReader = module2.d(k4b.a.b(FlagReader.class), null, null);
                screenViewModel = new VideoCapabilityResolver((CapabilitySource) capabilitySource, (FlagReader) flagReader);
                return screenViewModel;
            case 3:
                Scope3 module3 = (Scope3) scopeArg;
                Parameters it3 = (Parameters) paramsArg;
                module3.getClass();
                it3.getClass();
                // Lookup and cast happen inline in the constructor argument, with the same effect
                // as fetching into a local first.
                screenViewModel = new CodecCapabilityChecker((CapabilitySource) module3.d(k4b.a.b(CapabilitySource.class), null, null));
                return screenViewModel;
            case 4:
                Scope3 module4 = (Scope3) scopeArg;
                Parameters it4 = (Parameters) paramsArg;
                module4.getClass();
                it4.getClass();
                // The SettingsStore built here is the first input that kind 5 requests; FontCache
                // is also the sole input of kind 16.
                screenViewModel = new SettingsStore((FontCache) module4.d(k4b.a.b(FontCache.class), null, null));
                return screenViewModel;
            case 5:
                Scope3 module5 = (Scope3) scopeArg;
                Parameters it5 = (Parameters) paramsArg;
                module5.getClass();
                it5.getClass();
                // Three inputs, fetched in the order the ValueResolver constructor takes them.
                Object settingsStore = module5.d(k4b.a.b(SettingsStore.class), null, null);
                Object flagReader2 = module5.d(k4b.a.b(FlagReader.class), null, null);
                Object levelReader = module5.d(k4b.a.b(LevelReader.class), null, null);
                screenViewModel = new ValueResolver((SettingsStore) settingsStore, (FlagReader) flagReader2, (LevelReader) levelReader);
                return screenViewModel;
            case 6:
                Scope3 module6 = (Scope3) scopeArg;
                Parameters it6 = (Parameters) paramsArg;
                module6.getClass();
                it6.getClass();
                // Seven inputs; the CommunicationsViewModel built here is itself requested by kind
                // 22, which also asks again for FeedCache, AnalyticsSource and FeedSettings.
                Object feedCache = module6.d(k4b.a.b(FeedCache.class), null, null);
                Object analyticsSource = module6.d(k4b.a.b(AnalyticsSource.class), null, null);
                Object feedSettings = module6.d(k4b.a.b(FeedSettings.class), null, null);
                Object navigator = module6.d(k4b.a.b(Navigator.class), null, null);
                Object screenState2 = module6.d(k4b.a.b(ScreenState3.class), null, null);
                Object pageLoadState = module6.d(k4b.a.b(PageLoadState.class), null, null);
                Object linkChecker = module6.d(k4b.a.b(LinkChecker.class), null, null);
                screenViewModel = new CommunicationsViewModel((FeedCache) feedCache, (AnalyticsSource) analyticsSource, (FeedSettings) feedSettings, (Navigator) navigator, (ScreenState3) screenState2, (PageLoadState) pageLoadState, (LinkChecker) linkChecker);
                return screenViewModel;
            case 7:
                Scope3 module7 = (Scope3) scopeArg;
                Parameters it7 = (Parameters) paramsArg;
                module7.getClass();
                it7.getClass();
                // Resolved even though the created instance does not take it.
                module7.d(k4b.a.b(PlayerSource.class), null, null);
                // The byte 0 given to StateHolder is a fixed literal, unrelated to the lookup
                // result discarded above.
                screenViewModel = new StateHolder((byte) 0);
                return screenViewModel;
            case 8:
                Scope3 module8 = (Scope3) scopeArg;
                Parameters it8 = (Parameters) paramsArg;
                module8.getClass();
                it8.getClass();
                // Delegates creation to ComposeUtils3.createDefaultInstance(), so callers receive
                // whatever that factory returns.
                screenViewModel = ComposeUtils3.createDefaultInstance();
                return screenViewModel;
            case 9:
                Scope3 module9 = (Scope3) scopeArg;
                Parameters it9 = (Parameters) paramsArg;
                module9.getClass();
                it9.getClass();
                // All dependencies are resolved even though the created instance takes none of them.
                module9.d(k4b.a.b(ProfileSource.class), null, null);
                module9.d(k4b.a.b(PlayerSource.class), null, null);
                module9.d(k4b.a.b(ServerTimeViewModel.class), null, null);
                module9.d(k4b.a.b(ConfigSource.class), null, null);
                module9.d(k4b.a.b(AuthHolder.class), null, null);
                module9.d(k4b.a.b(ReportSource.class), null, null);
                module9.d(k4b.a.b(ResourceProvider.class), null, null);
                module9.d(k4b.a.b(FeedSettings.class), null, null);
                module9.d(k4b.a.b(ConnectionInfo.class), null, null);
                module9.d(k4b.a.b(BannerStore.class), null, null);
                // j13 is requested again by the default branch, which passes it on to
                // AuthRetryController.
                module9.d(k4b.a.b(j13.class), null, null);
                screenViewModel = new SessionInitializer();
                return screenViewModel;
            case 10:
                Scope3 module10 = (Scope3) scopeArg;
                Parameters it10 = (Parameters) paramsArg;
                module10.getClass();
                it10.getClass();
                // The ServerTimeViewModel made from these two inputs is the type that kinds 9, 12,
                // 14 and 26 request.
                Object playerSource = module10.d(k4b.a.b(PlayerSource.class), null, null);
                Object authHolder = module10.d(k4b.a.b(AuthHolder.class), null, null);
                screenViewModel = new ServerTimeViewModel((PlayerSource) playerSource, (AuthHolder) authHolder);
                return screenViewModel;
            case 11:
                Scope3 module11 = (Scope3) scopeArg;
                Parameters it11 = (Parameters) paramsArg;
                module11.getClass();
                it11.getClass();
                // TimerState, like LoaderState in kind 13, EventBuffer in kind 23 and
                // AccountSource in kind 25, is built with no lookups.
                screenViewModel = new TimerState();
                return screenViewModel;
            case 12:
                Scope3 module12 = (Scope3) scopeArg;
                Parameters it12 = (Parameters) paramsArg;
                module12.getClass();
                it12.getClass();
                Object playerSource2 = module12.d(k4b.a.b(PlayerSource.class), null, null);
                Object serverTime = module12.d(k4b.a.b(ServerTimeViewModel.class), null, null);
                // Pairs a PlayerSource with the ServerTimeViewModel type built by kind 10.
                screenViewModel = new PairHolder2((PlayerSource) playerSource2, (ServerTimeViewModel) serverTime);
                return screenViewModel;
            case 13:
                Scope3 module13 = (Scope3) scopeArg;
                Parameters it13 = (Parameters) paramsArg;
                module13.getClass();
                it13.getClass();
                screenViewModel = new LoaderState();
                return screenViewModel;
            case 14:
                Scope3 module14 = (Scope3) scopeArg;
                Parameters it14 = (Parameters) paramsArg;
                module14.getClass();
                it14.getClass();
                // Six inputs; PaymentMethodsRepository is requested by kind 15 as well, Router by
                // kind 26, and Logger by kinds 0, 15, 26 and 27 too.
                Object feedSource = module14.d(k4b.a.b(FeedSource.class), null, null);
                Object paymentMethods = module14.d(k4b.a.b(PaymentMethodsRepository.class), null, null);
                Object serverTime2 = module14.d(k4b.a.b(ServerTimeViewModel.class), null, null);
                Object eventSink = module14.d(k4b.a.b(EventSink2.class), null, null);
                Object router = module14.d(k4b.a.b(Router.class), null, null);
                Object logger2 = module14.d(k4b.a.b(Logger.class), null, null);
                screenViewModel = new VideoInfoViewModel((FeedSource) feedSource, (PaymentMethodsRepository) paymentMethods, (ServerTimeViewModel) serverTime2, (EventSink2) eventSink, (Router) router, (Logger) logger2);
                return screenViewModel;
            case 15:
                Scope3 module15 = (Scope3) scopeArg;
                Parameters it15 = (Parameters) paramsArg;
                module15.getClass();
                it15.getClass();
                // Eight inputs; EventSink3 and PlayerMetrics are also requested by kind 27, and
                // TitledSource is the type that kind 28 builds.
                Object sessionCache = module15.d(k4b.a.b(SessionCache.class), null, null);
                Object eventSink3 = module15.d(k4b.a.b(EventSink3.class), null, null);
                Object feedCache2 = module15.d(k4b.a.b(FeedCache.class), null, null);
                Object playerMetrics = module15.d(k4b.a.b(PlayerMetrics.class), null, null);
                Object paymentMethods2 = module15.d(k4b.a.b(PaymentMethodsRepository.class), null, null);
                Object resourceProvider = module15.d(k4b.a.b(ResourceProvider.class), null, null);
                Object titledSource = module15.d(k4b.a.b(TitledSource.class), null, null);
                Object logger3 = module15.d(k4b.a.b(Logger.class), null, null);
                screenViewModel = new ChannelViewModel((SessionCache) sessionCache, (EventSink3) eventSink3, (FeedCache) feedCache2, (PlayerMetrics) playerMetrics, (PaymentMethodsRepository) paymentMethods2, (ResourceProvider) resourceProvider, (TitledSource) titledSource, (Logger) logger3);
                return screenViewModel;
            case 16:
                Scope3 module16 = (Scope3) scopeArg;
                Parameters it16 = (Parameters) paramsArg;
                module16.getClass();
                it16.getClass();
                // The DevicePerformanceResolver built here is the second input of kind 17.
                screenViewModel = new DevicePerformanceResolver((FontCache) module16.d(k4b.a.b(FontCache.class), null, null));
                return screenViewModel;
            case 17:
                Scope3 module17 = (Scope3) scopeArg;
                Parameters it17 = (Parameters) paramsArg;
                module17.getClass();
                it17.getClass();
                // Context is requested by the platform class Context.class through the same lookup
                // as the app's own types.
                Object context = module17.d(k4b.a.b(Context.class), null, null);
                Object performanceResolver = module17.d(k4b.a.b(DevicePerformanceResolver.class), null, null);
                screenViewModel = new PerformanceTierProvider((Context) context, (DevicePerformanceResolver) performanceResolver);
                return screenViewModel;
            case 18:
                ((Scope3) scopeArg).getClass();
                ((Parameters) paramsArg).getClass();
                // Returns the existing PerformanceAnalytics.INSTANCE instead of constructing, so
                // each call with this kind yields that same object.
                screenViewModel = PerformanceAnalytics.INSTANCE;
                return screenViewModel;
            case 19:
                ((Scope3) scopeArg).getClass();
                ((Parameters) paramsArg).getClass();
                // The DeviceSource built here is the sole input of kind 20.
                screenViewModel = new DeviceSource();
                return screenViewModel;
            case 20:
                Scope3 module18 = (Scope3) scopeArg;
                Parameters it18 = (Parameters) paramsArg;
                module18.getClass();
                it18.getClass();
                screenViewModel = new CacheWrapper((DeviceSource) module18.d(k4b.a.b(DeviceSource.class), null, null));
                return screenViewModel;
            case 21:
                Scope3 module19 = (Scope3) scopeArg;
                Parameters it19 = (Parameters) paramsArg;
                module19.getClass();
                it19.getClass();
                // The PlaylistRepository built from these two inputs is requested by kind 22.
                Object playlistApi = module19.d(k4b.a.b(PlaylistProfileApi.class), null, null);
                Object json = module19.d(k4b.a.b(hl6.class), null, null);
                screenViewModel = new PlaylistRepository((PlaylistProfileApi) playlistApi, (hl6) json);
                return screenViewModel;
            case 22:
                Scope3 module20 = (Scope3) scopeArg;
                Parameters it20 = (Parameters) paramsArg;
                module20.getClass();
                it20.getClass();
                // Seventeen inputs, the longest branch, fetched in ScreenViewModel's constructor
                // order; it consumes the PlaylistRepository type of kind 21 and the
                // CommunicationsViewModel type of kind 6, and EventSender, ConfigSource and
                // TaskScheduler are requested by other kinds too.
                Object analyticsSource2 = module20.d(k4b.a.b(AnalyticsSource.class), null, null);
                Object resourceProvider2 = module20.d(k4b.a.b(ResourceProvider.class), null, null);
                Object eventSender2 = module20.d(k4b.a.b(EventSender.class), null, null);
                Object configSource = module20.d(k4b.a.b(ConfigSource.class), null, null);
                Object favoriteRepository = module20.d(k4b.a.b(FavoritePlaylistRepositoryContract.class), null, null);
                Object profileSettings = module20.d(k4b.a.b(ProfileSettings.class), null, null);
                Object eventRecorder = module20.d(k4b.a.b(EventRecorder.class), null, null);
                Object eventBus = module20.d(k4b.a.b(EventBus.class), null, null);
                Object searchSource = module20.d(k4b.a.b(SearchSource.class), null, null);
                Object sourceHolder = module20.d(k4b.a.b(SourceHolder4.class), null, null);
                Object playlistRepository = module20.d(k4b.a.b(PlaylistRepository.class), null, null);
                Object feedCache3 = module20.d(k4b.a.b(FeedCache.class), null, null);
                Object feedSettings2 = module20.d(k4b.a.b(FeedSettings.class), null, null);
                Object remoteSourceLoader = module20.d(k4b.a.b(RemoteSourceLoader.class), null, null);
                Object communicationsViewModel = module20.d(k4b.a.b(CommunicationsViewModel.class), null, null);
                Object taskScheduler2 = module20.d(k4b.a.b(TaskScheduler.class), null, null);
                Object feedConfig = module20.d(k4b.a.b(FeedConfig.class), null, null);
                screenViewModel = new ScreenViewModel((AnalyticsSource) analyticsSource2, (ResourceProvider) resourceProvider2, (EventSender) eventSender2, (ConfigSource) configSource, (FavoritePlaylistRepositoryContract) favoriteRepository, (ProfileSettings) profileSettings, (EventRecorder) eventRecorder, (EventBus) eventBus, (SearchSource) searchSource, (SourceHolder4) sourceHolder, (PlaylistRepository) playlistRepository, (FeedCache) feedCache3, (FeedSettings) feedSettings2, (RemoteSourceLoader) remoteSourceLoader, (CommunicationsViewModel) communicationsViewModel, (TaskScheduler) taskScheduler2, (FeedConfig) feedConfig);
                return screenViewModel;
            case 23:
                Scope3 module21 = (Scope3) scopeArg;
                Parameters it21 = (Parameters) paramsArg;
                module21.getClass();
                it21.getClass();
                screenViewModel = new EventBuffer();
                return screenViewModel;
            case 24:
                Scope3 module22 = (Scope3) scopeArg;
                Parameters it22 = (Parameters) paramsArg;
                module22.getClass();
                it22.getClass();
                // ActivationConfig is also requested by kind 27, which passes it to
                // SbpPaymentViewModel.
                screenViewModel = new ActivationClient((ActivationConfig) module22.d(k4b.a.b(ActivationConfig.class), null, null));
                return screenViewModel;
            case 25:
                Scope3 module23 = (Scope3) scopeArg;
                Parameters it23 = (Parameters) paramsArg;
                module23.getClass();
                it23.getClass();
                screenViewModel = new AccountSource();
                return screenViewModel;
            case 26:
                Scope3 module24 = (Scope3) scopeArg;
                Parameters it24 = (Parameters) paramsArg;
                module24.getClass();
                it24.getClass();
                // Nine inputs; ServerTimeViewModel is the type built by kind 10, and TitledSource
                // is the type built by kind 28.
                Object cartSource = module24.d(k4b.a.b(CartSource.class), null, null);
                Object orderSource = module24.d(k4b.a.b(OrderSource.class), null, null);
                Object playerSource3 = module24.d(k4b.a.b(PlayerSource.class), null, null);
                Object serverTime3 = module24.d(k4b.a.b(ServerTimeViewModel.class), null, null);
                Object deviceSettings = module24.d(k4b.a.b(DeviceSettings.class), null, null);
                Object router2 = module24.d(k4b.a.b(Router.class), null, null);
                Object analyticsDelegate = module24.d(k4b.a.b(AnalyticsDelegate.class), null, null);
                Object titledSource2 = module24.d(k4b.a.b(TitledSource.class), null, null);
                Object logger4 = module24.d(k4b.a.b(Logger.class), null, null);
                screenViewModel = new QrPayViewModel((CartSource) cartSource, (OrderSource) orderSource, (PlayerSource) playerSource3, (ServerTimeViewModel) serverTime3, (DeviceSettings) deviceSettings, (Router) router2, (AnalyticsDelegate) analyticsDelegate, (TitledSource) titledSource2, (Logger) logger4);
                return screenViewModel;
            case 27:
                Scope3 module25 = (Scope3) scopeArg;
                Parameters it25 = (Parameters) paramsArg;
                module25.getClass();
                it25.getClass();
                // Six inputs, ending with TitledSource and Logger in the same order that kinds 15
                // and 26 use them.
                Object channelSource = module25.d(k4b.a.b(ChannelSource.class), null, null);
                Object eventSink4 = module25.d(k4b.a.b(EventSink3.class), null, null);
                Object playerMetrics2 = module25.d(k4b.a.b(PlayerMetrics.class), null, null);
                Object activationConfig = module25.d(k4b.a.b(ActivationConfig.class), null, null);
                Object titledSource3 = module25.d(k4b.a.b(TitledSource.class), null, null);
                Object logger5 = module25.d(k4b.a.b(Logger.class), null, null);
                screenViewModel = new SbpPaymentViewModel((ChannelSource) channelSource, (EventSink3) eventSink4, (PlayerMetrics) playerMetrics2, (ActivationConfig) activationConfig, (TitledSource) titledSource3, (Logger) logger5);
                return screenViewModel;
            case 28:
                Scope3 module26 = (Scope3) scopeArg;
                Parameters it26 = (Parameters) paramsArg;
                module26.getClass();
                it26.getClass();
                // Wraps a single Track value taken from the scope.
                screenViewModel = new TitledSource((Track) module26.d(k4b.a.b(Track.class), null, null));
                return screenViewModel;
            // Handles every kind without a case of its own; its five inputs include the j13 value
            // that kind 9 also requests.
            default:
                Scope3 module27 = (Scope3) scopeArg;
                Parameters it27 = (Parameters) paramsArg;
                module27.getClass();
                it27.getClass();
                Object preferenceKeys = module27.d(k4b.a.b(PreferenceKeys.class), null, null);
                // PreferenceKeys, RemoteConfigSource, InstallStateChecker and FeatureFlags are
                // requested nowhere else in this dispatcher.
                Object remoteConfigSource = module27.d(k4b.a.b(RemoteConfigSource.class), null, null);
                Object coroutineScope = module27.d(k4b.a.b(j13.class), null, null);
                Object installStateChecker = module27.d(k4b.a.b(InstallStateChecker.class), null, null);
                Object featureFlags = module27.d(k4b.a.b(FeatureFlags.class), null, null);
                screenViewModel = new AuthRetryController((PreferenceKeys) preferenceKeys, (RemoteConfigSource) remoteConfigSource, (j13) coroutineScope, (InstallStateChecker) installStateChecker, (FeatureFlags) featureFlags);
                return screenViewModel;
        }
    }
}
