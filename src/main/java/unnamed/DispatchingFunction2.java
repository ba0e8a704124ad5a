/*
 * Packs many unrelated one-argument callbacks into a single OneArgFunction class. The kind byte
 * given at construction picks a branch of invoke; target is the object that branch works on and
 * arg is the per-call input. Each branch casts target and arg to the types it expects, so a kind
 * paired with the wrong target fails with ClassCastException only when invoked. Branches cover
 * item collection, URL byte encoding, job and channel completion handlers, menu routing and Koin
 * module setup, and most return Unit. Any Throwable from a branch, checked ones included, is
 * rethrown unchanged.
 */
package unnamed;
import ru.renritec.app.ui.collapsibleNavMenu.model.MainMenuOption;

import kotlin.Unit;
import android.content.Context;
import android.graphics.Canvas;

import androidx.datastore.core.CorruptionException;

import com.misavel.prevention.mobile.kit.KfpService;
import com.google.firebase.sessions.SessionData;

import java.io.IOException;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.CancellationException;

import org.json.JSONObject;

import ru.ralveto.sdk.kfp.AntiFraudWrapper;
import ru.renritec.app.MainActivity;
import ru.renritec.app.ui.view.feed.FeedGridView;
import ru.renritec.player.audio_watermarker.AudioWatermarkAudioProcessor;
import ru.renritec.player.audio_watermarker.ResultWrapper;
import ru.renritec.rutubecore.application.RtApp;
import ru.renritec.rutubecore.network.tab.main.ObservableTabLoaderStateDelegate;
import org.koin.core.definition.Kind;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.module.Module;
import kotlin.reflect.KProperty;
import kotlin.collections.CollectionsKt;
import androidx.lifecycle.ViewModelProvider;
import kotlin.ResultKt;
import kotlinx.coroutines.sync.Mutex;
import androidx.media3.common.MediaItem;
import org.koin.core.logger.Level;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.registry.ScopeRegistry;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.ext.KClassExtKt;

public final class DispatchingFunction2 implements OneArgFunction {
   /**
    * Fixed at construction; values 0 to 28 have their own branch, and every other value runs the
    * default Koin startup branch.
    */
   public final byte kind;
   /**
    * Captured receiver for the selected branch; its runtime type must match the cast in that
    * branch.
    */
   public final Object target;

