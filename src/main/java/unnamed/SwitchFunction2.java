/*
 * Packs many unrelated two-argument functions into one class and picks the behaviour by the caseId
 * byte fixed at construction; each case casts both arguments to the types it expects. Cases 0 to 3
 * are composable bodies, and case 4 merges a coroutine context element. Cases 5 to 9 and 23 to 25
 * extract keys or saved values. Cases 10 to 16 are Koin factory definitions that resolve their
 * inputs from the scope. Cases 21 and 22 compute retry delays, case 26 saves navigation controller
 * state into a Bundle, and cases 27 onward forward intrinsic measurements. Passing the wrong
 * argument type for the chosen case fails with ClassCastException.
 */
package unnamed;
import kotlin.coroutines.CoroutineContext;
import androidx.navigation.NavBackStackEntry;
import androidx.work.BackoffPolicy;
import okhttp3.OkHttpClient;
import kotlin.coroutines.CombinedContext;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;

import android.os.Bundle;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.koin.core.error.DefinitionParameterException;

import ru.ralveto.sdk.GidSdk;
import ru.ralveto.sdk.lite.GidSdkLiteExtensionsKt;
import ru.renritec.rutubeapi.wrapper.NetworkResponseAdapterFactory;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.StringQualifier;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import androidx.compose.ui.layout.IntrinsicMeasureScope;
import androidx.core.os.BundleKt;
import kotlin.Pair;

public final class SwitchFunction2 implements SuspendFunction2 {
    public final byte caseId;

    public SwitchFunction2(byte caseId) {
        this.caseId = caseId;
    }

