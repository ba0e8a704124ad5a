/*
 * Packs many two-argument callbacks into one Function2, and the kind byte fixed at construction
 * picks the branch invoke runs. Most branches are Koin definitions: they take a Scope and a
 * ParametersHolder, fetch each dependency with scope.get by class, and build or return one object.
 * Some branches read required values from the parameters and throw DefinitionParameterException
 * through sneakyThrow when one is absent. The rest are a Compose content lambda, CoroutineContext
 * folding helpers, a view callback and plain forwarding calls.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import android.content.ContentResolver;
import android.content.Context;
import android.view.View;

import com.misavel.prevention.DataModule;
import com.misavel.prevention.LoggingModule;

import java.util.ArrayList;
import java.util.Objects;

import org.koin.core.error.DefinitionParameterException;

import ru.renritec.app.ui.view.feed.FeedInlineView;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.StringQualifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import ru.renritec.multiplatform.shared.authorization.tokenstore.internal.RefreshTokenRepository;
import ru.renritec.common.experiments.manager.domain.ExperimentsRepository;
import kotlin.jvm.internal.Reflection;
import org.koin.ext.KClassExtKt;

public final class DependencyDefinition implements Function2 {
    /**
     * Values 0 to 28 have their own branch; every other value, negative bytes included, runs the
     * default branch.
     */
    public final byte kind;

    public DependencyDefinition(byte b) {
        this.kind = b;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            // Compose passes the changed-flags int here. shouldExecute gets whether its low two
            // bits differ from 2, plus bit 0, and when it returns false skipToGroupEnd skips the
            // group. The body only emits trace start and end events while tracing runs, so no
            // content is produced.
            case 0:
                Composer c = (Composer) obj;
                int iIntValue = ((Integer) obj2).intValue();
                Composer composerImpl = (Composer) c;
                if (composerImpl.shouldExecute((iIntValue & 3) != 2, iIntValue & 1)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("androidx.compose.runtime.ComposableSingletons$CompositionKt.lambda$1918065384.<anonymous> (Composition.kt:917)");
                    }
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                        return Unit.INSTANCE;
                    }
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Returns the Boolean argument unchanged. The second argument is only cast, so a value
            // of another type still throws ClassCastException.
            case 1:
                boolean z = ((Boolean) obj).booleanValue();
                EventItem eventItem = (EventItem) obj2;
                return Boolean.valueOf(z);
            // Cases 2 and 3 are identical. Under CoroutineContext.plus, an element of the second
            // context replaces an element with the same key in the first.
            case 2:
                return ((kotlin.coroutines.CoroutineContext) obj).plus((EventItem) obj2);
            case 3:
                return ((kotlin.coroutines.CoroutineContext) obj).plus((EventItem) obj2);
            // The getClass calls throw NullPointerException on a null scope or parameters, here
            // and in the branches below. This branch combines CoroutineLauncher.i() with the c
            // field of the scope's Holder through ComposeUtils.foldContext and passes the result
            // to CoroutineScopeFactory.b.
            case 4:
                Scope scope = (Scope) obj;
                ParametersHolder parameters = (ParametersHolder) obj2;
                scope.getClass();
                parameters.getClass();
                return CoroutineScopeFactory.b(ComposeUtils.foldContext(CoroutineLauncher.i(), ((Holder) scope.get(Reflection.getOrCreateKotlinClass(Holder.class), null, null)).c));
            case 5:
                Scope scope2 = (Scope) obj;
                ParametersHolder parameters2 = (ParametersHolder) obj2;
                scope2.getClass();
                parameters2.getClass();
                // Builds a new FontCache on the scope's Context each time this branch runs.
                return new FontCache((Context) scope2.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
            case 6:
                Scope scope3 = (Scope) obj;
                ParametersHolder parameters3 = (ParametersHolder) obj2;
                scope3.getClass();
                parameters3.getClass();
                // The FontCache is resolved on every call but is used only when the loader does
                // not exist yet.
                FontCache fontCache = (FontCache) scope3.get(Reflection.getOrCreateKotlinClass(FontCache.class), null, null);
                // Lazily creates the shared loader under the holder's lock.
                FontLoader fontLoader = SingletonHolder.c;
                if (fontLoader == null) {
                    synchronized (SingletonHolder.b) {
                        // Reading again under the lock stops two threads that both saw null from
                        // each creating a loader.
                        fontLoader = SingletonHolder.c;
                        if (fontLoader == null) {
                            fontLoader = new FontLoader(fontCache);
                            SingletonHolder.c = fontLoader;
                        }
                    }
                }
                return fontLoader;
            case 7:
                Scope scope4 = (Scope) obj;
                ParametersHolder parameters4 = (ParametersHolder) obj2;
                scope4.getClass();
                parameters4.getClass();
                return new FontProvider((FontLoader) scope4.get(Reflection.getOrCreateKotlinClass(FontLoader.class), null, null));
            case 8:
                Scope scope5 = (Scope) obj;
                ParametersHolder parameters5 = (ParametersHolder) obj2;
                scope5.getClass();
                parameters5.getClass();
                // Throws if DefaultsHolder.a is null; otherwise returns the static
                // DefaultsRegistry.b instead of building an object.
                DefaultsHolder.a.getClass();
                return DefaultsRegistry.b;
            case 9:
                Scope scope6 = (Scope) obj;
                ParametersHolder parameters6 = (ParametersHolder) obj2;
                scope6.getClass();
                parameters6.getClass();
                // Builds a state from MainNavigator and a list of ten debug items, passed to y3b.X
                // in the order they are built here.
                MainNavigator mainNavigator = (MainNavigator) scope6.get(Reflection.getOrCreateKotlinClass(MainNavigator.class), null, null);
                Router router = (Router) scope6.get(Reflection.getOrCreateKotlinClass(Router.class), null, null);
                RouterDelegate routerDelegate = new RouterDelegate(router);
                DeviceInfoProvider deviceInfoProvider = new DeviceInfoProvider();
                EventSource eventSource = (EventSource) scope6.get(Reflection.getOrCreateKotlinClass(EventSource.class), null, null);
                DebugInfoCollector debugInfoCollector = new DebugInfoCollector(eventSource);
                FontProvider fontProvider = (FontProvider) scope6.get(Reflection.getOrCreateKotlinClass(FontProvider.class), null, null);
                Holder holder = (Holder) scope6.get(Reflection.getOrCreateKotlinClass(Holder.class), null, null);
                ProviderPair providerPair = new ProviderPair(fontProvider, holder);
                OpHolder opHolder = (OpHolder) scope6.get(Reflection.getOrCreateKotlinClass(OpHolder.class), null, null);
                DebugPanelFeature opFeature = new DebugPanelFeature(opHolder);
                ConfigRepository configRepository = (ConfigRepository) scope6.get(Reflection.getOrCreateKotlinClass(ConfigRepository.class), null, null);
                ArrayList featureFlags = CollectionUtils.e1(FeatureFlag.e, TypeNames.b);
                // Both DebugPanelFeature instances built from a ConfigRepository take a separately
                // resolved repository, their own flag list and a different kind byte (3, then 1).
                DebugPanelFeature flagsFeature = new DebugPanelFeature(configRepository, featureFlags, (byte) 3);
                ConfigRepository configRepository2 = (ConfigRepository) scope6.get(Reflection.getOrCreateKotlinClass(ConfigRepository.class), null, null);
                ArrayList defaultFlags = CollectionUtils.e1(DefaultFlags.j, DefaultBlocks.g);
                DebugPanelFeature blocksFeature = new DebugPanelFeature(configRepository2, defaultFlags, (byte) 1);
                Preferences preferences = (Preferences) scope6.get(Reflection.getOrCreateKotlinClass(Preferences.class), null, null);
                FontLoader fontLoader2 = (FontLoader) scope6.get(Reflection.getOrCreateKotlinClass(FontLoader.class), null, null);
                Tracker tracker = (Tracker) scope6.get(Reflection.getOrCreateKotlinClass(Tracker.class), null, null);
                // PermissionManager must come from the call's parameters, not from the scope.
                // Everything resolved above has already been fetched by the time a missing value
                // throws.
                Object permissionManagerValue = parameters6.getOrNull(Reflection.getOrCreateKotlinClass(PermissionManager.class));
                if (permissionManagerValue == null) {
                    String message = "No value found for type '" + KClassExtKt.getFullName(Reflection.getOrCreateKotlinClass(PermissionManager.class)) + "'";
                    throw sneakyThrow(new DefinitionParameterException(message));
                }
                PermissionManager permissionManager = (PermissionManager) permissionManagerValue;
                ResourceParser resourceParser = (ResourceParser) scope6.get(Reflection.getOrCreateKotlinClass(ResourceParser.class), null, null);
                DebugSpeechRecognitionScreen speechScreen = new DebugSpeechRecognitionScreen(preferences, mainNavigator, fontLoader2, tracker, resourceParser, permissionManager);
                DebugSettings debugSettings = new DebugSettings();
                Context context = (Context) scope6.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
                // The tenth item is built inline from the scope's Context.
                ItemList debugItems = y3b.X(new DebugItem[]{routerDelegate, deviceInfoProvider, debugInfoCollector, providerPair, opFeature, flagsFeature, blocksFeature, speechScreen, debugSettings, new DebugPanelFeature(context)});
                return new TypeGroupedState(mainNavigator, debugItems);
            case 10:
                Scope scope7 = (Scope) obj;
                ParametersHolder parameters7 = (ParametersHolder) obj2;
                scope7.getClass();
                parameters7.getClass();
                return new DefaultDispatcher();
            case 11:
                Scope scope8 = (Scope) obj;
                ParametersHolder parameters8 = (ParametersHolder) obj2;
                scope8.getClass();
                parameters8.getClass();
                // Uses the application context's ContentResolver, and requireNonNull makes a null
                // resolver fail here with NullPointerException.
                ContentResolver contentResolver = ((Context) scope8.get(Reflection.getOrCreateKotlinClass(Context.class), null, null)).getApplicationContext().getContentResolver();
                return new ContentResolverWrapper(Objects.requireNonNull(contentResolver));
            case 12:
                Scope scope9 = (Scope) obj;
                ParametersHolder parameters9 = (ParametersHolder) obj2;
                scope9.getClass();
                parameters9.getClass();
                return new DeviceIdDataSource((FontCache) scope9.get(Reflection.getOrCreateKotlinClass(FontCache.class), null, null));
            case 13:
                Scope scope10 = (Scope) obj;
                ParametersHolder parameters10 = (ParametersHolder) obj2;
                scope10.getClass();
                parameters10.getClass();
                return new EventSubscriber((EventBus) scope10.get(Reflection.getOrCreateKotlinClass(EventBus.class), null, null), (TokenHolder) scope10.get(Reflection.getOrCreateKotlinClass(TokenHolder.class), null, null));
            case 14:
                Scope scope11 = (Scope) obj;
                ParametersHolder parameters11 = (ParametersHolder) obj2;
                scope11.getClass();
                parameters11.getClass();
                // The user-agent String is fetched with the USER_AGENT qualifier, and
                // DispatchersHolder.a() is called directly rather than resolved. Provider3 of kind
                // 12 receives the scope itself instead of a resolved object.
                ApiClient apiClient = new ApiClient((hl6) scope11.get(Reflection.getOrCreateKotlinClass(hl6.class), null, null), DispatchersHolder.a(), (FeedSettings) scope11.get(Reflection.getOrCreateKotlinClass(FeedSettings.class), null, null), (SessionHolder) scope11.get(Reflection.getOrCreateKotlinClass(SessionHolder.class), null, null), (String) scope11.get(Reflection.getOrCreateKotlinClass(String.class), null, new StringQualifier("USER_AGENT")), new Provider3(scope11, (byte) 12));
                ExperimentsCache experimentsCache = new ExperimentsCache((FontCache) scope11.get(Reflection.getOrCreateKotlinClass(FontCache.class), null, null), (Holder) scope11.get(Reflection.getOrCreateKotlinClass(Holder.class), null, null), (hl6) scope11.get(Reflection.getOrCreateKotlinClass(hl6.class), null, null));
                // SingleLookup and SingleFetchAction each receive the scope and null.
                SingleLookup singleLookup = new SingleLookup(scope11, null);
                RefreshTokenRepository refreshTokenRepository = (RefreshTokenRepository) scope11.get(Reflection.getOrCreateKotlinClass(RefreshTokenRepository.class), null, null);
                SingleFetchAction singleFetchAction = new SingleFetchAction(scope11, null);
                CrashLogger crashLogger = CrashLogger.INSTANCE;
                return new ru.renritec.common.experiments.manager.data.ExperimentsManager(apiClient, experimentsCache, singleLookup, refreshTokenRepository, singleFetchAction);
            case 15:
                Scope scope12 = (Scope) obj;
                ParametersHolder parameters12 = (ParametersHolder) obj2;
                scope12.getClass();
                parameters12.getClass();
                AuthTokenLoader authTokenLoader = (AuthTokenLoader) scope12.get(Reflection.getOrCreateKotlinClass(AuthTokenLoader.class), null, null);
                CrashLogger crashLogger2 = CrashLogger.INSTANCE;
                return new ru.renritec.common.experiments.manager.domain.ExperimentResolver(authTokenLoader, (FontProvider) scope12.get(Reflection.getOrCreateKotlinClass(FontProvider.class), null, null));
            case 16:
                Scope scope13 = (Scope) obj;
                ParametersHolder parameters13 = (ParametersHolder) obj2;
                scope13.getClass();
                parameters13.getClass();
                // Passes the NetworkMonitor singleton directly and gives a Provider3 of kind 13
                // the scope.
                return new EventTracker((AnalyticsLogger) scope13.get(Reflection.getOrCreateKotlinClass(AnalyticsLogger.class), null, null), (BannerStore) scope13.get(Reflection.getOrCreateKotlinClass(BannerStore.class), null, null), new Provider3(scope13, (byte) 13), NetworkMonitor.INSTANCE, (SessionHolder) scope13.get(Reflection.getOrCreateKotlinClass(SessionHolder.class), null, null), (AnalyticsDelegate) scope13.get(Reflection.getOrCreateKotlinClass(AnalyticsDelegate.class), null, null));
            case 17:
                Scope scope14 = (Scope) obj;
                ParametersHolder parameters14 = (ParametersHolder) obj2;
                scope14.getClass();
                parameters14.getClass();
                // Also gives the scope to two Provider3 objects, of kinds 10 and 11, alongside
                // five resolved dependencies.
                return new ExperimentsRepository((ru.renritec.common.experiments.manager.domain.ExperimentResolver) scope14.get(Reflection.getOrCreateKotlinClass(ru.renritec.common.experiments.manager.domain.ExperimentResolver.class), null, null), (Holder) scope14.get(Reflection.getOrCreateKotlinClass(Holder.class), null, null), (ru.renritec.common.experiments.manager.data.ExperimentsManager) scope14.get(Reflection.getOrCreateKotlinClass(ru.renritec.common.experiments.manager.data.ExperimentsManager.class), null, null), new Provider3(scope14, (byte) 10), (EventTracker) scope14.get(Reflection.getOrCreateKotlinClass(EventTracker.class), null, null), new Provider3(scope14, (byte) 11));
            case 18:
                Scope scope15 = (Scope) obj;
                ParametersHolder parameters15 = (ParametersHolder) obj2;
                scope15.getClass();
                parameters15.getClass();
                // Uses the same two dependencies as case 28 but goes through
                // UiHelpers.getKoinInstance.
                return UiHelpers.getKoinInstance((RemoteSourceLoader) scope15.get(Reflection.getOrCreateKotlinClass(RemoteSourceLoader.class), null, null), (FeedSettings) scope15.get(Reflection.getOrCreateKotlinClass(FeedSettings.class), null, null));
            case 19:
                // Ignores the view, checks only that the Integer is not null, and returns Unit.
                View view = (View) obj;
                ((Integer) obj2).getClass();
                int i = FeedInlineView.INITIAL_INDEX;
                return Unit.INSTANCE;
            case 20:
                return Objects2.g(obj, obj2);
            case 21:
                // Cases 21 to 26 pass the scope and parameters unchanged to the named module
                // functions.
                return LoggingModule.getStorage$lambda0((Scope) obj, (ParametersHolder) obj2);
            case 22:
                return LoggingModule.getSpeedDispatcher$lambda1((Scope) obj, (ParametersHolder) obj2);
            case 23:
                return LoggingModule.getStatsDispatcher$lambda2((Scope) obj, (ParametersHolder) obj2);
            case 24:
                return LoggingModule.getCrashDispatcher$lambda3((Scope) obj, (ParametersHolder) obj2);
            case 25:
                return DataModule.getLoggers$lambda0((Scope) obj, (ParametersHolder) obj2);
            case 26:
                return DataModule.getTracedProvider$lambda1((Scope) obj, (ParametersHolder) obj2);
            case 27:
                Scope scope16 = (Scope) obj;
                ParametersHolder parameters16 = (ParametersHolder) obj2;
                scope16.getClass();
                parameters16.getClass();
                MainNavigator mainNavigator2 = (MainNavigator) scope16.get(Reflection.getOrCreateKotlinClass(MainNavigator.class), null, null);
                // ScreenType and AppTheme are both required parameters. ScreenType is checked
                // first, so when both are absent the message names ScreenType.
                Object screenTypeValue = parameters16.getOrNull(Reflection.getOrCreateKotlinClass(ScreenType.class));
                if (screenTypeValue == null) {
                    String message = "No value found for type '" + KClassExtKt.getFullName(Reflection.getOrCreateKotlinClass(ScreenType.class)) + "'";
                    throw sneakyThrow(new DefinitionParameterException(message));
                }
                ScreenType screenType = (ScreenType) screenTypeValue;
                Object appThemeValue = parameters16.getOrNull(Reflection.getOrCreateKotlinClass(AppTheme.class));
                if (appThemeValue == null) {
                    String message = "No value found for type '" + KClassExtKt.getFullName(Reflection.getOrCreateKotlinClass(AppTheme.class)) + "'";
                    throw sneakyThrow(new DefinitionParameterException(message));
                }
                AppTheme appTheme = (AppTheme) appThemeValue;
                return new GalleryUiState(screenType, appTheme, mainNavigator2);
            case 28:
                Scope scope17 = (Scope) obj;
                ParametersHolder parameters17 = (ParametersHolder) obj2;
                scope17.getClass();
                parameters17.getClass();
                return new FeedSourceFactory((RemoteSourceLoader) scope17.get(Reflection.getOrCreateKotlinClass(RemoteSourceLoader.class), null, null), (FeedSettings) scope17.get(Reflection.getOrCreateKotlinClass(FeedSettings.class), null, null));
            default:
                // Builds a FeedProvider from seven dependencies resolved from the scope.
                Scope scope18 = (Scope) obj;
                ParametersHolder parameters18 = (ParametersHolder) obj2;
                scope18.getClass();
                parameters18.getClass();
                return new FeedProvider((Provider4) scope18.get(Reflection.getOrCreateKotlinClass(Provider4.class), null, null), (AdvertSource) scope18.get(Reflection.getOrCreateKotlinClass(AdvertSource.class), null, null), (FontProvider) scope18.get(Reflection.getOrCreateKotlinClass(FontProvider.class), null, null), (FeedSettings) scope18.get(Reflection.getOrCreateKotlinClass(FeedSettings.class), null, null), (StreamHolder) scope18.get(Reflection.getOrCreateKotlinClass(StreamHolder.class), null, null), (AnalyticsCidProvider) scope18.get(Reflection.getOrCreateKotlinClass(AnalyticsCidProvider.class), null, null), (SessionHolder) scope18.get(Reflection.getOrCreateKotlinClass(SessionHolder.class), null, null));
        }
    }

    // Throws a checked exception from a method that does not declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the Throwable is thrown as it is. The
        // RuntimeException return type lets callers write throw sneakyThrow(...), which tells the
        // compiler that the branch ends there.
        throw (T) thrown;
    }
}
