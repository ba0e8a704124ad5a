/*
 * Builds one object per call, chosen by caseId, from a Scope3 and a Parameters value. Each branch
 * casts both arguments and null-checks them through getClass(). Every branch except case 3 then
 * asks the scope for each dependency with get on the key that k4b.a.forClass gives for the wanted
 * class. It casts the results and passes them to a constructor or helper. The Parameters value is
 * never read past its null check. Sixteen numbered cases and a default give seventeen recipes, and
 * some need types that other cases build, such as ConfigStore2, CommunicationEvents and
 * VisibilityOwner.
 */
package unnamed;

/**
 * invoke returns a plain Object, so each caller must know which type its caseId produces and cast
 * to it.
 */
public final class ModuleFactory implements SuspendFunction2 {

    /**
     * Fixed at construction. Values 0 to 15 select a numbered case, and any other byte, including
     * a negative one, selects the default ReactionsViewModel recipe.
     */
    public final byte caseId;

    public ModuleFactory(byte id) {
        this.caseId = id;
    }

    /**
     * first must be a Scope3 and second a Parameters. A wrong type fails the cast with
     * ClassCastException, and null fails the getClass() check with NullPointerException before any
     * lookup.
     */
    @Override
    public final Object invoke(Object first, Object second) {
        byte identifier = caseId;

        // Every branch ends in return, so no case falls through and nothing follows the switch.
        switch (identifier) {
            case 0: {
                Scope3 scope1 = (Scope3) first;
                Parameters params2 = (Parameters) second;

                // getClass() is called only for the NullPointerException it throws on null; its
                // result is discarded.
                scope1.getClass();
                params2.getClass();

                Key locatedKey = k4b.a;
                // Every lookup in this class passes null for the two arguments after the key.
                // Results are cast only where they are used, so a wrong type surfaces as
                // ClassCastException at the cast, not inside get.
                Object lookedUp3 = scope1.get(locatedKey.forClass(ts.class), null, null);

                // The result is whatever TvUiUtils.wrap returns for the looked-up ts instance.
                Object obtained = TvUiUtils.wrap((ts) lookedUp3);
                return obtained;
            }
            // Looks up the loader, then the settings, and returns
            // LoaderResolver.resolveDependency's result unchanged.
            case 1: {
                Scope3 scopeCtx = (Scope3) first;
                Parameters paramList = (Parameters) second;

                scopeCtx.getClass();
                paramList.getClass();

                Key globalKey = k4b.a;

                Object feedLoaderObj = scopeCtx.get(globalKey.forClass(RemoteSourceLoader.class), null, null);
                Object settingsObj = scopeCtx.get(globalKey.forClass(FeedSettings.class), null, null);

                RemoteSourceLoader loaderRef = (RemoteSourceLoader) feedLoaderObj;
                FeedSettings settingsRef = (FeedSettings) settingsObj;

                Object computed = LoaderResolver.resolveDependency(loaderRef, settingsRef);
                return computed;
            }
            // Builds a FeedSectionProvider from the scope's ResourceProvider and FeedConfig, in
            // that order.
            case 2: {
                Scope3 scopeVar = (Scope3) first;
                Parameters varsParam = (Parameters) second;

                scopeVar.getClass();
                varsParam.getClass();

                Key ident1 = k4b.a;
                Object widgetWrap = scopeVar.get(ident1.forClass(ResourceProvider.class), null, null);
                Object widgetWrap2 = scopeVar.get(ident1.forClass(FeedConfig.class), null, null);

                ResourceProvider assistProxy = (ResourceProvider) widgetWrap;
                FeedConfig assistProxy2 = (FeedConfig) widgetWrap2;

                FeedSectionProvider providerObj = new FeedSectionProvider(assistProxy, assistProxy2);
                return providerObj;
            }
            // Takes nothing from the scope: it builds a fresh AuthViewModel on each call, though
            // both arguments are still null-checked.
            case 3: {
                Scope3 env = (Scope3) first;
                Parameters argsBundle = (Parameters) second;

                env.getClass();
                argsBundle.getClass();

                AuthViewModel created = new AuthViewModel();
                return created;
            }
            // Resolves ten dependencies for AuthSessionManager. The AuthViewModel it passes comes
            // from the scope lookup, not from case 3 directly.
            case 4: {
                Scope3 envResolver = (Scope3) first;
                Parameters setupArgs = (Parameters) second;

                envResolver.getClass();
                setupArgs.getClass();

                Key identGet = k4b.a;

                Object tokenVal = envResolver.get(identGet.forClass(TokenChecker.class), null, null);
                Object apiObj = envResolver.get(identGet.forClass(RemoteSourceLoader.class), null, null);
                Object optionsObj = envResolver.get(identGet.forClass(FeedSettings.class), null, null);
                Object navFactory = envResolver.get(identGet.forClass(SessionComponent.class), null, null);
                Object errObj = envResolver.get(identGet.forClass(Holder2.class), null, null);
                Object trackRef = envResolver.get(identGet.forClass(AuthViewModel.class), null, null);
                Object flavorObj = envResolver.get(identGet.forClass(CrashlyticsLogger.class), null, null);
                Object factory = envResolver.get(identGet.forClass(SessionOptions.class), null, null);
                Object bundleKeyObj = envResolver.get(identGet.forClass(SessionHolder.class), null, null);
                Object bannerObj = envResolver.get(identGet.forClass(BannerStore.class), null, null);

                // Casts run in the reverse of the lookup order, and only after all ten lookups, so
                // a failing lookup stops the branch before any cast. BannerStore is cast inside
                // the constructor call.
                SessionHolder sessionCtx = (SessionHolder) bundleKeyObj;
                SessionOptions moduleBucket = (SessionOptions) factory;
                CrashlyticsLogger logWidget = (CrashlyticsLogger) flavorObj;
                AuthViewModel specObj = (AuthViewModel) trackRef;
                Holder2 practicalValue = (Holder2) errObj;
                SessionComponent providerVal3 = (SessionComponent) navFactory;
                FeedSettings parsedObj = (FeedSettings) optionsObj;
                RemoteSourceLoader loaderObj = (RemoteSourceLoader) apiObj;
                TokenChecker gradeObj = (TokenChecker) tokenVal;

                // Arguments follow the lookup order from TokenChecker to BannerStore. Read each
                // variable's type from its cast, not its name: gradeObj, for example, is the
                // TokenChecker.
                AuthSessionManager mgrObj = new AuthSessionManager(
                    gradeObj,
                    loaderObj,
                    parsedObj,
                    providerVal3,
                    practicalValue,
                    specObj,
                    logWidget,
                    moduleBucket,
                    sessionCtx,
                    (BannerStore) bannerObj
                );
                return mgrObj;
            }
            // Wraps the scope's ProviderSource in a new Provider4.
            case 5: {
                Scope3 envLogger = (Scope3) first;
                Parameters startParams = (Parameters) second;

                envLogger.getClass();
                startParams.getClass();

                Key fetchKey = k4b.a;
                Object depObj = envLogger.get(fetchKey.forClass(ProviderSource.class), null, null);

                ProviderSource inner = (ProviderSource) depObj;
                Provider4 outer = new Provider4(inner);
                return outer;
            }
            // Builds an l2a from the scope's j13 instance.
            case 6: {
                Scope3 arena = (Scope3) first;
                Parameters paramsQ = (Parameters) second;

                arena.getClass();
                paramsQ.getClass();

                Key assistId = k4b.a;
                Object routerObj = arena.get(assistId.forClass(j13.class), null, null);

                j13 actualScope = (j13) routerObj;
                l2a routeProvider = new l2a(actualScope);
                return routeProvider;
            }
            // Four lookups. VisibilityOwner receives the FontCache wrapped in a new
            // FontCacheAdapter, not the raw cache, then the ResourceProvider, the
            // VisibilitySettings and the j13 instance.
            case 7: {
                Scope3 runtime2 = (Scope3) first;
                Parameters pipeline2 = (Parameters) second;

                runtime2.getClass();
                pipeline2.getClass();

                Key middle = k4b.a;
                Object fontObj = runtime2.get(middle.forClass(FontCache.class), null, null);
                Object localeObj = runtime2.get(middle.forClass(ResourceProvider.class), null, null);
                Object cfgObj = runtime2.get(middle.forClass(VisibilitySettings.class), null, null);
                Object contextObj = runtime2.get(middle.forClass(j13.class), null, null);

                j13 ctxRef = (j13) contextObj;
                VisibilitySettings payload = (VisibilitySettings) cfgObj;
                ResourceProvider labelObj = (ResourceProvider) localeObj;
                FontCache fontRef = (FontCache) fontObj;

                FontCacheAdapter makerVal = new FontCacheAdapter(fontRef);
                VisibilityOwner outcomeVal = new VisibilityOwner(makerVal, labelObj, payload, ctxRef);
                return outcomeVal;
            }
            // Returns ComposeUtils2.create applied to the scope's ts instance. Cases 0, 8, 9 and
            // 11 all look up ts.
            case 8: {
                Scope3 env1 = (Scope3) first;
                Parameters launch1 = (Parameters) second;

                env1.getClass();
                launch1.getClass();

                Key reqKey = k4b.a;
                Object msgObj = env1.get(reqKey.forClass(ts.class), null, null);

                ts msgBus = (ts) msgObj;
                Object wrappedRef = ComposeUtils2.create(msgBus);
                return wrappedRef;
            }
            // The largest recipe: nineteen lookups feed SearchViewModel3. The constructor's
            // argument order matches the lookup order, from LabeledKey through FeedConfig, while
            // the casts below run in a different order. The VisibilityOwner requested here is the
            // type case 7 builds.
            case 9: {
                Scope3 runtime3 = (Scope3) first;
                Parameters cfgParams = (Parameters) second;

                runtime3.getClass();
                cfgParams.getClass();

                Key access = k4b.a;

                Object idGetter = runtime3.get(access.forClass(LabeledKey.class), null, null);
                Object actionsObj = runtime3.get(access.forClass(PlaylistActions.class), null, null);
                Object loaderObj = runtime3.get(access.forClass(RemoteSourceLoader.class), null, null);
                // Several names here do not match their types; authObj, for example, holds the
                // AnalyticsSource.
                Object authObj = runtime3.get(access.forClass(AnalyticsSource.class), null, null);
                Object cacheObj = runtime3.get(access.forClass(FeedCache.class), null, null);
                Object routeObj = runtime3.get(access.forClass(SearchRouter.class), null, null);
                Object cfgObj = runtime3.get(access.forClass(SourceUrlHolder.class), null, null);
                Object envObj = runtime3.get(access.forClass(FeedSettings.class), null, null);

                Object bundleObj = runtime3.get(access.forClass(ts.class), null, null);
                Object hintObj = runtime3.get(access.forClass(SearchHints.class), null, null);
                Object srcHolder = runtime3.get(access.forClass(SourceHolder4.class), null, null);
                Object sugObj = runtime3.get(access.forClass(SearchSuggestionsViewModel.class), null, null);
                Object visibilityMgr = runtime3.get(access.forClass(VisibilityOwner.class), null, null);
                Object feedObj = runtime3.get(access.forClass(ContentLoader.class), null, null);
                Object flowObj = runtime3.get(access.forClass(ElementSource.class), null, null);
                Object trackObj = runtime3.get(access.forClass(EventLogger2.class), null, null);
                Object provObj = runtime3.get(access.forClass(ResourceProvider.class), null, null);
                Object validatorObj = runtime3.get(access.forClass(Holder2.class), null, null);
                // Unlike the other eighteen results, FeedConfig is cast at lookup time, so a wrong
                // type fails here before the casts below run.
                FeedConfig cfgSet = (FeedConfig) runtime3.get(access.forClass(FeedConfig.class), null, null);

                Holder2 validation = (Holder2) validatorObj;
                ResourceProvider assets2 = (ResourceProvider) provObj;
                EventLogger2 stats = (EventLogger2) trackObj;
                ElementSource stream = (ElementSource) flowObj;
                ContentLoader views = (ContentLoader) feedObj;
                VisibilityOwner gate = (VisibilityOwner) visibilityMgr;
                SearchSuggestionsViewModel suggestions = (SearchSuggestionsViewModel) sugObj;
                SourceHolder4 holder = (SourceHolder4) srcHolder;
                SearchHints hints = (SearchHints) hintObj;
                ts bus = (ts) bundleObj;

                FeedSettings settings = (FeedSettings) envObj;
                SourceUrlHolder urlMgr = (SourceUrlHolder) cfgObj;
                SearchRouter router = (SearchRouter) routeObj;
                FeedCache cacheStore = (FeedCache) cacheObj;
                AnalyticsSource analytics2 = (AnalyticsSource) authObj;
                RemoteSourceLoader fetcher = (RemoteSourceLoader) loaderObj;
                PlaylistActions played = (PlaylistActions) actionsObj;
                LabeledKey keyVal = (LabeledKey) idGetter;

                // Nineteen arguments whose types are all distinct, so a swap between two of them
                // would not compile.
                SearchViewModel3 vm = new SearchViewModel3(
                    keyVal,
                    played,
                    fetcher,
                    analytics2,
                    cacheStore,
                    router,
                    urlMgr,
                    settings,
                    bus,
                    hints,
                    holder,
                    suggestions,
                    gate,
                    views,
                    stream,
                    stats,
                    assets2,
                    validation,
                    cfgSet
                );
                return vm;
            }
            // Builds the ConfigStore2 type that cases 12 and 13 ask the scope for, wrapping the
            // CommunicationPopupRepository.
            case 10: {
                Scope3 runtime4 = (Scope3) first;
                Parameters paramsA = (Parameters) second;

                runtime4.getClass();
                paramsA.getClass();

                Key key = k4b.a;
                Object repoObj = runtime4.get(key.forClass(CommunicationPopupRepository.class), null, null);

                CommunicationPopupRepository source = (CommunicationPopupRepository) repoObj;
                ConfigStore2 store = new ConfigStore2(source);
                return store;
            }
            // Builds CommunicationEvents around the ts instance; case 13 looks up this type.
            case 11: {
                Scope3 env = (Scope3) first;
                Parameters opts = (Parameters) second;

                env.getClass();
                opts.getClass();

                Key id = k4b.a;
                Object extraObj = env.get(id.forClass(ts.class), null, null);

                ts bus2 = (ts) extraObj;
                CommunicationEvents flow2 = new CommunicationEvents(bus2);
                return flow2;
            }
            // Builds CommunicationQueueHandler from the queue, the ConfigStore2 and the j13
            // instance, looked up and passed in that same order.
            case 12: {
                Scope3 contextRunner1 = (Scope3) first;
                Parameters argsRef1 = (Parameters) second;

                contextRunner1.getClass();
                argsRef1.getClass();

                Key locator = k4b.a;

                Object callFlow1 = contextRunner1.get(locator.forClass(CommunicationQueue.class), null, null);
                Object cfgService1 = contextRunner1.get(locator.forClass(ConfigStore2.class), null, null);
                Object scopeTimeLine = contextRunner1.get(locator.forClass(j13.class), null, null);

                j13 dispatchScope = (j13) scopeTimeLine;
                ConfigStore2 varObject = (ConfigStore2) cfgService1;
                CommunicationQueue messagesRef = (CommunicationQueue) callFlow1;

                CommunicationQueueHandler router2 = new CommunicationQueueHandler(messagesRef, varObject, dispatchScope);
                return router2;
            }
            // Four lookups feed UserCommunicationOnboardingViewModel in lookup order: repository,
            // queue, ConfigStore2, then CommunicationEvents. ConfigStore2 and CommunicationEvents
            // are the types cases 10 and 11 build.
            case 13: {
                Scope3 env2 = (Scope3) first;
                Parameters anyParam = (Parameters) second;

                env2.getClass();
                anyParam.getClass();

                Key value = k4b.a;

                Object repoFetch = env2.get(value.forClass(CommunicationPopupRepository.class), null, null);
                Object flowDef = env2.get(value.forClass(CommunicationQueue.class), null, null);
                Object cfgDef = env2.get(value.forClass(ConfigStore2.class), null, null);
                Object afterBus = env2.get(value.forClass(CommunicationEvents.class), null, null);

                CommunicationEvents eventValue = (CommunicationEvents) afterBus;
                ConfigStore2 configValue = (ConfigStore2) cfgDef;
                CommunicationQueue queueValue = (CommunicationQueue) flowDef;
                CommunicationPopupRepository repoValue = (CommunicationPopupRepository) repoFetch;

                UserCommunicationOnboardingViewModel handler3 =
                    new UserCommunicationOnboardingViewModel(
                        repoValue,
                        queueValue,
                        configValue,
                        eventValue
                    );
                return handler3;
            }
            // Wraps the scope's RangedQueryHelper in a new RangedQueryAdapter.
            case 14: {
                Scope3 handlerCtx = (Scope3) first;
                Parameters arguments = (Parameters) second;

                handlerCtx.getClass();
                arguments.getClass();

                Key identResolve = k4b.a;
                Object fetcherDef = handlerCtx.get(identResolve.forClass(RangedQueryHelper.class), null, null);

                RangedQueryHelper helper2 = (RangedQueryHelper) fetcherDef;
                RangedQueryAdapter wrapped2 = new RangedQueryAdapter(helper2);
                return wrapped2;
            }
            // Wraps the scope's DispatcherHolder in a new DispatcherAdapter.
            case 15: {
                Scope3 ctxState = (Scope3) first;
                Parameters etc = (Parameters) second;

                ctxState.getClass();
                etc.getClass();

                Key mainKey = k4b.a;

                Object cacheBridge2 = ctxState.get(mainKey.forClass(DispatcherHolder.class), null, null);

                DispatcherHolder hold3 = (DispatcherHolder) cacheBridge2;
                DispatcherAdapter adapter3 = new DispatcherAdapter(hold3);
                return adapter3;
            }
            // Reached for caseId 16 and above and for every negative byte. Builds
            // ReactionsViewModel from VideoInfoApi, AuthHolder, TooltipHolder and ReactionsBridge,
            // passed in lookup order.
            default: {
                Scope3 lifecycle = (Scope3) first;
                Parameters range1 = (Parameters) second;

                lifecycle.getClass();
                range1.getClass();

                Key routeResolver = k4b.a;

                Object track1 = lifecycle.get(routeResolver.forClass(VideoInfoApi.class), null, null);
                Object uiEvent = lifecycle.get(routeResolver.forClass(AuthHolder.class), null, null);
                Object watchDefined = lifecycle.get(routeResolver.forClass(TooltipHolder.class), null, null);
                Object bridgeStage = lifecycle.get(routeResolver.forClass(ReactionsBridge.class), null, null);

                ReactionsBridge bridgeBox = (ReactionsBridge) bridgeStage;
                TooltipHolder visionVal = (TooltipHolder) watchDefined;
                AuthHolder holderRef = (AuthHolder) uiEvent;
                VideoInfoApi queryApi = (VideoInfoApi) track1;

                ReactionsViewModel reactionsOut = new ReactionsViewModel(queryApi, holderRef, visionVal, bridgeBox);
                return reactionsOut;
            }
        }
    }
}
