/*
 * Acts as one two-argument factory whose byte kind picks which object invoke builds from a Scope3
 * and a Parameters. Every branch first null-checks both arguments, then resolves its dependencies
 * from the scope by class key through ClassNameResolver.instance and hands them to a constructor
 * or a helper. Kinds 6, 16, 17 and 28 also reach the global root scope through
 * BundleCodec.sharedRegistry. If that registry is null, they pass a not-started message to
 * MultiAdapter.throwIllegalStateMessage instead of building, and result keeps its null value. Kind
 * 17 first loads a freshly assembled module list into that registry and then returns the
 * TokenChecker found there.
 */
package unnamed;

import ru.renritec.app.ui.Router;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.Objects;

import ru.renritec.multiplatform.core.remoteconfig.common.sources.remote.sigma.RemoteConfigSigmaSource;

// Dependency definitions; each kind builds one service from the scope it is resolved in.
public final class ServiceFactory3 implements bg5 {
	/**
	 * Fixed at construction and read once per invoke. Any value not matched by a case, including
	 * 29 to 127 and every negative byte, falls to the default branch.
	 */
	public final byte kind;

	public ServiceFactory3(byte kind) {
		this.kind = kind;
	}

	/**
	 * In every branch arg1 must be a Scope3 and arg2 a Parameters, or the cast throws
	 * ClassCastException. A null passes the cast but fails at the following getClass call with
	 * NullPointerException.
	 */
	@Override
	public final Object invoke(Object arg1, Object arg2) {
		byte kind = this.kind;
		// Only the branches that go through BundleCodec.sharedRegistry assign this. It stays null
		// when the registry is missing.
		Object result = null;
		switch (kind) {
			case 0 : 
			{
				Scope3 scope = (Scope3) arg1;
				Parameters params = (Parameters) arg2;
				// getClass is called only for its null check, and this same pair of checks opens
				// every branch.
				scope.getClass();
				params.getClass();
				// Needs nothing from the scope and returns a new tracker on each call.
				return new PageLoadTracker();
			}
			case 1 : 
			{
				Scope3 scope = (Scope3) arg1;
				Parameters params = (Parameters) arg2;
				scope.getClass();
				params.getClass();
				// Each lookup turns a Java class into a request through this shared resolver. The
				// third argument of scope.get carries a ScopeName in kind 15, so passing null here
				// asks for the binding with no name.
				Key key = ClassNameResolver.instance;
				Context context = (Context)scope.get(key.classOf(Context.class), null, null);
				SessionHolder sessionHolder = (SessionHolder)scope.get(key.classOf(SessionHolder.class), null, null);
				ScreenState3 screenState = (ScreenState3)scope.get(key.classOf(ScreenState3.class), null, null);
				SettingsStore settingsStore = (SettingsStore)scope.get(key.classOf(SettingsStore.class), null, null);
				j13 cs = (j13)scope.get(key.classOf(j13.class), null, null);
				return new AdsPlayerPlugin(context, sessionHolder, screenState, settingsStore, cs);
			}
			case 2 : 
			{
				Scope3 scope = (Scope3) arg1;
				Parameters params = (Parameters) arg2;
				scope.getClass();
				params.getClass();
				Key key = ClassNameResolver.instance;
				RemoteSourceLoader remoteSourceLoader = (RemoteSourceLoader)scope.get(key.classOf(RemoteSourceLoader.class), null, null);
				FeedSettings feedSettings = (FeedSettings)scope.get(key.classOf(FeedSettings.class), null, null);
				// The url is read from MetricsSource, but its null check comes only after every
				// other lookup. A null url therefore fails before TaggedHolder3 or MetricsClient
				// is built.
				String url = ((MetricsSource)scope.get(key.classOf(MetricsSource.class), null, null)).getUrl();
				HttpClientProvider okHttpFactory = (HttpClientProvider)scope.get(key.classOf(HttpClientProvider.class), null, null);
				AnalyticsCidProvider cidProvider = (AnalyticsCidProvider)scope.get(key.classOf(AnalyticsCidProvider.class), null, null);
				url.getClass();
				TaggedHolder3 taggedHolder = new TaggedHolder3(remoteSourceLoader, feedSettings, (byte) 15);
				return new MetricsClient(taggedHolder, url, okHttpFactory, cidProvider);
			}
			case 3 : 
			{
				Scope3 scope = (Scope3) arg1;
				Parameters params = (Parameters) arg2;
				scope.getClass();
				params.getClass();
				Key key = ClassNameResolver.instance;
				RemoteSourceLoader remoteSourceLoader = (RemoteSourceLoader)scope.get(key.classOf(RemoteSourceLoader.class), null, null);
				FeedSettings feedSettings = (FeedSettings)scope.get(key.classOf(FeedSettings.class), null, null);
				VideoUrlResolver videoUrlResolver = (VideoUrlResolver)scope.get(key.classOf(VideoUrlResolver.class), null, null);
				VideoProgressCache progressCache = (VideoProgressCache)scope.get(key.classOf(VideoProgressCache.class), null, null);
				// This is the same ScreenState3 type that kinds 1, 4, 9 and 20 resolve.
				ScreenState3 screenStateManager = (ScreenState3)scope.get(key.classOf(ScreenState3.class), null, null);
				return new PlayerPlugin(remoteSourceLoader, feedSettings, videoUrlResolver, progressCache, screenStateManager);
			}
			case 4 : 
			{
				Scope3 scope = (Scope3) arg1;
				Parameters params = (Parameters) arg2;
				scope.getClass();
				params.getClass();
				Key key = ClassNameResolver.instance;
				FeedSettings feedSettings = (FeedSettings)scope.get(key.classOf(FeedSettings.class), null, null);
				RemoteSourceLoader remoteSourceLoader = (RemoteSourceLoader)scope.get(key.classOf(RemoteSourceLoader.class), null, null);
				Context context = (Context)scope.get(key.classOf(Context.class), null, null);
				AuthHolder authHolder = (AuthHolder)scope.get(key.classOf(AuthHolder.class), null, null);
				ProfileRepository profileRepository = (ProfileRepository)scope.get(key.classOf(ProfileRepository.class), null, null);
				BannerStore bannerStore = (BannerStore)scope.get(key.classOf(BannerStore.class), null, null);
				ScreenState3 screenStateManager = (ScreenState3)scope.get(key.classOf(ScreenState3.class), null, null);
				TimeFormatter timeFormatter = (TimeFormatter)scope.get(key.classOf(TimeFormatter.class), null, null);
				RangedQueryHelper rangedQueryHelper = (RangedQueryHelper)scope.get(key.classOf(RangedQueryHelper.class), null, null);
				// ScreenState3 is resolved a second time with the same key. Both values go into
				// separate constructor slots, so whether they are one object depends on how that
				// binding is declared.
				ScreenState3 screenStateManager_0 = (ScreenState3)scope.get(key.classOf(ScreenState3.class), null, null);
				SettingsStore settingsStore = (SettingsStore)scope.get(key.classOf(SettingsStore.class), null, null);
				CacheMarkerWriter cacheMarkerWriter = (CacheMarkerWriter)scope.get(key.classOf(CacheMarkerWriter.class), null, null);
				return new PlayerDataHolder(feedSettings, remoteSourceLoader, context, authHolder, profileRepository, bannerStore, screenStateManager, timeFormatter, rangedQueryHelper, screenStateManager_0, settingsStore, cacheMarkerWriter);
			}
			case 5 : 
			{
				Scope3 scope = (Scope3) arg1;
				Parameters params = (Parameters) arg2;
				scope.getClass();
				params.getClass();
				// Wraps whatever the scope yields for ContentManager, a type that kind 6 builds.
				ContentManager contentManager = (ContentManager)scope.get(ClassNameResolver.instance.classOf(ContentManager.class), null, null);
				return new ContentController(contentManager);
			}
			case 6 : 
			{
				Scope3 scope = (Scope3) arg1;
				Parameters params = (Parameters) arg2;
				scope.getClass();
				params.getClass();
				Key key = ClassNameResolver.instance;
				RemoteSourceLoader remoteSourceLoader = (RemoteSourceLoader)scope.get(key.classOf(RemoteSourceLoader.class), null, null);
				FeedSettings feedSettings = (FeedSettings)scope.get(key.classOf(FeedSettings.class), null, null);
				ConfigProvider configProvider = (ConfigProvider)scope.get(key.classOf(ConfigProvider.class), null, null);
				RangedQueryHelper rangedQueryHelper = (RangedQueryHelper)scope.get(key.classOf(RangedQueryHelper.class), null, null);
				// The ContentApi is created through the root scope's ApiServiceFactory rather than
				// this scope's. That is why this branch needs the global registry even when the
				// local scope has every other dependency.
				String apiUrl = feedSettings.baseUrl;
				LoaderContext registry = BundleCodec.sharedRegistry;
				if (registry != null) {
					// forBaseUrl is called with the FeedSettings base URL and the loader, and
					// create then yields the ContentApi. requireNonNull on the next line turns a
					// null result into a NullPointerException.
					ContentApi contentApi = (ContentApi)((ApiServiceFactory)((Scope3)registry.container.rootScope).get(key.classOf(ApiServiceFactory.class), null, null)).forBaseUrl(apiUrl, remoteSourceLoader).create(ContentApi.class);
					ContentNetworkClient networkClient = new ContentNetworkClient(Objects.requireNonNull(contentApi));
					// The one networkClient instance feeds both the request handler and the data
					// source, so the two share a single client.
					ContentRequestHandler requestHandler = new ContentRequestHandler(configProvider, networkClient, (byte) 18);
					// The two ContentMapper objects differ only by their selector, 0 and 1.
					// ContentManager takes them in its second and fourth slots, so swapping the
					// selectors swaps their roles.
					ContentMapper mapper = new ContentMapper((byte) 0);
					ContentDataSource dataSource = new ContentDataSource(networkClient, requestHandler);
					ContentRangeResolver rangeResolver = new ContentRangeResolver(rangedQueryHelper);
					ContentMapper mapper_0 = new ContentMapper((byte) 1);
					result = new ContentManager(dataSource, mapper, rangeResolver, mapper_0);
				} else {
					MultiAdapter.throwIllegalStateMessage("KoinApplication has not been started");
				}
				return result;
			}
			case 7 : 
			{
				Scope3 scope = (Scope3) arg1;
				Parameters params = (Parameters) arg2;
				scope.getClass();
				params.getClass();
				Key key = ClassNameResolver.instance;
				// Resolves 26 dependencies and passes them positionally. The PlayerDataHolder,
				// PlayerPlugin, ContentController and AdsPlayerPlugin looked up here are the types
				// that kinds 4, 3, 5 and 1 build.
				j13 coroutineScope = (j13)scope.get(key.classOf(j13.class), null, null);
				Context context = (Context)scope.get(key.classOf(Context.class), null, null);
				PlayerDataHolder dataHolder = (PlayerDataHolder)scope.get(key.classOf(PlayerDataHolder.class), null, null);
				PlayerPlugin playerPlugin = (PlayerPlugin)scope.get(key.classOf(PlayerPlugin.class), null, null);
				PlaylistPlugin playlistPlugin = (PlaylistPlugin)scope.get(key.classOf(PlaylistPlugin.class), null, null);
				OverlayPlugin overlayPlugin = (OverlayPlugin)scope.get(key.classOf(OverlayPlugin.class), null, null);
				ControlsPlugin controlsPlugin = (ControlsPlugin)scope.get(key.classOf(ControlsPlugin.class), null, null);
				// The local named contentManager holds a ContentController, not a ContentManager.
				ContentController contentManager = (ContentController)scope.get(key.classOf(ContentController.class), null, null);
				VideoProgressCache progressCache = (VideoProgressCache)scope.get(key.classOf(VideoProgressCache.class), null, null);
				AnalyticsTrackerDecorator analyticsTrackerDecorator = (AnalyticsTrackerDecorator)scope.get(key.classOf(AnalyticsTrackerDecorator.class), null, null);
				PerformanceTracker performanceTracker = (PerformanceTracker)scope.get(key.classOf(PerformanceTracker.class), null, null);
				PlaybackSpeedPlugin plugin = (PlaybackSpeedPlugin)scope.get(key.classOf(PlaybackSpeedPlugin.class), null, null);
				QualityPlugin plugin_0 = (QualityPlugin)scope.get(key.classOf(QualityPlugin.class), null, null);
				SubtitlesPlugin plugin_1 = (SubtitlesPlugin)scope.get(key.classOf(SubtitlesPlugin.class), null, null);
				ChaptersPlugin plugin_2 = (ChaptersPlugin)scope.get(key.classOf(ChaptersPlugin.class), null, null);
				ReplayPlugin plugin_3 = (ReplayPlugin)scope.get(key.classOf(ReplayPlugin.class), null, null);
				StateProvider stateProvider = (StateProvider)scope.get(key.classOf(StateProvider.class), null, null);
				SkipPlugin plugin_4 = (SkipPlugin)scope.get(key.classOf(SkipPlugin.class), null, null);
				TimelineFactory timelineFactory = (TimelineFactory)scope.get(key.classOf(TimelineFactory.class), null, null);
				CastPlugin castPlugin = (CastPlugin)scope.get(key.classOf(CastPlugin.class), null, null);
				MiniPlayerPlugin miniPlayerPlugin = (MiniPlayerPlugin)scope.get(key.classOf(MiniPlayerPlugin.class), null, null);
				// The local named liveStreamPlugin is looked up by the ServiceFactory4 type.
				ServiceFactory4 liveStreamPlugin = (ServiceFactory4)scope.get(key.classOf(ServiceFactory4.class), null, null);
				AdsPlayerPlugin adsPlayerPlugin = (AdsPlayerPlugin)scope.get(key.classOf(AdsPlayerPlugin.class), null, null);
				AudioPlayerPlugin audioPlayerPlugin = (AudioPlayerPlugin)scope.get(key.classOf(AudioPlayerPlugin.class), null, null);
				MoreActionsPlugin moreActionsPlugin = (MoreActionsPlugin)scope.get(key.classOf(MoreActionsPlugin.class), null, null);
				KeyEventsHandler keyEventsHandler = (KeyEventsHandler)scope.get(key.classOf(KeyEventsHandler.class), null, null);
				return new PlayerController3(coroutineScope, context, dataHolder, playerPlugin, playlistPlugin, overlayPlugin, controlsPlugin, contentManager, progressCache, analyticsTrackerDecorator, performanceTracker, plugin, plugin_0, plugin_1, plugin_2, plugin_3, stateProvider, plugin_4, timelineFactory, castPlugin, miniPlayerPlugin, liveStreamPlugin, adsPlayerPlugin, audioPlayerPlugin, moreActionsPlugin, keyEventsHandler);
			}
			case 8 : 
			{
				Scope3 scope = (Scope3) arg1;
				Parameters params = (Parameters) arg2;
				scope.getClass();
				params.getClass();
				MediaMetadata2 dataDelegate = (MediaMetadata2)scope.get(ClassNameResolver.instance.classOf(MediaMetadata2.class), null, null);
				// The local named title holds the getUrl result, and thumbnailUrl holds the long
				// from getTimestamp. TimestampedUrl receives them in that order.
				String title = dataDelegate.getUrl();
				long thumbnailUrl = dataDelegate.getTimestamp();
				return new TimestampedUrl(title, thumbnailUrl);
			}
			case 9 : 
			{
				Scope3 scope = (Scope3) arg1;
				Parameters params = (Parameters) arg2;
				scope.getClass();
				params.getClass();
				Key key = ClassNameResolver.instance;
				SuspendingRunner suspendingRunner = (SuspendingRunner)scope.get(key.classOf(SuspendingRunner.class), null, null);
				// retryingTaskScheduler holds a RetryingRequester, while retryTaskScheduler holds
				// a RetryTaskScheduler. They reach ChannelViewModel in the second and last
				// positions.
				RetryingRequester retryingTaskScheduler = (RetryingRequester)scope.get(key.classOf(RetryingRequester.class), null, null);
				DateKeyedFetcher dateKeyedFetcher = (DateKeyedFetcher)scope.get(key.classOf(DateKeyedFetcher.class), null, null);
				AuthRepository authRepository = (AuthRepository)scope.get(key.classOf(AuthRepository.class), null, null);
				ProbeImpressions probeImpressions = (ProbeImpressions)scope.get(key.classOf(ProbeImpressions.class), null, null);
				ScreenState3 screenStateManager = (ScreenState3)scope.get(key.classOf(ScreenState3.class), null, null);
				RetryTaskScheduler retryTaskScheduler = (RetryTaskScheduler)scope.get(key.classOf(RetryTaskScheduler.class), null, null);
				return new ChannelViewModel(suspendingRunner, retryingTaskScheduler, dateKeyedFetcher, authRepository, probeImpressions, screenStateManager, retryTaskScheduler);
			}
			case 10 : 
			{
				Scope3 scope = (Scope3) arg1;
				Parameters params = (Parameters) arg2;
				scope.getClass();
				params.getClass();
				Key key = ClassNameResolver.instance;
				j13 coroutineScope = (j13)scope.get(key.classOf(j13.class), null, null);
				FontCache physicalFileProvider = (FontCache)scope.get(key.classOf(FontCache.class), null, null);
				AnalyticsDelegate factory = (AnalyticsDelegate)scope.get(key.classOf(AnalyticsDelegate.class), null, null);
				// ConfigMapLoader receives this scope itself and is the only input of the
				// RemoteConfigSigmaSource built below.
				ConfigMapLoader remoteConfigLoader = new ConfigMapLoader(scope, null);
				// Concatenates six static feature lists in a fixed order, starting with
				// BaseFeatures and ending with OptionalFeatures. A flag present in two lists
				// appears twice, because ArrayList keeps duplicates.
				ArrayList list = new ArrayList();
				list.addAll(BaseFeatures.features);
				list.addAll(CommonFeatures.features);
				list.addAll(FeatureFlag.features);
				list.addAll(SharedFeatures.features);
				list.addAll(AdditionalFeatures.features);
				list.addAll(OptionalFeatures.features);
				RemoteConfigSigmaSource source = new RemoteConfigSigmaSource(remoteConfigLoader);
				// The two FeatureStorage objects share one FontCache-typed provider and differ
				// only in the name string passed. FeatureToggleManager gets the
				// FEATURE_STORAGE_NAME one in its second slot and the custom one in its third.
				FeatureStorage factory_0 = new FeatureStorage(physicalFileProvider, "FEATURE_STORAGE_NAME");
				FeatureStorage factory_1 = new FeatureStorage(physicalFileProvider, "CUSTOM_FEATURE_STORAGE_NAME");
				FeatureConverter converter = new FeatureConverter((byte) 28);
				// The local named factory holds the AnalyticsDelegate resolved above.
				return new FeatureToggleManager(list, factory_0, factory_1, converter, source, factory, coroutineScope);
			}
			case 11 : 
			{
				Scope3 scope = (Scope3) arg1;
				Parameters params = (Parameters) arg2;
				scope.getClass();
				params.getClass();
				// Returns the same INSTANCE on every call, so all resolutions share its state.
				return ActiveFilterRegistry.INSTANCE;
			}
			case 12 : 
			{
				Scope3 scope = (Scope3) arg1;
				Parameters params = (Parameters) arg2;
				scope.getClass();
				params.getClass();
				// A new store per call, with nothing taken from the scope.
				return new InMemoryStore();
			}
			case 13 : 
			{
				Scope3 scope = (Scope3) arg1;
				Parameters params = (Parameters) arg2;
				scope.getClass();
				params.getClass();
				Key key = ClassNameResolver.instance;
				LazyServiceProvider deviceInfo = (LazyServiceProvider)scope.get(key.classOf(LazyServiceProvider.class), null, null);
				MetricsSource feedSettings = (MetricsSource)scope.get(key.classOf(MetricsSource.class), null, null);
				MediaMetadata2 canonicalUrlProvider = (MediaMetadata2)scope.get(key.classOf(MediaMetadata2.class), null, null);
				// The local named feedSettings holds the MetricsSource binding, not a
				// FeedSettings.
				return new MetricsContext(feedSettings, canonicalUrlProvider);
			}
			case 14 : 
			{
				Scope3 scope = (Scope3) arg1;
				Parameters params = (Parameters) arg2;
				scope.getClass();
				params.getClass();
				// A new counter per call, with nothing taken from the scope.
				return new MetricsCounter();
			}
			case 15 : 
			{
				Scope3 scope = (Scope3) arg1;
				Parameters params = (Parameters) arg2;
				scope.getClass();
				params.getClass();
				Key key = ClassNameResolver.instance;
				TokenChecker tokenChecker = (TokenChecker)scope.get(key.classOf(TokenChecker.class), null, null);
				// The user agent is computed from the scope by AndroidUtils rather than resolved
				// as a binding.
				String uaProvider = AndroidUtils.getUserAgent(scope);
				MediaMetadata2 idProvider = (MediaMetadata2)scope.get(key.classOf(MediaMetadata2.class), null, null);
				SessionHolder sessionHolder = (SessionHolder)scope.get(key.classOf(SessionHolder.class), null, null);
				AppVisibilityTracker appVisibilityTracker = (AppVisibilityTracker)scope.get(key.classOf(AppVisibilityTracker.class), null, null);
				// Both metric callbacks are named bindings. The start metric is looked up as bg5
				// and the finish metric as cg5, each under its own ScopeName from AndroidUtils, so
				// bindings without those names are not picked.
				ScopeName nameC = AndroidUtils.networkRequestStartMetric;
				bg5 networkRequestStartMetric = (bg5)scope.get(key.classOf(bg5.class), null, nameC);
				ScopeName nameD = AndroidUtils.networkRequestFinishMetric;
				cg5 networkRequestFinishMetric = (cg5)scope.get(key.classOf(cg5.class), null, nameD);
				// The Android context comes from BufferUtil.androidContext rather than from a
				// Context lookup as in kinds 1, 4 and 7.
				Context context = BufferUtil.androidContext(scope);
				// HttpClientSetup also receives the scope itself. The value returned is what
				// Objects2.create produces from it with the argument 1, not the setup object.
				return Objects2.create(new HttpClientSetup(networkRequestStartMetric, context, scope, networkRequestFinishMetric, tokenChecker, uaProvider, idProvider, sessionHolder, appVisibilityTracker, (byte) 2), 1);
			}
			case 16 : 
			{
				Scope3 scope = (Scope3) arg1;
				Parameters params = (Parameters) arg2;
				scope.getClass();
				params.getClass();
				Key key = ClassNameResolver.instance;
				ScreenTracker screenTracker = (ScreenTracker)scope.get(key.classOf(ScreenTracker.class), null, null);
				FeedSettings feedSettings = (FeedSettings)scope.get(key.classOf(FeedSettings.class), null, null);
				RemoteSourceLoader remoteSourceLoader = (RemoteSourceLoader)scope.get(key.classOf(RemoteSourceLoader.class), null, null);
				AuthHolder authTokenProvider = (AuthHolder)scope.get(key.classOf(AuthHolder.class), null, null);
				// Built with selector 15 and handed only to SubscriptionManager2.
				Logger3 logger = new Logger3((byte) 15);
				String baseUrl = feedSettings.baseUrl;
				LoaderContext registry = BundleCodec.sharedRegistry;
				if (registry != null) {
					// The API is created from the bare baseUrl before the path is appended below.
					// The API therefore uses the short address and the requester the longer one.
					SubscriptionApi2 subscriptionApi = (SubscriptionApi2)((ApiServiceFactory)((Scope3)registry.container.rootScope).get(key.classOf(ApiServiceFactory.class), null, null)).forBaseUrl(baseUrl, remoteSourceLoader).create(SubscriptionApi2.class);
					AuthorizedNetworkClient authorizedNetworkClient = new AuthorizedNetworkClient(Objects.requireNonNull(subscriptionApi));
					// concat adds no separator, so the base must end with a slash. For example, a
					// base of X/ becomes X/api/subscription/cards/, while a base of X becomes
					// Xapi/subscription/cards/.
					baseUrl = baseUrl.concat("api/subscription/cards/");
					AuthorizedBackendRequester authorizedBackendRequester = new AuthorizedBackendRequester(baseUrl, authorizedNetworkClient);
					// The same authorizedNetworkClient goes both into the requester and directly
					// into the manager.
					result = new SubscriptionManager2(authTokenProvider, authorizedBackendRequester, authorizedNetworkClient, logger);
				} else {
					MultiAdapter.throwIllegalStateMessage("KoinApplication has not been started");
				}
				return result;
			}
			case 17 : 
			{
				Scope3 scope = (Scope3) arg1;
				Parameters params = (Parameters) arg2;
				scope.getClass();
				params.getClass();
				Key key = ClassNameResolver.instance;
				ViewModelRegistry viewModelRegistry = (ViewModelRegistry)scope.get(key.classOf(ViewModelRegistry.class), null, null);
				MediaMetadata2 mediaIdProvider = (MediaMetadata2)scope.get(key.classOf(MediaMetadata2.class), null, null);
				OpenPageUseCase openPageUseCase = (OpenPageUseCase)scope.get(key.classOf(OpenPageUseCase.class), null, null);
				SessionHolder sessionHolder = (SessionHolder)scope.get(key.classOf(SessionHolder.class), null, null);
				Context context = BufferUtil.androidContext(scope);
				FontCache metricsSender = (FontCache)scope.get(key.classOf(FontCache.class), null, null);
				AppLoadingTracker appLoadingTracker = (AppLoadingTracker)scope.get(key.classOf(AppLoadingTracker.class), null, null);
				HostView hostView = (HostView)scope.get(key.classOf(HostView.class), null, null);
				WebViewFactory webViewFactory = (WebViewFactory)scope.get(key.classOf(WebViewFactory.class), null, null);
				// Both DispatchingFunction objects target SessionHolder.getXDeviceId, with
				// selectors 14 and 15. The first feeds EventIdGenerator, and the second goes
				// straight into WebViewModuleSetup.
				UseCaseAdapter eventTrackingUseCase = new UseCaseAdapter(viewModelRegistry, (byte) 2);
				DispatchingFunction deviceIdProvider = new DispatchingFunction(0, sessionHolder, SessionHolder.class, "getXDeviceId", "getXDeviceId()Ljava/lang/String;", 0, (byte) 14);
				EventIdGenerator eventIdGenerator = new EventIdGenerator(deviceIdProvider, (byte) 3);
				DispatchingFunction plugin = new DispatchingFunction(0, sessionHolder, SessionHolder.class, "getXDeviceId", "getXDeviceId()Ljava/lang/String;", 0, (byte) 15);
				UseCaseAdapter visitTrackingUseCase = new UseCaseAdapter(openPageUseCase, (byte) 3);
				FeedSettings feedSettings = (FeedSettings)scope.get(key.classOf(FeedSettings.class), null, null);
				Map queryParams = mediaIdProvider.getExtras();
				// getExtras must return a map, or this check throws before any module is
				// assembled.
				queryParams.getClass();
				WarningLogger eventManager = new WarningLogger(eventTrackingUseCase);
				ConfigMap[] baseModules = new ConfigMap[2];
				// The static CoreModule and NetworkModule entries are null-checked before they
				// seed the module list.
				ConfigMap kodein = baseModules[0] = CoreModule.module;
				ConfigMap initialState_0 = baseModules[1] = NetworkModule.module;
				kodein.getClass();
				initialState_0.getClass();
				// Each CollectionUtils.plus call joins one more module with the list built so far
				// into a new ArrayList. The chain adds the Storage, Data, Domain, Presentation, Ui
				// and Web modules in turn.
				Collection bindingDSL = (Collection)DelayHelper2.toList(baseModules);
				ArrayList declaration = CollectionUtils.plus(StorageModule.module, bindingDSL);
				ArrayList requestTrackerService = CollectionUtils.plus(DataModule.module, declaration);
				ArrayList strictMode = CollectionUtils.plus(DomainModule.module, requestTrackerService);
				ArrayList naviProxy = CollectionUtils.plus(PresentationModule.module, strictMode);
				ArrayList initializer = CollectionUtils.plus(UiModule.module, naviProxy);
				ArrayList bannerService = CollectionUtils.plus(WebModule.module, initializer);
				// Each of the three inline modules starts as an empty ConfigMap filled by invoking
				// a setup object on it. The first gets the Android context, the second the
				// web-view, tracking and settings objects resolved above, and the third the
				// WarningLogger and HostView.
				ModuleInitializer httpClientConfig = new ModuleInitializer(context, (byte) 1);
				ConfigMap contextModule = new ConfigMap();
				httpClientConfig.invoke(contextModule);
				ArrayList alarms = CollectionUtils.plus(contextModule, bannerService);
				WebViewModuleSetup payload = new WebViewModuleSetup(webViewFactory, plugin, metricsSender, appLoadingTracker, feedSettings, queryParams, visitTrackingUseCase, eventIdGenerator);
				ConfigMap deepLinkManager = new ConfigMap();
				payload.invoke((Object) deepLinkManager);
				ArrayList hostViewToolbarPresenter = CollectionUtils.plus(deepLinkManager, alarms);
				DispatchFunction appMetricaJsConfig = new DispatchFunction(eventManager, hostView, (byte) 10);
				ConfigMap jsBridgeConfig = new ConfigMap();
				appMetricaJsConfig.invoke((Object) jsBridgeConfig);
				ArrayList authHolder = CollectionUtils.plus(jsBridgeConfig, hostViewToolbarPresenter);
				LoaderContext registry = BundleCodec.sharedRegistry;
				if (registry != null) {
					// The assembled list is loaded into the global registry with the flag true.
					// Only after that is the TokenChecker read from the root scope, so it can come
					// from the modules just loaded. The registry is read and null-checked again
					// before that lookup.
					registry.loadModules(authHolder, true);
					LoaderContext registry_0 = BundleCodec.sharedRegistry;
					if (registry_0 != null) {
						Request request = key.classOf(TokenChecker.class);
						result = (TokenChecker)((Scope3)registry_0.container.rootScope).get(request, null, null);
					} else {
						MultiAdapter.throwIllegalStateMessage("KoinApplication has not been started");
					}
				} else {
					MultiAdapter.throwIllegalStateMessage("KoinApplication has not been started");
				}
				return result;
			}
			case 18 : 
			{
				Scope3 scope = (Scope3) arg1;
				Parameters params = (Parameters) arg2;
				scope.getClass();
				params.getClass();
				Key key = ClassNameResolver.instance;
				MediaMetadata2 idProvider = (MediaMetadata2)scope.get(key.classOf(MediaMetadata2.class), null, null);
				FeedSettings feedSettings = (FeedSettings)scope.get(key.classOf(FeedSettings.class), null, null);
				AppLoadingTracker cidProvider = (AppLoadingTracker)scope.get(key.classOf(AppLoadingTracker.class), null, null);
				// The constructor order is id provider, tracker, then settings, which differs from
				// the lookup order. The local named cidProvider holds the AppLoadingTracker.
				return new SourceUrlHolder(idProvider, cidProvider, feedSettings);
			}
			case 19 : 
			{
				Scope3 scope = (Scope3) arg1;
				Parameters params = (Parameters) arg2;
				scope.getClass();
				params.getClass();
				FeedSettings feedSettings = (FeedSettings)scope.get(ClassNameResolver.instance.classOf(FeedSettings.class), null, null);
				// Kinds 6 and 28 resolve this ConfigProvider type as a dependency.
				return new ConfigProvider(feedSettings);
			}
			case 20 : 
			{
				Scope3 scope = (Scope3) arg1;
				Parameters params = (Parameters) arg2;
				scope.getClass();
				params.getClass();
				// Both fetchers below share the one SynchronizedLazy wrapping this selector-18
				// TokenStorage. A separate selector-19 TokenStorage goes to ProcessorHost
				// directly.
				TokenStorage sdkHolder = new TokenStorage(scope, (byte) 18);
				SynchronizedLazy lazySdkHolder = new SynchronizedLazy(sdkHolder);
				Key key = ClassNameResolver.instance;
				// Keeps only the stateFlow field of the resolved ScreenState3, not the state
				// object itself.
				exa screenStateManager = ((ScreenState3)scope.get(key.classOf(ScreenState3.class), null, null)).stateFlow;
				Holder2 appDispatcherHolder = (Holder2)scope.get(key.classOf(Holder2.class), null, null);
				// Taken from the shared INSTANCE rather than from the scope.
				NetworkMonitor2 networkMonitor = NetworkMonitor2.INSTANCE;
				TokenStorage tokenStorage = new TokenStorage(scope, (byte) 19);
				DraneVikFetcher authProviderForLoad = new DraneVikFetcher(lazySdkHolder, null);
				LoadedAuthFetcher loadedAuthProvider = new LoadedAuthFetcher(lazySdkHolder, null);
				return new ProcessorHost(tokenStorage, authProviderForLoad, loadedAuthProvider, screenStateManager, appDispatcherHolder, networkMonitor);
			}
			case 21 : 
			{
				Scope3 scope = (Scope3) arg1;
				Parameters params = (Parameters) arg2;
				scope.getClass();
				params.getClass();
				Key key = ClassNameResolver.instance;
				FeedSettings feedSettings = (FeedSettings)scope.get(key.classOf(FeedSettings.class), null, null);
				hl6 json = (hl6)scope.get(key.classOf(hl6.class), null, null);
				// Kinds 6, 16 and 28 fetch the ApiServiceFactory type from the root scope.
				return new ApiServiceFactory(feedSettings, json);
			}
			case 22 : 
			{
				Scope3 scope = (Scope3) arg1;
				Parameters params = (Parameters) arg2;
				scope.getClass();
				params.getClass();
				Key key = ClassNameResolver.instance;
				String baseUrl = ((FeedSettings)scope.get(key.classOf(FeedSettings.class), null, null)).baseUrl;
				hl6 json = (hl6)scope.get(key.classOf(hl6.class), null, null);
				RemoteSourceLoader remoteSourceLoader = (RemoteSourceLoader)scope.get(key.classOf(RemoteSourceLoader.class), null, null);
				// Builds a client from the FeedSettings base URL and the loader. One converter is
				// then registered that uses the hl6 instance for the application/json media type,
				// and build produces the returned object.
				ClientConfig httpClientFactory = CoroutineScopeFactory.createClient(baseUrl, remoteSourceLoader);
				ApiBuilder jobApiBuilder = new ApiBuilder(httpClientFactory);
				MediaTypeFactory javaClass = MediaTypes.factory;
				jobApiBuilder.addConverter(is1.m(json, okhttp3.MediaType.get("application/json")));
				return jobApiBuilder.build();
			}
			case 23 : 
			{
				Scope3 scope = (Scope3) arg1;
				Parameters params = (Parameters) arg2;
				scope.getClass();
				params.getClass();
				// Kinds 23, 26 and the default all resolve the Router binding and cast it
				// to a different interface. That binding must implement ScreenRouter,
				// PlaylistActions and CommunicationNavigator, or the cast throws.
				return (ScreenRouter)scope.get(ClassNameResolver.instance.classOf(Router.class), null, null);
			}
			case 24 : 
			{
				Scope3 scope = (Scope3) arg1;
				Parameters params = (Parameters) arg2;
				scope.getClass();
				params.getClass();
				// Creation is delegated to Bias.newInstance rather than a constructor.
				return Bias.newInstance();
			}
			case 25 : 
			{
				Scope3 scope = (Scope3) arg1;
				Parameters params = (Parameters) arg2;
				scope.getClass();
				params.getClass();
				Key key = ClassNameResolver.instance;
				CommunicationPopupRepository repository = (CommunicationPopupRepository)scope.get(key.classOf(CommunicationPopupRepository.class), null, null);
				ju4 dispatcherProvider = Dispatchers2.background;
				// The presenter wraps the repository type that kind 28 builds, with null as its
				// second argument. The banner store receives the presenter, not the repository.
				CommunicationPopupPresenter presenter = new CommunicationPopupPresenter(repository, null);
				ConfigStore2 configStore = (ConfigStore2)scope.get(key.classOf(ConfigStore2.class), null, null);
				EventLogger2 eventLogger = (EventLogger2)scope.get(key.classOf(EventLogger2.class), null, null);
				return new CommunicationBannerStore(presenter, configStore, eventLogger);
			}
			case 26 : 
			{
				Scope3 scope = (Scope3) arg1;
				Parameters params = (Parameters) arg2;
				scope.getClass();
				params.getClass();
				return (PlaylistActions)scope.get(ClassNameResolver.instance.classOf(Router.class), null, null);
			}
			case 27 : 
			{
				Scope3 scope = (Scope3) arg1;
				Parameters params = (Parameters) arg2;
				scope.getClass();
				params.getClass();
				FeedCache repository = (FeedCache)scope.get(ClassNameResolver.instance.classOf(FeedCache.class), null, null);
				// Wraps the resolved FeedCache in a new holder on each call.
				return new FeedCacheHolder(repository);
			}
			case 28 : 
			{
				Scope3 scope = (Scope3) arg1;
				Parameters params = (Parameters) arg2;
				scope.getClass();
				params.getClass();
				Key key = ClassNameResolver.instance;
				// popupKey comes from MetricsSource.getKey. It is null-checked only after the
				// other lookups, and before the registry is touched.
				String popupKey = ((MetricsSource)scope.get(key.classOf(MetricsSource.class), null, null)).getKey();
				SessionHolder sessionHolder = (SessionHolder)scope.get(key.classOf(SessionHolder.class), null, null);
				FeedSettings feedSettings = (FeedSettings)scope.get(key.classOf(FeedSettings.class), null, null);
				RemoteSourceLoader remoteSourceLoader = (RemoteSourceLoader)scope.get(key.classOf(RemoteSourceLoader.class), null, null);
				AuthHolder authHolder = (AuthHolder)scope.get(key.classOf(AuthHolder.class), null, null);
				ConfigProvider configProvider = (ConfigProvider)scope.get(key.classOf(ConfigProvider.class), null, null);
				// Every repository built here gets the DEFAULT placement.
				PopupPlacement placement = PopupPlacement.DEFAULT;
				popupKey.getClass();
				String baseUrl = feedSettings.baseUrl;
				LoaderContext registry = BundleCodec.sharedRegistry;
				if (registry != null) {
					CommunicationPopupApi popupApi = (CommunicationPopupApi)((ApiServiceFactory)((Scope3)registry.container.rootScope).get(key.classOf(ApiServiceFactory.class), null, null)).forBaseUrl(baseUrl, remoteSourceLoader).create(CommunicationPopupApi.class);
					result = new CommunicationPopupRepository(popupApi, popupKey, sessionHolder, authHolder, configProvider, placement);
				} else {
					MultiAdapter.throwIllegalStateMessage("KoinApplication has not been started");
				}
				return result;
			}
			// Handles every kind not listed above, returning the Router binding cast to
			// CommunicationNavigator.
			default : 
			{
				Scope3 scope = (Scope3) arg1;
				Parameters params = (Parameters) arg2;
				scope.getClass();
				params.getClass();
				return (CommunicationNavigator)scope.get(ClassNameResolver.instance.classOf(Router.class), null, null);
			}
		}
	}
}
