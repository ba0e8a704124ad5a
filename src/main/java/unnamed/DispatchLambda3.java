/*
 * Single no-argument callback that runs one of many small actions on one captured object, chosen
 * by a kind byte fixed at construction. invoke switches on kind and casts captured to the type
 * that branch expects. It then either returns a value, such as a lazily resolved object, a Koin
 * ParametersHolder, a boolean check or a saved-state handle, or it performs a side effect and
 * returns Unit. Every Throwable raised in a branch leaves invoke as is through sneakyThrow. Each
 * kind must be paired with a captured object of the matching type, or the cast fails when invoke
 * runs.
 */
package unnamed;

import kotlin.Unit;
import android.os.BaseBundle;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;

import kotlinx.serialization.descriptors.SerialDescriptor;

import ru.renritec.app.MainActivity;
import ru.renritec.feedbackform.tv.presentation.fragment.ReportSuccessFragment;
import ru.renritec.player.tv.TvPlayerFragment;
import ru.renritec.dranevik.impl.tv.DraneVikRouter;
import ru.renritec.tv.feature.safemode.exit.presentation.SafeModeExitFragment;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;
import ru.renritec.tv.feature.payment.pay.qr.presentation.QrPayViewModel;
import ru.renritec.player.core.plugin.PlayerPlugin;
import ru.renritec.tv.feature.legacyplayer.model.PlayButtonState;
import ru.renritec.adsdk.sdk.internal.core.advertitem.repository.model.VideoParams;
import ru.renritec.dranevik.navigation.router.BaseRouter;
import androidx.core.os.BundleKt;
import kotlin.Pair;
import androidx.lifecycle.viewmodel.internal.ViewModelProviders;

public final class DispatchLambda3 implements NoArgAction {
   /**
    * Kinds 0 to 28 have their own cases; every other value, negative bytes included, reaches the
    * Scope-closing default.
    */
   public final byte kind;
   public final Object captured;

   /**
    * Fixes kind 0, so invoke looks up the onboarding preferences through this FontCache.
    */
   public DispatchLambda3(FontCache factory, PreferencesOwner owner) {
      this.kind = 0;
      this.captured = factory;
   }