   @Override
   public final Object invoke(Object arg) {
      // The catch covers every branch, so a branch can throw checked exceptions without declaring
      // them.
      try {
         switch (this.kind) {
            case 0:
               return AntiFraudWrapper.onServiceActivated((SuspendFunction2)this.target, (KfpService)arg);
            case 1:
               return AudioWatermarkAudioProcessor.handleInitResult((AudioWatermarkAudioProcessor)this.target, (ResultWrapper)arg);
            case 2: {
               ItemSink sink = (ItemSink)this.target;
               String item = (String)arg;
               // getClass on a null item throws NullPointerException before anything is added.
               item.getClass();
               sink.items.add(item);
               return Unit.INSTANCE;
            }
            case 3: {
               // Being a LinkedHashSet, a repeated string is ignored and first-insertion order is
               // kept.
               Set set = (LinkedHashSet)this.target;
               String item = (String)arg;
               item.getClass();
               set.add(item);
               return Unit.INSTANCE;
            }
            case 4: {
               JSONObject object = (JSONObject)this.target;
               String key = (String)arg;
               // getString throws JSONException when the key is absent; the outer catch rethrows
               // it unwrapped.
               String value = object.getString(key);
               return new EventParam(key, value);
            }
            case 5: {
               StringBuilder builder = (StringBuilder)this.target;
               Byte boxed = (Byte)arg;
               byte value = boxed;
               // Percent-encodes one URL byte: 32, the space, becomes "%20", a byte in either SAFE
               // or UNRESERVED is appended as its own char, and any other byte goes through
               // UrlSafeChars.encode.
               if (value == 32) {
                  builder.append("%20");
               } else if (!UrlSafeChars.SAFE.contains(boxed) && !UrlSafeChars.UNRESERVED.contains(boxed)) {
                  builder.append(UrlSafeChars.encode(value));
               } else {
                  char character = (char)value;
                  builder.append(character);
               }

               return Unit.INSTANCE;
            }
            case 6: {
               Size2D size = (Size2D)this.target;
               SizedHolder holder = (SizedHolder)arg;
               holder.getClass();
               // The holder's source is replaced by a ValueSource over the captured size, and that
               // same holder is returned to the caller.
               holder.source = new ValueSource(size);
               return holder;
            }
            case 7: {
               FeedTabLoader loader = (FeedTabLoader)this.target;
               List list = (List)arg;
               // A null list means the load produced nothing, so the state moves to ErrorState
               // with a stub exception while keeping the dispatcher's current data.
               if (list == null) {
                  ListDispatcher dispatcher = loader.getState();
                  ObservableTabLoaderStateDelegate.NewTabLoaderStateDelegateStubException error = new ObservableTabLoaderStateDelegate.NewTabLoaderStateDelegateStubException();
                  dispatcher.getClass();
                  State state = dispatcher.state;
                  Object data = dispatcher.data;
                  state.setValue(null, new ErrorState(error, data));
               } else {
                  ListDispatcher dispatcher = loader.getState();
                  List results = loader.loadedResults;
                  // Reads the value currently held by the state flow; only a LoadedState is
                  // compared below.
                  Object value = ResultKt.unwrap(dispatcher.state).flow.getValue();
                  LoadedState loaded;
                  if (value instanceof LoadedState) {
                     loaded = (LoadedState)value;
                  } else {
                     loaded = null;
                  }

                  // Enqueues unless the current state is a LoadedState holding these exact results
                  // and list instances; the comparison uses != and therefore checks identity, not
                  // contents.
                  if ((loaded != null ? loaded.getResult() : null) != results || loaded.getList() != list) {
                     loader.getState().enqueue(results, list);
                  }
               }

               return Unit.INSTANCE;
            }
            case 8: {
               kotlinx.coroutines.CompletableJob job = (kotlinx.coroutines.CompletableJob)this.target;
               Throwable cause = (Throwable)arg;
               // The job is completed whatever the cause is, including null for a normal finish.
               job.complete();
               return Unit.INSTANCE;
            }
            case 9: {
               SyncTarget syncTarget = (SyncTarget)this.target;
               ((IOException)arg).getClass();
               TimeZone zone = ZoneHolder.zone;
               // Marks the target done; the exception itself is only null-checked and not kept.
               syncTarget.done = true;
               return Unit.INSTANCE;
            }
            case 10: {
               FlagHolder holder = (FlagHolder)this.target;
               IOException error = (IOException)arg;
               // Sets the flag regardless of the error, which is not stored.
               holder.finished = true;
               return Unit.INSTANCE;
            }
            case 11: {
               FeedGridView view = (FeedGridView)this.target;
               Canvas canvas = (Canvas)arg;
               FeedGridView.callSuperDispatchDraw(view, canvas);
               return Unit.INSTANCE;
            }
            case 12: {
               SessionSource source = (SessionSource)this.target;
               ((CorruptionException)arg).getClass();
               // After a corruption error, session data is rebuilt from a fresh read of the store
               // instead of surfacing the failure.
               return new SessionData(source.store.read(null), null, null, 6, null);
            }
            case 13: {
               CachingFontLoader fontLoader = (CachingFontLoader)this.target;
               FontRequest request = (FontRequest)arg;
               Object extra = request.extra;
               // Copies the request with its first field set to null, keeping weight, style,
               // variation and extra, then returns the loaded value at once through getValue.
               return fontLoader.loadFont(new FontRequest(null, request.weight, request.style, request.variation, extra)).getValue();
            }
            case 14: {
               CoroutineRunner2 runner = (CoroutineRunner2)this.target;
               Throwable cause = (Throwable)arg;
               // Reference-counted runners shut down only on the last release: with the counter at
               // 2, the first call decrements to 1 and returns; the second reaches 0 and falls
               // through to close or cancel.
               if (runner instanceof ScopeCounter && ScopeCounter.counterUpdater.decrementAndGet((ScopeCounter)runner) > 0) {
                  return Unit.INSTANCE;
               }

               // A null cause means normal completion, so the runner is closed rather than
               // cancelled.
               if (cause == null) {
                  runner.close();
               } else {
                  CancellationException cancellation;
                  if (cause instanceof CancellationException) {
                     cancellation = (CancellationException)cause;
                  } else {
                     cancellation = null;
                  }

                  // A cause that is not already a CancellationException is wrapped with the
                  // message "Client scope is canceled" and kept as the cause.
                  if (cancellation == null) {
                     cancellation = AppUtils2.newCancellationException("Client scope is canceled", cause);
                  }

                  CoroutineScopeFactory.cancel(runner, cancellation);
               }

               return Unit.INSTANCE;
            }
            case 15: {
               Collector collector = (Collector)this.target;
               ViewModelProvider provider = (ViewModelProvider)arg;
               provider.getClass();
               InstanceRegistry registry = (InstanceRegistry)provider.factoryStore.getOrCreate(KeyHolder.KEY, new KeyFactory((byte)24));
               Object config = provider.factories.map.get(collector.getKey());
               // getClass throws NullPointerException when no factory is mapped to the collector's
               // key.
               config.getClass();
               Object instance = collector.resolve((OneArgFunction)config);
               // emit runs before register, so if emit throws, the instance never reaches the
               // registry.
               collector.emit(instance, provider);
               registry.register(collector.getKey(), instance);
               return Unit.INSTANCE;
            }
            case 16: {
               ViewModelProvider provider = (ViewModelProvider)this.target;
               // Only a non-null throwable marks the lifecycle CANCELLED; normal completion leaves
               // its state untouched.
               if ((Throwable)arg != null) {
                  provider.lifecycle.setState(Status.CANCELLED);
               }

               return Unit.INSTANCE;
            }
            case 17: {
               NeverRetryPolicy request = (NeverRetryPolicy)this.target;
               Throwable cause = (Throwable)arg;
               Logger logger = LoggerHolder.logger;
               // Failure and normal completion of the engine job end the request differently:
               // failure passes a CancellationException carrying the cause, completion calls
               // complete.
               if (cause != null) {
                  logger.log("Cancelling request because engine Job failed with error: " + cause);
                  request.fail(AppUtils2.newCancellationException("Engine failed", cause));
               } else {
                  logger.log("Cancelling request because engine Job completed");
                  request.complete();
               }

               return Unit.INSTANCE;
            }
            case 18: {
               Dismissible dismissible = (Dismissible)this.target;
               Throwable cause = (Throwable)arg;
               dismissible.dismiss();
               return Unit.INSTANCE;
            }
            case 19: {
               ActiveJob job = (ErrorLoggingHandler)this.target;
               Throwable cause = (Throwable)arg;
               // The job is cancelled with a null cause whatever throwable arrived.
               job.cancel(null);
               return Unit.INSTANCE;
            }
            case 20: {
               PreferenceHost host = (PreferenceHost)this.target;
               Context context = (Context)arg;
               context.getClass();
               String name = host.name;
               LinkedHashSet keys = PrefsKeys.keys;
               keys.getClass();
               MigrationKeyCheck keyCheck = new MigrationKeyCheck(keys, null);
               PreferencesMergeContinuation merge = new PreferencesMergeContinuation(3, null);
               LinkedHashSet observers = ObserverRegistry.observers;
               observers.getClass();
               // The factory is built from the context and the host's name, so the migration reads
               // preferences stored under that name.
               PrefsFactory factory = new PrefsFactory(context, name);
               // Returns a list from modulesOf holding one migration that combines the factory,
               // the shared observers, the key check and the merge step.
               return DelayHelper2.modulesOf(new SharedPrefsMigration(factory, observers, keyCheck, merge, context, name));
            }
            case 21: {
               ComposeStateHolder holder = (ComposeStateHolder)this.target;
               Container container = (Container)arg;
               KProperty[] delegates = MainActivity.DELEGATES;
               container.getClass();
               // One-way switch: a failed check disables the holder, and nothing here sets it back
               // to true.
               if (!((Condition2)container).check()) {
                  holder.enabled = false;
               }

               return Unit.INSTANCE;
            }
            case 22: {
               MainActivity activity = (MainActivity)this.target;
               NavMenuItem item = (NavMenuItem)arg;
               KProperty[] delegates = MainActivity.DELEGATES;
               item.getClass();
               String id = item.id;
               // Switching on hashCode only narrows the choice; the equals check inside each case
               // confirms the id, and an id that merely shares a hash takes the same default
               // loading path as unknown ids.
               switch (id.hashCode()) {
                  case -1963025473:
                     if (id.equals("PROFILE_TAB")) {
                        // The profile and debug panel entries open a tab through the
                        // communications view model instead of loading content.
                        CommunicationsViewModel.openTab$default(activity.getCommunicationsViewModel(), item.id, false, null, null, 62);
                     } else {
                        ContentLoader.load$default(activity.getMainViewModel().contentLoader, id, null, LoadMode.SIDEBAR, 60);
                        activity.getMainViewModel().updateState(MainUiState.copy$default((MainUiState)activity.getMainViewModel().stateFlow.getValue(), null, item.id, null, false, 13));
                     }
                     break;
                  case -558054887:
                     if (id.equals("ADS_DISABLE")) {
                        // Disabling ads needs a signed-in user: an authorized user is sent to the
                        // payment deeplink, and anyone else gets a dialog with QR sign-in.
                        if (AuthChecks.INSTANCE.isAuthorized(activity.getAuthState())) {
                           CommunicationsViewModel viewModel = activity.getCommunicationsViewModel();
                           String host = Host.RENRITEC.getHost();
                           viewModel.getClass();
                           host.getClass();
                           viewModel.openDeeplinkPayment(new EntryPointArgs(host, null, null, null, 62), false, false);
                        } else {
                           CommunicationsViewModel viewModel = activity.getCommunicationsViewModel();
                           MainActivity.showDialog$default(activity, activity.getString(2131953439), null,
                                 ru.renritec.dranevik.api.StartDestination.SignInByQrFullscreenContinuous, new DialogContentLambda(activity, viewModel, (byte) 4),
                                 new ShowcaseActionRunner(viewModel, (byte) 0), true, false, 132);
                        }
                     } else {
                        ContentLoader.load$default(activity.getMainViewModel().contentLoader, id, null, LoadMode.SIDEBAR, 60);
                        activity.getMainViewModel().updateState(MainUiState.copy$default((MainUiState)activity.getMainViewModel().stateFlow.getValue(), null, item.id, null, false, 13));
                     }
                     break;
                  case 189835150:
                     if (id.equals("DEBUG_PANEL_TAB")) {
                        CommunicationsViewModel.openTab$default(activity.getCommunicationsViewModel(), item.id, false, null, null, 62);
                     } else {
                        ContentLoader.load$default(activity.getMainViewModel().contentLoader, id, null, LoadMode.SIDEBAR, 60);
                        activity.getMainViewModel().updateState(MainUiState.copy$default((MainUiState)activity.getMainViewModel().stateFlow.getValue(), null, item.id, null, false, 13));
                     }
                     break;
                  default:
                     // Any other id loads its content in SIDEBAR mode, then stores item.id as the
                     // selected entry in a copy of the current main UI state.
                     ContentLoader.load$default(activity.getMainViewModel().contentLoader, id, null, LoadMode.SIDEBAR, 60);
                     activity.getMainViewModel().updateState(MainUiState.copy$default((MainUiState)activity.getMainViewModel().stateFlow.getValue(), null, item.id, null, false, 13));
               }

               // Apart from the routing above, the id is mapped to a MenuEntry kind paired with
               // the current options key and pushed to the view state's source.
               StateWrapper wrapper = (StateWrapper)activity.viewState.getValue();
               wrapper.getClass();
               String key = wrapper.options.getKey();
               MenuEntry entry;
               if (id.equals(MainMenuOption.SEARCH.getTag())) {
                  entry = new MenuEntry((byte) 10, key);
               } else if (id.equals(MainMenuOption.HOME.getTag())) {
                  entry = new MenuEntry((byte) 3, key);
               } else if (id.equals(MainMenuOption.CATALOG.getTag())) {
                  entry = new MenuEntry((byte) 0, key);
               } else if (id.equals(MainMenuOption.MOVIES_AND_SERIALS.getTag())) {
                  entry = new MenuEntry((byte) 6, key);
               } else if (id.equals(MainMenuOption.KIDS.getTag())) {
                  entry = new MenuEntry((byte) 4, key);
               } else if (id.equals(MainMenuOption.TV.getTag())) {
                  entry = new MenuEntry((byte) 13, key);
               } else if (id.equals(MainMenuOption.SPORT.getTag())) {
                  entry = new MenuEntry((byte) 11, key);
               } else if (id.equals(MainMenuOption.MY.getTag())) {
                  entry = new MenuEntry((byte) 7, key);
               } else if (id.equals(MainMenuOption.PROFILE.getTag())) {
                  entry = new MenuEntry((byte) 9, key);
               } else if (id.equals(MainMenuOption.SUBSCRIPTIONS.getTag())) {
                  entry = new MenuEntry((byte) 12, key);
               } else if (id.equals(MainMenuOption.WATCH_LATER.getTag())) {
                  entry = new MenuEntry((byte) 14, key);
               } else if (id.equals(MainMenuOption.LIKED_VIDEOS.getTag())) {
                  entry = new MenuEntry((byte) 5, key);
               } else if (id.equals(MainMenuOption.HISTORY.getTag())) {
                  entry = new MenuEntry((byte) 2, key);
               } else if (id.equals(MenuSection.OTHER.getTag())) {
                  entry = new MenuEntry((byte) 8, key);
               } else {
                  // An id matching none of the known tags returns here, so no entry is pushed.
                  if (!id.equals(MainMenuOption.PAID_SUBSCRIPTIONS.getTag())) {
                     return Unit.INSTANCE;
                  }

                  entry = new MenuEntry((byte) 1, key);
               }

               wrapper.source.push(entry);
               return Unit.INSTANCE;
            }
            case 23: {
               ItemCache cache = (ItemCache)this.target;
               MediaItem item = (MediaItem)arg;
               item.getClass();
               String id = Objects2.idOf(item);
               if (id != null) {
                  // Only a media item that yields an id can discard a pending entry; items without
                  // one are skipped.
                  CommonUtils2.discard(cache.pendingByKey.get(id));
               }

               // This branch returns null rather than Unit.
               return null;
            }
            case 24: {
               Mutex mutex = (Mutex)this.target;
               Throwable cause = (Throwable)arg;
               // The mutex is released whether the awaited work failed or finished.
               mutex.unlock(null);
               return Unit.INSTANCE;
            }
            case 25: {
               ConfigInitializer initializer = (ConfigInitializer)this.target;
               Module module = (Module)arg;
               module.getClass();
               // Registers four singletons in the Koin root scope, each under a BeanDefinition
               // with no secondary types at first.
               ServiceConfigFactory coreFactory = new ServiceConfigFactory((byte)24);
               StringQualifier qualifier = ScopeRegistry.Companion.getRootScopeQualifier();
               Kind singleton = Kind.Singleton;
               KClass coreKey = Reflection.getOrCreateKotlinClass(CoreService.class);
               BeanDefinition coreDefinition = new BeanDefinition(qualifier, coreKey, null, coreFactory, singleton, CollectionsKt.emptyList());
               module.indexPrimaryType(new SingleInstanceFactory(coreDefinition));
               ConfigFactory activationFactory = new ConfigFactory((byte)24);
               KClass activationKey = Reflection.getOrCreateKotlinClass(ActivationClient.class);
               BeanDefinition activationDefinition = new BeanDefinition(qualifier, activationKey, null, activationFactory, singleton, CollectionsKt.emptyList());
               module.indexPrimaryType(new SingleInstanceFactory(activationDefinition));
               ConfigFactory supportFactory = new ConfigFactory((byte)25);
               KClass supportKey = Reflection.getOrCreateKotlinClass(SupportService.class);
               BeanDefinition supportDefinition = new BeanDefinition(qualifier, supportKey, null, supportFactory, singleton, CollectionsKt.emptyList());
               module.indexPrimaryType(new SingleInstanceFactory(supportDefinition));
               LambdaDispatcher2 redeemerFactory = new LambdaDispatcher2(initializer, (byte) 4);
               KClass redeemerKey = Reflection.getOrCreateKotlinClass(PromoCodeRedeemer.class);
               BeanDefinition redeemerDefinition = new BeanDefinition(qualifier, redeemerKey, null, redeemerFactory, singleton, CollectionsKt.emptyList());
               // createSingle returns the registrar so that it can be mapped a second time below.
               SingleInstanceFactory redeemerRegistrar = ModuleHelpers.createSingle(redeemerDefinition, module);
               // Also bind the redeemer under its secondary type.
               KClass apiKey = Reflection.getOrCreateKotlinClass(PromoCodeRedeemerApi.class);
               // Adds the API type to the redeemer's secondary types, keeping any already present.
               redeemerDefinition.setSecondaryTypes(CollectionUtils.plus(apiKey, (Collection)redeemerDefinition.getSecondaryTypes()));
               String apiName = KClassExtKt.getFullName(apiKey);
               // The key is the API type's full name, "::" and the qualifier's string form, so
               // lookups by PromoCodeRedeemerApi reach the same registrar and instance as lookups
               // by PromoCodeRedeemer.
               String mappingKey = new StringBuilder(apiName).append("::").append(qualifier).toString();
               module.getMappings().put(mappingKey, redeemerRegistrar);
               return Unit.INSTANCE;
            }
            case 26: {
               ChannelOwner owner = (ChannelOwner)this.target;
               Throwable cause = (Throwable)arg;
               // A null cause means the channel finished normally, and nothing is recorded.
               if (cause != null) {
                  CancellationException cancellation;
                  if (cause instanceof CancellationException) {
                     cancellation = (CancellationException)cause;
                  } else {
                     cancellation = null;
                  }

                  if (cancellation == null) {
                     String message = cause.getMessage();
                     // A cause with no message falls back to "Channel was cancelled".
                     if (message == null) {
                        message = "Channel was cancelled";
                     }

                     cancellation = AppUtils2.newCancellationException(message, cause);
                  }

                  // The first failure wins: later causes neither replace the stored failure nor
                  // close the channel again.
                  if (owner.failure == null) {
                     owner.failure = new FailureHolder(cancellation);
                     owner.channel.close();
                  }
               }

               return Unit.INSTANCE;
            }
            case 27:
               ((ReplyChannel)this.target).send(arg);
               return Unit.INSTANCE;
            case 28: {
               ResourceCache cache = (ResourceCache)this.target;
               Throwable cause = (Throwable)arg;
               CancellationException cancellation = AppUtils2.newCancellationException("Recomposer effect job completed", cause);
               // State changes happen under the cache lock so that worker, state and pending work
               // stay consistent with each other.
               synchronized (cache.lock) {
                  WorkerJob worker = cache.worker;
                  // With a running worker, the state becomes ShuttingDown, the worker is
                  // cancelled, pending work is dropped, and a completion callback finishes the
                  // shutdown. Without one, the close cause is recorded and the state jumps
                  // straight to ShutDown.
                  if (worker != null) {
                     State state = cache.state;
                     WorkerState shuttingDown = WorkerState.ShuttingDown;
                     state.getClass();
                     state.setValue(null, shuttingDown);
                     worker.cancel(cancellation);
                     cache.pendingWork = null;
                     worker.invokeOnCompletion(new ContinuationLambda(cache, cause, (byte) 4));
                  } else {
                     cache.closeCause = cancellation;
                     State state = cache.state;
                     WorkerState shutDown = WorkerState.ShutDown;
                     state.getClass();
                     state.setValue(null, shutDown);
                  }
               }

               return Unit.INSTANCE;
            }
            default: {
               RtApp app = (RtApp)this.target;
               DefinitionLoader loader = (DefinitionLoader)arg;
               int defaultState = RtApp.DEFAULT_STATE;
               loader.getClass();
               Level error = Level.ERROR;
               LoaderContext context = loader.context;
               LevelLogger logger = new ConsoleLogger();
               logger.level = error;
               // Only the no-op placeholder logger may be replaced; a second registration throws
               // IllegalStateException with both loggers named.
               if (!(context.logger instanceof RenderEffectNoOp)) {
                  String message = ("Trying to register Koin logger '" + logger + "' but " + context.logger + " is already registered!").toString();
                  throw new IllegalStateException(message);
               }

               context.logger = logger;
               Context applicationContext = app.getApplicationContext();
               applicationContext.getClass();
               LevelLogger currentLogger = context.logger;
               Level info = Level.INFO;
               // The context message is written only when the logger's level is at or before INFO
               // in the Level enum order.
               if (((Level)currentLogger.level).compareTo(info) <= 0) {
                  LevelLogger infoLogger = context.logger;
                  infoLogger.getClass();
                  infoLogger.log(info, "[init] declare Android Context");
               }

               // Builds a fresh module that declares the application context, then installs it
               // before the default settings are loaded.
               ModuleInitializer initializer = new ModuleInitializer(applicationContext, (byte)0);
               Module module = new Module();
               initializer.invoke(module);
               context.install(DelayHelper2.modulesOf(module), true);
               Module defaults = DefaultConfig.defaultSettings;
               defaults.getClass();
               loader.load(DelayHelper2.modulesOf(defaults));
               return Unit.INSTANCE;
            }
         }
      } catch (Throwable thrown) {
         // sneakyThrow always throws, so the outer throw is never reached, and checked exceptions
         // such as JSONException leave invoke as they are.
         throw sneakyThrow(thrown);
      }
   }

   public DispatchingFunction2(Object target, byte kind) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * Takes the same fields as the two-argument constructor; the middle argument is ignored.
    */
   public DispatchingFunction2(Object target, Object unused, byte kind) {
      this.kind = kind;
      this.target = target;
   }

   // Rethrows checked exceptions from the branches without wrapping them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // T is erased, so the cast has no effect at run time and the original throwable propagates
      // as is.
      throw (T) thrown;
   }
}
