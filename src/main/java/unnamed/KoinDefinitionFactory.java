/*
 * Serves as a Koin definition body. Given a scope and parameters, it builds or looks up one
 * object, chosen by the kind byte. Most branches resolve their dependencies with scope.get by
 * Kotlin class and pass them to a constructor, so each of those types must be defined in the
 * reachable Koin graph or the lookup throws. Each call runs its branch again, so whether the
 * caller gets a new or shared object depends on the branch and on how Koin caches the definition.
 * Any throwable, including checked exceptions, leaves unchanged through rethrow.
 */
package unnamed;
import ru.renritec.core.ResourcesProvider;

import android.app.Application;
import android.content.Context;

import com.misavel.prevention.R5;

import java.text.SimpleDateFormat;

import org.koin.core.error.NoDefinitionFoundException;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;
import kotlin.jvm.internal.Reflection;

public final class KoinDefinitionFactory implements TwoArgFunction {
    /**
     * Selects the branch in invoke. Values 0 to 28 have their own case, and every other value
     * returns the AuthPresenter lookup.
     */
    public final byte kind;

    public KoinDefinitionFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        try {
            byte kind = this.kind;
            // Used only by case 12; it stays null unless a shared registry is found there.
            SessionController5 session = null;
            Scope scope = (Scope) o;
            ParametersHolder parameters = (ParametersHolder) o1;
            switch (kind) {
                case 0:
                    // Cases 0 to 4 hand the same scope and parameters to R5 and return whatever it
                    // gives.
                    return R5.a(scope, parameters);
                case 1:
                    return R5.b(scope, parameters);
                case 2:
                    return R5.c(scope, parameters);
                case 3:
                    return R5.d(scope, parameters);
                case 4:
                    return R5.e(scope, parameters);
                case 5:
                    {
                        // Case 5 passes the whole scope to Track and resolves nothing itself.
                        return new Track(scope);
                    }
                case 6:
                    {
                        TaskScope taskScope = (TaskScope) scope.get(Reflection.getOrCreateKotlinClass(TaskScope.class), null, null);
                        PreferenceKeys preferenceKeys = (PreferenceKeys) scope.get(Reflection.getOrCreateKotlinClass(PreferenceKeys.class), null, null);
                        // Only the int code of the metrics source is passed on. It is read once
                        // here, so the checker keeps that number rather than the source.
                        int code = ((MetricsSource) scope.get(Reflection.getOrCreateKotlinClass(MetricsSource.class), null, null)).getCode();
                        return new InstallStateChecker(taskScope, preferenceKeys, code);
                    }
                case 7:
                    {
                        // Case 7 returns the same shared instance on every call.
                        return NetworkMonitor2.INSTANCE;
                    }
                case 8:
                    {
                        MediaMetadata2 metadata = (MediaMetadata2) scope.get(Reflection.getOrCreateKotlinClass(MediaMetadata2.class), null, null);
                        Context context;
                        // Koin throws NoDefinitionFoundException when no Application is
                        // registered. It is replaced with a message telling the setup to call
                        // androidContext().
                        try {
                            context = (Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
                        } catch (NoDefinitionFoundException e) {
                            throw new ResolutionException((byte) 4,
                                    "Can't resolve Application instance. Please use androidContext() function in your KoinApplication configuration.");
                        }
                        String source = metadata.getSource();
                        String deviceId = DeviceIdProvider.get();
                        // getPackageInfo can throw the checked
                        // PackageManager.NameNotFoundException, which the outer catch passes on
                        // unchanged.
                        String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                        // Produces source(deviceId)-version. For example, source src, id 42 and
                        // version 1.0 give src(42)-1.0, and a null versionName leaves the text
                        // ending in a dash.
                        return source + "(" + deviceId + ")-" + (versionName == null ? "" : versionName);
                    }
                case 9:
                    {
                        // Case 9 returns only the url string of the resolved SourceUrlHolder.
                        return ((SourceUrlHolder) scope.get(Reflection.getOrCreateKotlinClass(SourceUrlHolder.class), null, null)).url;
                    }
                case 10:
                    {
                        // Case 10 returns the author reported by the resolved metadata.
                        return ((MediaMetadata2) scope.get(Reflection.getOrCreateKotlinClass(MediaMetadata2.class), null, null)).getAuthor();
                    }
                case 11:
                    {
                        ScopeLambda lambda = new ScopeLambda(scope, (byte) 14);
                        // The provider gets the scope only through a ScopeLambda of kind 14;
                        // nothing is resolved in this branch.
                        return new ServiceProvider(lambda);
                    }
                case 12:
                    {
                        TaskScope taskScope = (TaskScope) scope.get(Reflection.getOrCreateKotlinClass(TaskScope.class), null, null);
                        ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider settings = (ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider) scope.get(Reflection.getOrCreateKotlinClass(ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider.class), null, null);
                        RemoteSourceLoader loader = (RemoteSourceLoader) scope.get(Reflection.getOrCreateKotlinClass(RemoteSourceLoader.class), null, null);
                        AuthStateProvider authHolder = (AuthStateProvider) scope.get(Reflection.getOrCreateKotlinClass(AuthStateProvider.class), null, null);
                        String baseUrl = settings.getRenritecHost();
                        // The API is built from the shared registry's root scope, not from the
                        // scope passed in, so that container must already exist.
                        ContextAware registry = BundleCodec.sharedRegistry;
                        if (registry != null) {
                            FuturePlaylistApi api = (FuturePlaylistApi) ((ServiceFactory) ((Scope) registry.container.rootScope)
                                    .get(Reflection.getOrCreateKotlinClass(ServiceFactory.class), null, null)).build(baseUrl, loader)
                                    .create(FuturePlaylistApi.class);
                            VideoRepository repository = new VideoRepository(api);
                            // The path is appended as is, so the host must end with a slash to
                            // give a well-formed address; host/ becomes
                            // host/api/playlist/future/list/.
                            String url = baseUrl.concat("api/playlist/future/list/");
                            ItemKey itemKey = new ItemKey(url, repository);
                            session = new SessionController5(taskScope, repository, itemKey, authHolder);
                        } else {
                            // Without a registry, no session is built and the helper gets the
                            // not-started message; session is still null on this path.
                            Ownable.throwIllegalStateMessage("KoinApplication has not been started");
                        }
                        return session;
                    }
                case 13:
                    {
                        // Case 13 passes the resolved loader and host provider to
                        // CompatHelpers.createItemScope.
                        return CompatHelpers.createItemScope((RemoteSourceLoader) scope.get(Reflection.getOrCreateKotlinClass(RemoteSourceLoader.class), null, null),
                                (ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider) scope.get(Reflection.getOrCreateKotlinClass(ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider.class), null, null));
                    }
                case 14:
                    {
                        return new AppInfo();
                    }
                case 15:
                    {
                        Object defaultKey = PreferenceKeys.DEFAULT;
                        String name = ((MetricsSource) scope.get(Reflection.getOrCreateKotlinClass(MetricsSource.class), null, null)).getName();
                        FontCache fontCache = (FontCache) scope.get(Reflection.getOrCreateKotlinClass(FontCache.class), null, null);
                        // The preference keys are built from the font cache and the name of the
                        // metrics source.
                        return new PreferenceKeys(fontCache, name);
                    }
                case 16:
                    {
                        // The ContextHolder is cast to DependencyHolder to read its scheduler
                        // value, so the registered instance must be of that type or a
                        // ClassCastException propagates.
                        String value = ((DependencyHolder) (ContextHolder) scope.get(Reflection.getOrCreateKotlinClass(ContextHolder.class), null, null)).scheduler.value;
                        StateHolder stateHolder = (StateHolder) scope.get(Reflection.getOrCreateKotlinClass(StateHolder.class), null, null);
                        AnalyticsDelegate delegate = (AnalyticsDelegate) scope.get(Reflection.getOrCreateKotlinClass(AnalyticsDelegate.class), null, null);
                        return new CrashlyticsLogger(stateHolder, delegate, value);
                    }
                case 17:
                    {
                        Context context = (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
                        return new AnalyticsLogger(context);
                    }
                case 18:
                    {
                        AnalyticsLogger logger = (AnalyticsLogger) scope.get(Reflection.getOrCreateKotlinClass(AnalyticsLogger.class), null, null);
                        AnalyticsDelegate delegate = (AnalyticsDelegate) scope.get(Reflection.getOrCreateKotlinClass(AnalyticsDelegate.class), null, null);
                        // The feature flag is read once, and only its value is handed to the
                        // reporter. A null flag value would throw NullPointerException when it is
                        // unboxed.
                        boolean booleanValue = (Boolean) ((Provider4) (BannerStore) scope.get(Reflection.getOrCreateKotlinClass(BannerStore.class), null, null))
                                .getValue(FeatureFlag.ANDROID_TV_SENDING_BIG_IMAGE_INFO_TO_ANALYTICS);
                        return new ImageInfoReporter(logger, delegate, booleanValue);
                    }
                case 19:
                    {
                        Object defaultValue = MemoryStateReporter.DEFAULT;
                        AnalyticsDelegate delegate = (AnalyticsDelegate) scope.get(Reflection.getOrCreateKotlinClass(AnalyticsDelegate.class), null, null);
                        MemoryInfoSource memoryInfoSource = (MemoryInfoSource) scope.get(Reflection.getOrCreateKotlinClass(MemoryInfoSource.class), null, null);
                        BannerStore bannerStore = (BannerStore) scope.get(Reflection.getOrCreateKotlinClass(BannerStore.class), null, null);
                        // Case 19 builds the memory reporter from three resolved dependencies: the
                        // analytics delegate, the memory info source and the banner store.
                        return new MemoryStateReporter(delegate, memoryInfoSource, bannerStore);
                    }
                case 20:
                    {
                        SourceUrlHolder urlHolder = (SourceUrlHolder) scope.get(Reflection.getOrCreateKotlinClass(SourceUrlHolder.class), null, null);
                        MediaMetadata2 metadata = (MediaMetadata2) scope.get(Reflection.getOrCreateKotlinClass(MediaMetadata2.class), null, null);
                        String url = urlHolder.url;
                        // ensureLoaded is run on the metadata before the entry is made. The entry
                        // itself takes only the url, the fixed api/ prefix and HTTPS.
                        metadata.ensureLoaded();
                        UrlScheme scheme = UrlScheme.HTTPS;
                        return new DescriptorEntry(url, "api/", scheme);
                    }
                case 21:
                    {
                        return new AnalyticsContextWrapper(scope);
                    }
                case 22:
                    {
                        // Returns the object registered under the AuthManager class, typed as an
                        // AuthStateProvider.
                        return (AuthStateProvider) scope.get(Reflection.getOrCreateKotlinClass(ru.renritec.rutubecore.manager.auth.AuthManager.class), null, null);
                    }
                case 23:
                    {
                        return new EventQueue();
                    }
                case 24:
                    {
                        ResourcesProvider resourceProvider = (ResourcesProvider) scope.get(Reflection.getOrCreateKotlinClass(ResourcesProvider.class), null, null);
                        // Case 24 builds the error messages from the resolved resources provider.
                        return new RuPassErrorMessages(resourceProvider);
                    }
                case 25:
                    {
                        return new Callback3();
                    }
                case 26:
                    {
                        return Objects2.createDefault(null, 3);
                    }
                case 27:
                    {
                        JsonBuilder builder = new JsonBuilder();
                        // Building a SimpleDateFormat here only checks that the pattern is valid;
                        // the instance is thrown away and the builder gets the pattern string.
                        try {
                            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                        } catch (IllegalArgumentException e) {
                            throw new IllegalArgumentException("The date pattern 'yyyy-MM-dd'T'HH:mm:ss' is not valid",
                                    e);
                        }
                        builder.datePattern = "yyyy-MM-dd'T'HH:mm:ss";
                        return builder.create();
                    }
                case 28:
                    {
                        Context3 context = (Context3) scope.get(Reflection.getOrCreateKotlinClass(Context3.class), null, null);
                        Callback3 callback = (Callback3) scope.get(Reflection.getOrCreateKotlinClass(Callback3.class), null, null);
                        RequestFactory2 requestFactory = (RequestFactory2) scope.get(Reflection.getOrCreateKotlinClass(RequestFactory2.class), null, null);
                        Logger4 logger = (Logger4) scope.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null);
                        // Case 28 resolves four dependencies, in this order, for the config
                        // subscriber.
                        return new ConfigSubscriber(context, callback, requestFactory, logger);
                    }
                default:
                    {
                        // Any kind outside 0 to 28 resolves the AuthPresenter definition and
                        // returns it as a PresenterContract.
                        return (PresenterContract) scope.get(Reflection.getOrCreateKotlinClass(AuthPresenter.class), null, null);
                    }
            }
        } catch (Throwable thrown) {
            // The throw keyword lets this path end without a return value; rethrow itself throws
            // the original throwable before anything is returned.
            throw rethrow(thrown);
        }
    }

    // Passes checked exceptions through without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException. Erasure turns this cast into a plain
        // throw at runtime, so the throwable is never wrapped.
        throw (T) thrown;
    }
}