    /**
     * This constructor always selects case 21 (0x15), the retry backoff delay.
     */
    public SwitchFunction2(BundleCodec runtime) {
        this.caseId = 0x15;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.caseId) {
            case 0: {
                Composer composer = (Composer) arg1;
                int changed = (Integer) arg2;
                // Only the low two bits of changed decide whether to skip: shouldExecute gets
                // false only when they equal 2. For example, changed 6 gives flags 2. Tracing
                // calls run only while a trace is in progress.
                int flags = changed & 3;
                if (!((ComposerImpl) composer).shouldExecute(flags != 2, changed & 1)) {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                else {
                    if (ComposeTracer.isTraceInProgress())
                        ComposeTracer.traceEventStart("androidx.compose.material.ComposableSingletons$ScaffoldKt.lambda$-1341284559.<anonymous> (Scaffold.kt:310)");
                    if (ComposeTracer.isTraceInProgress())
                        ComposeTracer.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer2 = (Composer) arg1;
                int changed2 = (Integer) arg2;
                int flags = changed2 & 3;
                // Same skip rule as case 0; this body emits nothing between the trace markers.
                if (!((ComposerImpl) composer2).shouldExecute(flags != 2, changed2 & 1)) {
                    ((ComposerImpl) composer2).skipToGroupEnd();
                }
                else {
                    if (ComposeTracer.isTraceInProgress())
                        ComposeTracer.traceEventStart("ru.renritec.speechrecognition.tv.internal.ComposableSingletons$SpeechRecognitionFragmentKt.lambda$-878762001.<anonymous> (SpeechRecognitionFragment.kt:29)");
                    if (ComposeTracer.isTraceInProgress())
                        ComposeTracer.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer3 = (Composer) arg1;
                int changed3 = (Integer) arg2;
                int flags = changed3 & 3;
                // Same skip rule; of the first four cases, only this one calls a screen,
                // StatusCheckScreen, passing 0 and the composer.
                if (!((ComposerImpl) composer3).shouldExecute(flags != 2, changed3 & 1)) {
                    ((ComposerImpl) composer3).skipToGroupEnd();
                }
                else {
                    if (ComposeTracer.isTraceInProgress())
                        ComposeTracer.traceEventStart("ru.renritec.tv.feature.payment.statuscheck.presentation.ComposableSingletons$StatusCheckFragmentKt.lambda$-577472551.<anonymous> (StatusCheckFragment.kt:29)");
                    UiHelpers3.StatusCheckScreen(0, ((ComposerImpl) composer3));
                    if (ComposeTracer.isTraceInProgress())
                        ComposeTracer.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer5 = (Composer) arg1;
                int changed5 = (Integer) arg2;
                int flags = changed5 & 3;
                // Same skip rule and empty body as case 1.
                if (!((ComposerImpl) composer5).shouldExecute(flags != 2, changed5 & 1)) {
                    ((ComposerImpl) composer5).skipToGroupEnd();
                }
                else {
                    if (ComposeTracer.isTraceInProgress())
                        ComposeTracer.traceEventStart("ru.renritec.communicationpopup.main.presentation.ComposableSingletons$UserCommunicationDialogKt.lambda$-1405530588.<anonymous> (UserCommunicationDialog.kt:58)");
                    if (ComposeTracer.isTraceInProgress())
                        ComposeTracer.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                // arg1 is the accumulated context and arg2 is the element to add to it.
                CoroutineContext2 context3 = (CoroutineContext2) arg1;
                EventItem element2 = (EventItem) arg2;
                Object contextContainer;
                context3.getClass();
                element2.getClass();
                // Any element with the same key is removed first, so the new element replaces it
                // instead of being duplicated; if nothing remains, the element alone is the
                // result.
                CoroutineContext2 remaining = context3.minusKey(element2.getKey());
                // Example: adding B to a context holding A and the LockObject.KEY element K. B's
                // key is absent, so the remainder is {A, K}; K is split out, the rest is {A}, and
                // the result combines K with B and A.
                if (remaining != EmptyCoroutineContext.INSTANCE) {
                    LockObject interceptorKey = LockObject.KEY;
                    // An element found under LockObject.KEY is split out of the remainder and
                    // combined on its own at the outer level, so it is not nested among the other
                    // elements. When it was the only element left, just it and the new element are
                    // combined.
                    CoroutineContext interceptor = (CoroutineContext) remaining.get(interceptorKey);
                    if (interceptor == null) {
                        contextContainer = new CombinedContext(element2, remaining);
                    }
                    else {
                        CoroutineContext2 rest = remaining.minusKey(interceptorKey);
                        contextContainer = rest == EmptyCoroutineContext.INSTANCE ? new CombinedContext(interceptor, element2) : new CombinedContext(interceptor, new CombinedContext(element2, rest));
                    }
                }
                else {
                    contextContainer = element2;
                }
                return contextContainer;
            }
            case 5: {
                // List key function: the index is not part of the key, so an item keeps its key
                // when it moves. The item's videoId is returned after a null check.
                int index = (Integer) arg1;
                VideoViewData item = (VideoViewData) arg2;
                item.getClass();
                return item.videoId;
            }
            case 6: {
                // Same videoId key as case 5.
                int index = (Integer) arg1;
                VideoViewData item = (VideoViewData) arg2;
                item.getClass();
                return item.videoId;
            }
            case 7: {
                int index = (Integer) arg1;
                // Returns the Integer item itself as its key.
                Integer value = (Integer) arg2;
                value.getClass();
                return value;
            }
            case 8: {
                int index = (Integer) arg1;
                // Same videoId key as case 5.
                VideoViewData item = (VideoViewData) arg2;
                item.getClass();
                return item.videoId;
            }
            case 9: {
                ScopeOwner owner = (ScopeOwner) arg1;
                ActivitySettingsHolder holder = (ActivitySettingsHolder) arg2;
                // Reads the current DrawerStateValue from the holder's selected drawer state.
                return (DrawerStateValue) ((StateValue) holder.drawerState.selected).getValue();
            }
            case 10: {
                Scope scope = (Scope) arg1;
                ParametersHolder parameters;
                parameters = (ParametersHolder) arg2;
                scope.getClass();
                parameters.getClass();
                // The host string qualified "HOST" is injected lazily and read only when the base
                // URL is built below.
                Lazy baseUrl3 = org.koin.java.KoinJavaComponent.inject(String.class, new StringQualifier("HOST"));
                // Each call of this case builds a new OkHttp client and a new service builder.
                OkHttpClientBuilder builder = new OkHttpClientBuilder();
                ru.renritec.multiplatform.core.networkclient.sslerrorlogging.SslErrorLoggingInterceptor sslInterceptor = new ru.renritec.multiplatform.core.networkclient.sslerrorlogging.SslErrorLoggingInterceptor();
                ArrayList interceptors = builder.interceptors;
                // OkHttp runs interceptors in list order, so the SSL error logging interceptor
                // runs before the RetryInterceptor resolved from the scope.
                interceptors.add(sslInterceptor);
                interceptors.add((RetryInterceptor) scope.get(Reflection.getOrCreateKotlinClass(RetryInterceptor.class), null, null));
                OkHttpClient client2 = new OkHttpClient(builder);
                ConverterFactory factory5 = (ConverterFactory) scope.get(Reflection.getOrCreateKotlinClass(ConverterFactory.class), null, null);
                RetrofitBuilder retrofitBuilder = new RetrofitBuilder((byte) 7);
                Set emptySet;
                emptySet = EmptySetHolder.EMPTY;
                // The base URL is built from the HTTPS scheme and the injected host.
                retrofitBuilder.setBaseUrl(Objects2.buildUrl(UrlScheme.HTTPS, (String) baseUrl3.getValue()));
                retrofitBuilder.client = client2;
                // Responses pass through NetworkResponseAdapterFactory as the call adapter and
                // through a converter made from the scope's ConverterFactory.
                NetworkResponseAdapterFactory adapter3 = new NetworkResponseAdapterFactory();
                ((ArrayList) retrofitBuilder.callAdapterFactories).add(adapter3);
                retrofitBuilder.addConverterFactory(ConverterFactories.create(factory5));
                Object service = retrofitBuilder.build().create(FeedbackApi.class);
                // The null check on the created FeedbackApi implementation fails fast before the
                // cast.
                service.getClass();
                return (FeedbackApi) service;
            }
            case 11: {
                Scope scope = (Scope) arg1;
                ParametersHolder parameters;
                parameters = (ParametersHolder) arg2;
                scope.getClass();
                parameters.getClass();
                KClass authStorageKey = Reflection.getOrCreateKotlinClass(AuthStorage.class);
                // AuthStorage must come from the definition parameters, not from the scope;
                // without it, a DefinitionParameterException naming the type's full name is
                // thrown.
                Object authStorageValue = parameters.getOrNull(authStorageKey);
                if (authStorageValue == null)
                    throw new DefinitionParameterException("No value found for type '" + (String) org.koin.ext.KClassExtKt.getFullName(authStorageKey) + "'");
                AuthStorage authStorage = (AuthStorage) authStorageValue;
                ConfigProvider configProvider = (ConfigProvider) scope.get(Reflection.getOrCreateKotlinClass(ConfigProvider.class), null, null);
                SessionStore sessionStore = (SessionStore) scope.get(Reflection.getOrCreateKotlinClass(SessionStore.class), null, null);
                SessionHolder sessionHolder = (SessionHolder) scope.get(Reflection.getOrCreateKotlinClass(SessionHolder.class), null, null);
                AuthStateProvider authHolder = (AuthStateProvider) scope.get(Reflection.getOrCreateKotlinClass(AuthStateProvider.class), null, null);
                // TokenProvider is looked up with find; the other dependencies use get with no
                // qualifier or parameters.
                TokenProvider tokenProvider = (TokenProvider) scope.find(Reflection.getOrCreateKotlinClass(TokenProvider.class));
                TimeProvider timeProvider = (TimeProvider) scope.get(Reflection.getOrCreateKotlinClass(TimeProvider.class), null, null);
                return new AccountRepository(authStorage, configProvider, sessionStore, sessionHolder, authHolder, tokenProvider, timeProvider);
            }
            case 12: {
                Scope scope = (Scope) arg1;
                ParametersHolder parameters = (ParametersHolder) arg2;
                scope.getClass();
                parameters.getClass();
                // Builds the repository on the FeedbackApi resolved from the same scope.
                FeedbackApi feedbackApi = (FeedbackApi) scope.get(Reflection.getOrCreateKotlinClass(FeedbackApi.class), null, null);
                return new FeedbackRepository(feedbackApi);
            }
            case 13: {
                Scope scope = (Scope) arg1;
                ParametersHolder parameters = (ParametersHolder) arg2;
                scope.getClass();
                parameters.getClass();
                // Cases 13 to 15 build a new instance on each call, after null checks on both
                // arguments.
                return new RetryableError();
            }
            case 14: {
                Scope scope = (Scope) arg1;
                ParametersHolder parameters = (ParametersHolder) arg2;
                scope.getClass();
                parameters.getClass();
                return new SessionStore();
            }
            case 15: {
                Scope scope = (Scope) arg1;
                ParametersHolder parameters = (ParametersHolder) arg2;
                scope.getClass();
                parameters.getClass();
                return new IoKt((byte) 0);
            }
            case 16: {
                Scope scope = (Scope) arg1;
                ParametersHolder parameters = (ParametersHolder) arg2;
                scope.getClass();
                parameters.getClass();
                FeedbackRepository feedbackRepository;
                feedbackRepository = (FeedbackRepository) scope.get(Reflection.getOrCreateKotlinClass(FeedbackRepository.class), null, null);
                PlatformSource platformSource;
                platformSource = (PlatformSource) scope.get(Reflection.getOrCreateKotlinClass(PlatformSource.class), null, null);
                StringQualifier platformQualifier = new StringQualifier("PLATFORM");
                // The platform name is the String registered under the "PLATFORM" qualifier; it is
                // passed to the use case with the repository and the platform source.
                String platform = (String) scope.get(Reflection.getOrCreateKotlinClass(String.class), platformQualifier, null);
                return new FeedbackSendUseCase(feedbackRepository, platformSource, platform);
            }
            case 17:
                // Cases 17 to 19 pass the Boolean and Throwable pair unchanged to static SDK
                // methods and return their results.
                return GidSdk.n((Boolean) arg1, (Throwable) arg2);
            case 18:
                return GidSdk.s((Boolean) arg1, (Throwable) arg2);
            case 19:
                return GidSdkLiteExtensionsKt.f((Boolean) arg1, (Throwable) arg2);
            case 20: {
                StateOwner owner = (StateOwner) arg1;
                Session session = (Session) arg2;
                owner.getClass();
                // Only checks that both arguments are non-null, then returns Unit.
                session.getClass();
                return Unit.INSTANCE;
            }
            case 21: {
                RetryPolicy policy = (RetryPolicy) arg1;
                int attempt = (Integer) arg2;
                policy.getClass();
                // exponential backoff capped at one minute, plus up to one second of jitter
                double delay = 1000.0 * Math.pow(2.0, attempt - 1);
                // Worked values: attempt 1 gives 1000, attempt 3 gives 4000, attempt 7 gives 64000
                // capped to 60000, and attempt 0 gives 500. For very large attempts the cast from
                // double to long saturates, and the cap still yields 60000.
                long base = Math.min((long) delay, 60000);
                return base + AbstractRandom.implementation.nextLongBound(1000);
            }
            case 22: {
                BackoffPolicy backoffPolicy = (BackoffPolicy) arg1;
                Integer attempt = (Integer) arg2;
                attempt.getClass();
                // Returns a WeightEntry of 1 for every attempt; the attempt is only null-checked.
                return new WeightEntry(1L);
            }
            case 23: {
                ScopeOwner owner = (ScopeOwner) arg1;
                BoundsHolder holder = (BoundsHolder) arg2;
                // Cases 23 and 24 return the bounds as a two-element list, minimum first.
                Integer[] bounds = {holder.bounds.min(), holder.bounds.max()};
                return DelayHelper2.asList(bounds);
            }
            case 24: {
                ScopeOwner owner = (ScopeOwner) arg1;
                KeyState keyState = (KeyState) arg2;
                Integer[] bounds = {keyState.bounds.min(), keyState.bounds.max()};
                return DelayHelper2.asList(bounds);
            }
            case 25: {
                ScopeOwner globals = (ScopeOwner) arg1;
                Map states = ((SaveableStateHolder) arg2).consumeAll();
                // An empty map becomes null, so nothing is saved when no state was collected.
                return !states.isEmpty() ? states : null;
            }
            case 26: {
                ScopeOwner navigationSaveableStateProvider6 = (ScopeOwner) arg1;
                ActivityNavigationHolder activityNav1 = (ActivityNavigationHolder) arg2;
                // Saves the navigator's state into one Bundle that is created lazily: each section
                // below creates navigatorState1 only when it has data, so a navigator with nothing
                // to save returns null.
                LinkedHashMap javaClass = activityNav1.navigator.savedStates;
                SlidingBuffer sel_1 = activityNav1.navigator.backStack;
                LinkedHashMap regexOptions1 = activityNav1.navigator.backStackIds;
                ArrayList navigatorNames = new ArrayList();
                Bundle bundle12 = BundleKt.bundleOf((Pair[]) Arrays.copyOf(new Pair[0], 0));
                for (Map.Entry providerEntry : (Set<Map.Entry>) MapUtils2.asMap(activityNav1.navigator.providers.map).entrySet()) {
                    String provider27 = (String) providerEntry.getKey();
                    ((BackStackNavigator) providerEntry.getValue()).getClass();
                }
                Bundle navigatorState1 = null;
                if (!navigatorNames.isEmpty()) {
                    navigatorState1 = BundleKt.bundleOf((Pair[]) Arrays.copyOf(new Pair[0], 0));
                    bundle12.putStringArrayList("android-support-nav:controller:navigatorState:names", ViewUtils.toArrayList(navigatorNames));
                    navigatorState1.putBundle("android-support-nav:controller:navigatorState", bundle12);
                }
                if (!sel_1.isEmpty()) {
                    if (navigatorState1 == null)
                        navigatorState1 = BundleKt.bundleOf((Pair[]) Arrays.copyOf(new Pair[0], 0));
                    ArrayList bundle212 = new ArrayList();
                    // Each back stack entry becomes a bundle holding its id, its destination id,
                    // its arguments and the state written by its savedStateController. Null
                    // arguments are stored as an empty bundle, so the key is always present.
                    for (NavBackStackEntry backStackEntry : (Iterable<NavBackStackEntry>) sel_1) {
                        backStackEntry.getClass();
                        int destinationId = backStackEntry.getDestination().getId();
                        String id = backStackEntry.getId();
                        NavEntryImpl entryImpl = backStackEntry.impl;
                        // performSave writes into a fresh bundle for each entry, so entries never
                        // share a saved-state bundle.
                        Bundle args2 = entryImpl.getArguments();
                        Bundle savedState3 = BundleKt.bundleOf((Pair[]) Arrays.copyOf(new Pair[0], 0));
                        entryImpl.savedStateController.performSave(savedState3);
                        Bundle bundle2 = BundleKt.bundleOf((Pair[]) Arrays.copyOf(new Pair[0], 0));
                        bundle2.putString("nav-entry-state:id", id);
                        bundle2.putInt("nav-entry-state:destination-id", destinationId);
                        if (args2 == null)
                            args2 = BundleKt.bundleOf((Pair[]) Arrays.copyOf(new Pair[0], 0));
                        bundle2.putBundle("nav-entry-state:args", args2);
                        bundle2.putBundle("nav-entry-state:saved-state", savedState3);
                        bundle212.add(bundle2);
                    }
                    navigatorState1.putParcelableArrayList("android-support-nav:controller:backStack", ViewUtils.toArrayList(bundle212));
                }
                if (!regexOptions1.isEmpty()) {
                    if (navigatorState1 == null)
                        navigatorState1 = BundleKt.bundleOf((Pair[]) Arrays.copyOf(new Pair[0], 0));
                    // Destination ids and back stack ids are stored as two parallel arrays in map
                    // order. A null id becomes an empty string so the indexes stay aligned; for
                    // example, {5→"a", 9→null} gives [5, 9] and ["a", ""].
                    int[] ints = new int[regexOptions1.size()];
                    ArrayList regexOptionsStringList = new ArrayList();
                    int idsIndex = 0;
                    for (Map.Entry ent2 : (Set<Map.Entry>) regexOptions1.entrySet()) {
                        int keyId = ((Number) ent2.getKey()).intValue();
                        String id2 = (String) ent2.getValue();
                        // idsIndex is incremented first, so nextIndex is the position of the
                        // current entry, starting at 0.
                        int nextIndex = ++idsIndex - 1;
                        int val2 = keyId;
                        int i2 = nextIndex;
                        String finalId2 = id2;
                        boolean id2Str = finalId2 != null;
                        ints[i2] = val2;
                        if (id2Str)
                            id2 = finalId2;
                        else
                            id2 = "";
                        regexOptionsStringList.add(id2);
                    }
                    navigatorState1.putIntArray("android-support-nav:controller:backStackDestIds", ints);
                    navigatorState1.putStringArrayList("android-support-nav:controller:backStackIds", ViewUtils.toArrayList(regexOptionsStringList));
                }
                if (!javaClass.isEmpty()) {
                    if (navigatorState1 == null)
                        navigatorState1 = BundleKt.bundleOf((Pair[]) Arrays.copyOf(new Pair[0], 0));
                    ArrayList arrayList6 = new ArrayList();
                    // Each saved back stack is stored under its key appended to the
                    // backStackStates prefix. The list of keys goes under the bare prefix, so each
                    // list can be found again.
                    for (Map.Entry provider2 : (Set<Map.Entry>) javaClass.entrySet()) {
                        String backStackKey = (String) provider2.getKey();
                        AbstractList backStackStates = (SlidingBuffer) provider2.getValue();
                        arrayList6.add(backStackKey);
                        ArrayList list7 = new ArrayList();
                        for (BackStackStateItem bundles : (AbstractList<BackStackStateItem>) backStackStates) {
                            NavEntryState entryState1 = bundles.entry;
                            Bundle bundle = BundleKt.bundleOf((Pair[]) Arrays.copyOf(new Pair[0], 0));
                            bundle.putString("nav-entry-state:id", (String) entryState1.id);
                            bundle.putInt("nav-entry-state:destination-id", entryState1.destinationId);
                            Bundle args = (Bundle) entryState1.args;
                            if (args == null)
                                args = BundleKt.bundleOf((Pair[]) Arrays.copyOf(new Pair[0], 0));
                            bundle.putBundle("nav-entry-state:args", args);
                            // The saved-state bundle is stored as it is, possibly null, while null
                            // args become an empty bundle.
                            bundle.putBundle("nav-entry-state:saved-state", (Bundle) entryState1.savedState);
                            list7.add(bundle);
                        }
                        String backStackStateList2 = "android-support-nav:controller:backStackStates:" + backStackKey;
                        navigatorState1.putParcelableArrayList(backStackStateList2, ViewUtils.toArrayList(list7));
                    }
                    navigatorState1.putStringArrayList("android-support-nav:controller:backStackStates", ViewUtils.toArrayList(arrayList6));
                }
                // deepLinkHandled is written only when ready is true, so a false value leaves the
                // key absent.
                if (activityNav1.ready) {
                    if (navigatorState1 == null)
                        navigatorState1 = BundleKt.bundleOf((Pair[]) Arrays.copyOf(new Pair[0], 0));
                    navigatorState1.putBoolean("android-support-nav:controller:deepLinkHandled", activityNav1.ready);
                }
                return navigatorState1;
            }
            case 27: {
                // Cases 27, 28 and the default pass the size to the scope's intrinsic measurement:
                // maximum height, maximum width, and minimum width for caseId 29 or any other
                // value not listed.
                IntrinsicMeasureScope measureScope = (IntrinsicMeasureScope) arg1;
                Integer size = (Integer) arg2;
                return measureScope.maxIntrinsicHeight(size);
            }
            case 28: {
                IntrinsicMeasureScope measureScope = (IntrinsicMeasureScope) arg1;
                Integer size = (Integer) arg2;
                return measureScope.maxIntrinsicWidth(size);
            }
            default: {
                IntrinsicMeasureScope measureScope = (IntrinsicMeasureScope) arg1;
                Integer size = (Integer) arg2;
                return measureScope.minIntrinsicWidth(size);
            }
        }
    }
}