   @Override
   public final Object invoke() {
      // The catch lets checked exceptions, such as those the reflective constructor call in kind
      // 23 may raise, escape an invoke that declares none.
      try {
         Unit unit = Unit.INSTANCE;
         Object result = null;
         Object captured = this.captured;
         switch (this.kind) {
            case 0:
               // Nothing is cached here, so each invoke asks the FontCache again.
               return ((FontCache) captured).getOrCreate("ONBOARDING_PREFS", EmptyValues.INSTANCE);
            case 1:
               return (ChannelState) StateFlows.asState(((ChannelSender) captured).stateFlow());
            case 2: {
               BackStackEntryState state = ((BackStackEntry) captured).entryState;
               // The handle is reachable only after the entry is added to the back stack and
               // before its lifecycle reaches DESTROYED, and each violation has its own message.
               if (state.isAdded) {
                  if (state.lifecycle.state != androidx.lifecycle.Lifecycle.State.DESTROYED) {
                     // Looks the holder up in the entry's owner using the entry's lazily built
                     // default factory, then returns the holder's handle.
                     result = ((SavedStateHandleHolder) ViewModelProviders.create(state.owner, (ViewModelFactory) state.defaultFactory.getValue(), 4)
                           .get(ClassRefs.factory.kotlinClass(SavedStateHandleHolder.class))).handle;
                  } else {
                     Utils.throwIllegalStateMessage("You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed.");
                  }
               } else {
                  Utils.throwIllegalStateMessage("You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state).");
               }
               return result;
            }
            case 3: {
               String route = (String) captured;
               return new RouteArgument(route);
            }
            case 4: {
               // Reuses the fragment already registered under that id when it is a
               // TvPlayerFragment; otherwise it returns a fresh one, which this code does not add
               // to any manager.
               Fragment fragment = ((TvPlayerController) captured).activity.getSupportFragmentManager().findFragmentById(2131427714);
               if (fragment instanceof TvPlayerFragment) {
                  result = (TvPlayerFragment) fragment;
               }
               return result == null ? new TvPlayerFragment() : result;
            }
            case 5:
               return ((ContentSourceImpl) (ContentSource) captured).provide();
            case 6: {
               // Positional parameters with null first and the catalog params second; kind 7
               // builds the same shape with channel params.
               ArrayList list = ArrayUtils.nonNullList(new Object[]{null, (CatalogParams) captured});
               return new ParametersHolder(list, null);
            }
            case 7: {
               ArrayList list = ArrayUtils.nonNullList(new Object[]{null, (ChannelParams) captured});
               return new ParametersHolder(list, null);
            }
            case 8: {
               // Single-element parameters; kinds 15 and 25 follow the same pattern with other
               // values.
               ArrayList list = ArrayUtils.nonNullList(new Object[]{(VideoParams) captured});
               return new ParametersHolder(list, null);
            }
            case 9:
               // True whenever the configured host differs from the fixed default host string.
               return !Objects2.areEqual(((ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider) captured).getRenritecHost(), "https://video.example/");
            case 10: {
               QrPayViewModel viewModel = (QrPayViewModel) captured;
               String endpoint = viewModel.endpoint;
               String alternateEndpoint = viewModel.alternateEndpoint;
               // Returns alternateEndpoint when primaryLazy yields true and endpoint otherwise,
               // calling getValue on the lazy each time.
               return ((Boolean) viewModel.primaryLazy.getValue()).booleanValue() ? alternateEndpoint : endpoint;
            }
            case 11: {
               // Scans the plugins in iteration order and stops at the first
               // PlaylistContentHolder; an exhausted iterator leaves plugin null.
               Iterator iterator = ((PluginHost) captured).player.pluginManager.plugins.iterator();
               Object plugin;
               do {
                  if (!iterator.hasNext()) {
                     plugin = null;
                     break;
                  }
                  plugin = iterator.next();
               } while (!((PlayerPlugin) plugin instanceof PlaylistContentHolder));
               // The repeated instanceof turns the null left by a scan with no match into a null
               // holder, which goes to the error helper.
               PlaylistContentHolder holder = (PlaylistContentHolder) (!(plugin instanceof PlaylistContentHolder) ? null : plugin);
               if (holder != null) {
                  result = holder;
               } else {
                  Utils.throwIllegalStateMessage(HashUtils.concatClassName(PlaylistContentHolder.class, " plugin not attached to the player"));
               }
               return result;
            }
            case 12: {
               FeedController controller = (FeedController) captured;
               Action2 player = controller.player;
               AdScope adScope = controller.adScope;
               new ActionInvoker(0, controller, FeedController.class, "skipCurrentAdBreakAfterBrowserClosed",
                     "skipCurrentAdBreakAfterBrowserClosed()V", 0, (byte) 6);
               // Initializes the default constants and null-checks the player, the ad scope and
               // the main dispatcher before returning a new handler; a null among them throws
               // NullPointerException here.
               AppConstants.DEFAULT.initialize();
               TaskDispatcher main = AppDispatchers.main;
               player.getClass();
               adScope.getClass();
               main.getClass();
               return new AdBrowserHandler();
            }
            case 13: {
               PolymorphicBaseSerializer serializer = (PolymorphicBaseSerializer) captured;
               // Builds the open polymorphic descriptor with no type parameter descriptors, using
               // TaggedInvoker2 over this serializer as the builder, then binds it to the
               // serializer's null-checked base class.
               DescriptorImpl descriptor = Objects2.buildSerialDescriptor("kotlinx.serialization.Polymorphic", PolymorphicKinds.open, new SerialDescriptor[0],
                     new TaggedInvoker2(serializer, (byte) 2));
               KotlinClass baseClass = serializer.baseClass;
               baseClass.getClass();
               return new ContextAwareDescriptor(descriptor, baseClass);
            }
            case 14:
               ((PaymentStatusViewModel) captured).refresh();
               return unit;
            case 15: {
               ArrayList list = ArrayUtils.nonNullList(new Object[]{(PaymentParams) captured});
               return new ParametersHolder(list, null);
            }
            case 16:
               // True for every label type except LABEL_DESCRIPTION.
               return ((RadioButtonGroupPreviewModel) captured).labelType != RadioLabelType.LABEL_DESCRIPTION;
            case 17:
               // Kinds 17 and 18 both close through IoUtils.closeQuietly; kind 18 first unwraps
               // the closeable held in the ValueHolder element.
               IoUtils.closeQuietly((CloseableResource) captured);
               return unit;
            case 18:
               IoUtils.closeQuietly((Closeable) ((ValueHolder) captured).element);
               return unit;
            case 19: {
               PendingCall call = ((SocketSession) captured).call;
               call.cancel();
               return unit;
            }
            case 20:
               return (PlayerError) ((ErrorStateHolder) captured).errorLazy.getValue();
            case 21:
               return !((RetryPoller) captured).stopped.get();
            case 22: {
               MainActivity activity = ((ReportSuccessFragment) captured).mainActivity;
               // Exits through the activity's router only while the fragment still holds an
               // activity; otherwise it does nothing.
               if (activity != null) {
                  activity.getRouter().exit();
               }
               return unit;
            }
            case 23: {
               // resolves the lazy config before the router is created
               ((AuthConfig) ((kotlin.Lazy) ((AuthRouterProvider) captured).configLazy).getValue()).getClass();
               // The reflective call needs a no-argument constructor, and its checked exceptions
               // leave through the outer catch.
               Object router = DraneVikRouter.class.getDeclaredConstructor().newInstance();
               return (BaseRouter) router;
            }
            case 24: {
               PlayPauseHandler handler = (PlayPauseHandler) captured;
               Action2 player = handler.player;
               ScreenState3 viewModel = handler.viewModel;
               // The current button state picks the action. The play state plays and the pause
               // state pauses, while any other state fails as an unmatched branch. For play and
               // pause, a breadcrumb logs the current video id, which is null without a view
               // model, and the player is commanded. A PlayPauseEvent, true for play and false for
               // pause, is sent only when a view model exists.
               PlaybackButtonState buttonState = (PlaybackButtonState) handler.buttonState.getValue();
               String videoId = null;
               if (Objects2.areEqual(buttonState, PlayButtonState.INSTANCE)) {
                  if (viewModel != null) {
                     videoId = (String) viewModel.videoIdState.flow.getValue();
                  }
                  CrashLogger.INSTANCE.addBreadcrumb("Плеер: кнопка плей (currentVideoId=" + videoId + ")");
                  player.play();
                  if (viewModel != null) {
                     PlayPauseEvent event = new PlayPauseEvent(true);
                     viewModel.events.send(event);
                  }
               } else if (Objects2.areEqual(buttonState, PauseButtonState.INSTANCE)) {
                  if (viewModel != null) {
                     videoId = (String) viewModel.videoIdState.flow.getValue();
                  }
                  CrashLogger.INSTANCE.addBreadcrumb("Плеер: кнопка пауза (currentVideoId=" + videoId + ")");
                  player.pause();
                  if (viewModel != null) {
                     PlayPauseEvent event = new PlayPauseEvent(false);
                     viewModel.events.send(event);
                  }
               } else {
                  ExceptionThrower.throwNoWhenBranchMatched();
                  return null;
               }
               return unit;
            }
            case 25: {
               BaseBundle arguments = ((SafeModeExitFragment) captured).g;
               // Reads the boolean from g when g is non-null and uses false otherwise, then wraps
               // it as the single parameter.
               ArrayList list = ArrayUtils.nonNullList(new Object[]{arguments != null ? arguments.getBoolean("IS_NEED_LOGOUT_KEY") : false});
               return new ParametersHolder(list, null);
            }
            case 26: {
               CommunicationsViewModel navigator = (CommunicationsViewModel) ((StateHolderController) captured).navigator;
               // Order matters: the navigator goes home first, then the top fragment is popped,
               // then the profile is opened.
               navigator.goHome();
               navigator.popTopFragment();
               navigator.openProfile();
               return unit;
            }
            case 27: {
               ConvertedValue converted = (ConvertedValue) captured;
               ValueConverter converter = converted.converter;
               Object value = converted.value;
               // Only an initialized value is converted; a null value goes to the illegal-argument
               // helper and never reaches the converter.
               if (value != null) {
                  result = converter.convertWith(converted, value);
               } else {
                  Utils.throwIllegalArgumentMessage("Value should be initialized");
               }
               return result;
            }
            case 28: {
               SavedStateProvider provider = ((SavedStateOwnerDelegate) captured).provider;
               if (provider != null) {
                  // Starts from an empty bundle, lets the provider write into it, and returns it
                  // only if something was written; a missing provider or an empty bundle gives
                  // null.
                  Bundle bundle = BundleKt.bundleOf((Pair[]) Arrays.copyOf(new Pair[0], 0));
                  provider.saveState(bundle);
                  if (!bundle.isEmpty()) {
                     result = bundle;
                  }
               }
               return result;
            }
            default: {
               Scope scope = (Scope) captured;
               // Koin's Scope.close(), which R8 had inlined: logs, clears the close callbacks, marks the
               // scope closed, drops this thread's parameter stack and deregisters it.
               scope.close();
               return unit;
            }
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * General constructor; nothing here checks that kind is handled or that captured has the type
    * that branch casts to.
    */
   public DispatchLambda3(Object captured, byte kind) {
      this.kind = kind;
      this.captured = captured;
   }

   /**
    * The cast to T is erased, so the original throwable is thrown unchanged; the RuntimeException
    * return type only lets callers write throw sneakyThrow(...).
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
