/*
 * A two-argument function that serves as a factory for dependency-injection definitions; the kind
 * byte given at construction picks one branch in invoke. Most branches treat the arguments as a
 * Koin Scope and a ParametersHolder and build their result from objects resolved in that scope.
 * Branches 4 and 5 instead take a Boolean and a Throwable and forward them to GidSdk callbacks.
 * Branches 12 to 28 and the default branch delegate whole construction to builder functions in
 * ServiceDefinitionsKt. The branches that build remote clients also read the global Koin
 * application, so they need Koin to be started.
 */
package unnamed;

import com.misavel.prevention.ServiceDefinitionsKt;

import java.util.List;

import ru.ralveto.sdk.GidSdk;
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.ImageUrl;
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatConfig;
import io.ktor.client.HttpClient;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;
import kotlin.jvm.internal.Reflection;
import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;
import org.koin.core.qualifier.StringQualifier;

public final class DiModuleFactory implements BinaryFunction {
   /**
    * Fixed at construction. Any value outside 0 to 28, including negative values, falls to the
    * default branch.
    */
   public final byte kind;

   public DiModuleFactory(byte kind) {
      this.kind = kind;
   }

   /**
    * In the branches that take a scope, the getClass call on params makes a null holder fail with
    * a NullPointerException, even in branches that never read the parameters.
    */
   @Override
   public final Object invoke(Object p1, Object p2) {
      byte kind = this.kind;
      Object result = null;
      Scope scope;
      ParametersHolder params;
      switch(kind) {
      case 0:
         scope = (Scope)p1;
         params = (ParametersHolder)p2;
         params.getClass();
         // Resolves the binding registered for CommunicationsViewModel and casts it to
         // CommunicationsService, so that instance must implement CommunicationsService or a
         // ClassCastException follows.
         return (CommunicationsService)scope.get(Reflection.getOrCreateKotlinClass(CommunicationsViewModel.class), null, null);
      case 1:
         scope = (Scope)p1;
         params = (ParametersHolder)p2;
         params.getClass();
         return new ScopedController(scope);
      case 2:
         scope = (Scope)p1;
         params = (ParametersHolder)p2;
         params.getClass();
         return new ConsentController(scope);
      case 3: {
         scope = (Scope)p1;
         params = (ParametersHolder)p2;
         params.getClass();
         // Builds the QR auth view model from thirteen dependencies. All of them come from the
         // given scope except AuthListener. AuthListener is resolved from the scope named
         // AUTH_SHARED_SCOPE_NAME, which getOrCreateScope returns if it exists and creates
         // otherwise.
         return new QrAuthViewModel((AuthSessionStore)scope.get(Reflection.getOrCreateKotlinClass(AuthSessionStore.class), null, null), (LazyServiceProvider)scope.get(Reflection.getOrCreateKotlinClass(LazyServiceProvider.class), null, null), (VisibilityOwner)scope.get(Reflection.getOrCreateKotlinClass(VisibilityOwner.class), null, null), (AuthTokenStore)scope.get(Reflection.getOrCreateKotlinClass(AuthTokenStore.class), null, null), (AnalyticsDelegate)scope.get(Reflection.getOrCreateKotlinClass(AnalyticsDelegate.class), null, null), (CommunicationsService)scope.get(Reflection.getOrCreateKotlinClass(CommunicationsService.class), null, null), (Context3)scope.get(Reflection.getOrCreateKotlinClass(Context3.class), null, null), (ScreenNavigator)scope.get(Reflection.getOrCreateKotlinClass(ScreenNavigator.class), null, null), (LinkOpener)scope.get(Reflection.getOrCreateKotlinClass(LinkOpener.class), null, null), (Notifier)scope.get(Reflection.getOrCreateKotlinClass(Notifier.class), null, null), (ru.renritec.core.ResourcesProvider)scope.get(Reflection.getOrCreateKotlinClass(ru.renritec.core.ResourcesProvider.class), null, null), (AuthListener)ContextFactory.getKoinApp().getOrCreateScope("AUTH_SHARED_SCOPE_NAME", new StringQualifier("AUTH_SHARED_SCOPE_NAME"), null).get(Reflection.getOrCreateKotlinClass(AuthListener.class), null, null), (AuthSettings)scope.get(Reflection.getOrCreateKotlinClass(AuthSettings.class), null, null));
      }
      case 4:
         // Here the arguments are a Boolean result and a Throwable rather than a scope and
         // parameters; both go straight to the SDK callback helper.
         return GidSdk.defaultCallbackResult((Boolean)p1, (Throwable)p2);
      case 5:
         return GidSdk.applyClientConfigCallback((Boolean)p1, (Throwable)p2);
      case 6: {
         scope = (Scope)p1;
         params = (ParametersHolder)p2;
         params.getClass();
         ActionDispatcher dispatcher = new ActionDispatcher((byte)20);
         return ResourceUtils.createJsonInstance(dispatcher);
      }
      case 7: {
         scope = (Scope)p1;
         params = (ParametersHolder)p2;
         params.getClass();
         SerializerBuilder builder = new SerializerBuilder();
         // The adapter is registered before build so that the built serializer uses
         // ImageUrlAdapter for ImageUrl values.
         builder.registerAdapter(ImageUrl.class, new ImageUrlAdapter());
         return builder.build();
      }
      case 8: {
         scope = (Scope)p1;
         params = (ParametersHolder)p2;
         params.getClass();
         // Takes the ServiceFactory from the root scope of the global Koin application, not from
         // the given scope. It creates a RemoteApi for the configured base URL with the scope's
         // HttpClient, then wraps it together with the banner store and auth state.
         HttpClient httpClient = (HttpClient)scope.get(Reflection.getOrCreateKotlinClass(HttpClient.class), null, null);
         ApiConfig config = (ApiConfig)scope.get(Reflection.getOrCreateKotlinClass(ApiConfig.class), null, null);
         BannerStore bannerStore = (BannerStore)scope.get(Reflection.getOrCreateKotlinClass(BannerStore.class), null, null);
         AuthStateProvider authHolder = (AuthStateProvider)scope.get(Reflection.getOrCreateKotlinClass(AuthStateProvider.class), null, null);
         String baseUrl = config.baseUrl;
         KoinApplication application = GlobalContext.INSTANCE.getKoinApplicationOrNull();
         if(application != null) {
            RemoteApi api = (RemoteApi)((ServiceFactory)application.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ServiceFactory.class), null, null)).forBaseUrl(baseUrl, httpClient).create(RemoteApi.class);
            RemoteApiClient client = new RemoteApiClient(api);
            result = new VideoProgressSource(client, bannerStore, authHolder);
         } else {
            // Reached when no global Koin application exists; result is still null at this point.
            ErrorThrower.throwIllegalState("KoinApplication has not been started");
         }

         return result;
      }
      case 9: {
         scope = (Scope)p1;
         params = (ParametersHolder)p2;
         params.getClass();
         HttpClient httpClient = (HttpClient)scope.get(Reflection.getOrCreateKotlinClass(HttpClient.class), null, null);
         ApiConfig config = (ApiConfig)scope.get(Reflection.getOrCreateKotlinClass(ApiConfig.class), null, null);
         AuthStateProvider authHolder = (AuthStateProvider)scope.get(Reflection.getOrCreateKotlinClass(AuthStateProvider.class), null, null);
         String baseUrl = config.baseUrl;
         KoinApplication application = GlobalContext.INSTANCE.getKoinApplicationOrNull();
         if(application != null) {
            // Builds the API the same way as the previous branch, but the loader receives no
            // BannerStore.
            RemoteApi api = (RemoteApi)((ServiceFactory)application.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ServiceFactory.class), null, null)).forBaseUrl(baseUrl, httpClient).create(RemoteApi.class);
            RemoteApiClient client = new RemoteApiClient(api);
            result = new ConditionalMapLoader(client, authHolder);
         } else {
            ErrorThrower.throwIllegalState("KoinApplication has not been started");
         }

         return result;
      }
      case 10: {
         scope = (Scope)p1;
         params = (ParametersHolder)p2;
         params.getClass();
         // Assembles a chat store from one ChatContext that several effect handlers share, five
         // reducers and five effect handlers in fixed list order, a preview factory built from the
         // preview config, and a fresh initial state.
         ChatDependencies deps = (ChatDependencies)scope.get(Reflection.getOrCreateKotlinClass(ChatDependencies.class), null, null);
         ChatContext chatContext = new ChatContext(deps.api, deps.settings);
         List reducers = DelayHelper2.listOf(new StateReducer[]{new ChatStateReducer((byte)2), new ChatStateReducer((byte)1), new ChatStateReducer(deps.authHolder), new ConfigStateReducer(deps.config, deps.authHolder), new ChatStateReducer((byte)3)});
         List handlers = DelayHelper2.listOf(new EffectHandler[]{new ChatEffectHandler(), new ConfigEffectHandler(deps.config, chatContext, deps.resources), new ChatEffectHandler(deps.authHolder), new ModerationEffectHandler(deps.config, chatContext, deps.authHolder, deps.profile), new ChatEffectHandler(chatContext, deps.authHolder, deps.resources)});
         PreviewContentFactory previewFactory = new PreviewContentFactory(deps.previewConfig);
         ChatInitialState initialState = new ChatInitialState();
         return new ChannelFlowHolder(initialState, reducers, handlers, previewFactory);
      }
      case 11: {
         scope = (Scope)p1;
         params = (ParametersHolder)p2;
         params.getClass();
         BannerStore bannerStore = (BannerStore)scope.get(Reflection.getOrCreateKotlinClass(BannerStore.class), null, null);
         Object decoded;
         // Any Throwable from decoding becomes a Result failure instead of propagating out of the
         // factory.
         try {
            JsonFormat json = JsonFormat.DEFAULT;
            json.getClass();
            decoded = (BroadcastChatConfig)json.decodeFromString("", (ValueDeserializer)BroadcastChatConfig.Companion.serializer());
         } catch (Throwable e) {
            decoded = kotlin.ResultKt.createFailure(e);
         }

         // Unwraps the Result by hand: if it holds a failure exception, a default
         // BroadcastChatConfig is returned; otherwise the decoded config is returned.
         return (BroadcastChatConfig)((decoded instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) decoded).exception : null) != null ? new BroadcastChatConfig() : decoded);
      }
      case 12:
         // Each branch from here on passes scope and parameters to one builder function and
         // returns its result unchanged.
         return ServiceDefinitionsKt.buildDefaultE2((Scope)p1, (ParametersHolder)p2);
      case 13:
         return ServiceDefinitionsKt.buildL2Bridge((Scope)p1, (ParametersHolder)p2);
      case 14:
         return ServiceDefinitionsKt.buildW1Adapter((Scope)p1, (ParametersHolder)p2);
      case 15:
         return ServiceDefinitionsKt.buildD2((Scope)p1, (ParametersHolder)p2);
      case 16:
         return ServiceDefinitionsKt.buildCallInfoEvent((Scope)p1, (ParametersHolder)p2);
      case 17:
         return ServiceDefinitionsKt.buildC2((Scope)p1, (ParametersHolder)p2);
      case 18:
         return ServiceDefinitionsKt.buildG1((Scope)p1, (ParametersHolder)p2);
      case 19:
         return ServiceDefinitionsKt.buildL5((Scope)p1, (ParametersHolder)p2);
      case 20:
         return ServiceDefinitionsKt.buildU3((Scope)p1, (ParametersHolder)p2);
      case 21:
         return ServiceDefinitionsKt.buildZ2((Scope)p1, (ParametersHolder)p2);
      case 22:
         return ServiceDefinitionsKt.buildE1((Scope)p1, (ParametersHolder)p2);
      case 23:
         return ServiceDefinitionsKt.buildY0((Scope)p1, (ParametersHolder)p2);
      case 24:
         return ServiceDefinitionsKt.buildB2((Scope)p1, (ParametersHolder)p2);
      case 25:
         return ServiceDefinitionsKt.buildX2((Scope)p1, (ParametersHolder)p2);
      case 26:
         return ServiceDefinitionsKt.buildMainL1((Scope)p1, (ParametersHolder)p2);
      case 27:
         return ServiceDefinitionsKt.buildN2((Scope)p1, (ParametersHolder)p2);
      case 28:
         return ServiceDefinitionsKt.buildN1((Scope)p1, (ParametersHolder)p2);
      default:
         return ServiceDefinitionsKt.buildC1((Scope)p1, (ParametersHolder)p2);
      }
   }
}
