/*
 * FlowCollector that sends each emitted value to one branch of emit. The kind byte fixed at
 * construction picks the branch, and receiver is the object that branch acts on. Branches handle
 * player state changes, attaching or releasing a player, ad countdown state, session items,
 * lifecycle events and session commands, lock changes, progress and listener bookkeeping. When a
 * suspending call returns COROUTINE_SUSPENDED, emit returns that marker unchanged. Otherwise each
 * branch returns Unit.INSTANCE, except the no-match paths.
 */
package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.media3.exoplayer.ExoPlayer;

import com.google.firebase.sessions.SessionData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import ru.renritec.player.core.PlaybackProvider;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class CoroutineAction implements FlowCollector2 {

	/**
	 * Values 0 to 14 each have their own case. Any other value falls to the default, which treats
	 * receiver as a downstream FlowCollector2.
	 */
	public final byte kind;
	/**
	 * Its runtime type must match the cast for the chosen kind, or emit throws ClassCastException.
	 * The same holds for the emitted value.
	 */
	public final Object receiver;

	public CoroutineAction(Object receiver, byte kind) {
		this.kind = kind;
		this.receiver = receiver;
	}

	@Override
	public Object emit(Object value, Continuation continuation) {
		switch (this.kind) {
			case 0: {
				PlayerState2 playerState2 = (PlayerState2) value;
				ProcessStateBase processStateBase = (ProcessStateBase) this.receiver;
				// Ordinal 0 does nothing, 1 calls onAttach and 2 calls onDetach. Any other ordinal
				// goes to the no-match thrower.
				switch (playerState2.ordinal()) {
					case 0:
						return Unit.INSTANCE;
					case 1: {
						DispatcherProvider dispatcherProvider = AppDispatchers.provider;
						// These getClass calls only force null checks on the state holder and the
						// logger; no message is written here.
						processStateBase.getClass();

						AppDispatchers.getLogger().getClass();

						processStateBase.onAttach();
						return Unit.INSTANCE;
					}
					case 2: {
						DispatcherProvider dispatcherProvider2 = AppDispatchers.provider;
						processStateBase.getClass();

						AppDispatchers.getLogger().getClass();

						processStateBase.onDetach();
						return Unit.INSTANCE;
					}
					default:

						ExceptionThrower.throwNoWhenBranchMatched();
						// Reached only if throwNoWhenBranchMatched returns without throwing.
						return null;
				}
			}
			case 1: {
				ExoPlayer player = (ExoPlayer) value;
				PlayerConfigurator playerConfigurator = (PlayerConfigurator) this.receiver;
				// A non-null emission attaches that player. A null emission releases the
				// configured player instead.
				if (player != null) {
					Object attachPlayer = playerConfigurator.attachPlayer(player, continuation);
					// Unit is returned when the call finishes without suspending. Otherwise the
					// suspension marker is passed up so the coroutine resumes later.
					if (attachPlayer != CoroutineSingletons.COROUTINE_SUSPENDED) {
						return Unit.INSTANCE;
					}
					return attachPlayer;
				}
				Object releasePlayer = playerConfigurator.releasePlayer(continuation);
				if (releasePlayer != CoroutineSingletons.COROUTINE_SUSPENDED) {
					return Unit.INSTANCE;
				}
				return releasePlayer;
			}
			case 2: {
				VideoPendingAdInfo videoPendingAdInfo = (VideoPendingAdInfo) value;
				AdStateHolder adStateHolder = (AdStateHolder) this.receiver;
				// delay stays null when no ad is pending, and that null is stored. Otherwise
				// msUntilAd is converted by Filter.toInt and clamped below at zero, so -250
				// becomes 0 and 1200 stays 1200.
				Integer delay = null;
				if (videoPendingAdInfo != null) {
					delay = Math.max(0, (int) Filter.toInt(videoPendingAdInfo.msUntilAd));
				}
				// The state is written only when jh6.g returns false for the current value and
				// delay.
				if (!jh6.g((Integer) ((MutableStateImpl) adStateHolder.state).getValue(), delay)) {
					((MutableStateImpl) adStateHolder.state).setValue(delay);
				}
				return Unit.INSTANCE;
			}
			case 3: {
				Set set = (Set) value;
				SessionController sessionController = (SessionController) this.receiver;
				// Only elements that are SessionItem instances are kept, in the set's iteration
				// order. Other elements are dropped.
				ArrayList sessionItems = new ArrayList();
				for (Object element : (Iterable) set) {
					if (element instanceof SessionItem) {
						sessionItems.add(element);
					}
				}
				ArrayList list = new ArrayList(CollectionUtils2.capacityFor(sessionItems, 10));
				for (SessionItem item : (ArrayList<SessionItem>) sessionItems) {
					list.add(item);
				}
				DispatcherProvider dispatcherProvider3 = DispatcherSource.provider;
				AdLogger logger3 = DispatcherSource.getLogger();
				((List) sessionController.store.getValue()).size();
				list.size();
				logger3.getClass();
				// The new state value is built from the currently stored list and the filtered
				// items, then replaced through set.
				ArrayList added = CollectionUtils.plus((Collection) (List) sessionController.store.getValue(), list);
				sessionController.state.set(added);
				return Unit.INSTANCE;
			}
			case 4: {
				androidx.lifecycle.Lifecycle.Event lifecycleEvent2 = (androidx.lifecycle.Lifecycle.Event) value;
				ScopedJob scopedJob = (ScopedJob) this.receiver;

				lifecycleEvent2.getClass();


				// The event is sent as its ordinal under LIFECYCLE_EVENT_KEY, so the receiving
				// side must decode it with the same enum order.
				Bundle bundle = new Bundle(1);
				bundle.putInt("LIFECYCLE_EVENT_KEY", lifecycleEvent2.ordinal());
				// The request's result is discarded; only a suspension marker is passed back.
				Object requestData = scopedJob.controller.requestData("COMMAND_COMPONENT_LIFECYCLE_EVENT", bundle, continuation);
				return requestData == CoroutineSingletons.COROUTINE_SUSPENDED ? requestData : Unit.INSTANCE;
			}
			case 5: {
				Unit unit = (Unit) value;
				RemoteRepository remoteRepository = (RemoteRepository) this.receiver;
				// refresh(true) runs only when the current user is not a UserType. The emitted
				// Unit carries no data.
				if (!(remoteRepository.userSource.getUser() instanceof UserType)) {
					Object refresh = remoteRepository.refresh(true, continuation);
					if (refresh == CoroutineSingletons.COROUTINE_SUSPENDED) {
						return refresh;
					}
				}
				return Unit.INSTANCE;
			}
			case 6:
				// Forwards the value to the scope's collector, passing the continuation before the
				// value.
				Object emit = ((ChannelScope) ((ConfigurableScope) this.receiver)).collector.emit(continuation, value);
				return emit == CoroutineSingletons.COROUTINE_SUSPENDED ? emit : Unit.INSTANCE;
			case 7: {
				SessionCommand sessionCommand = (SessionCommand) value;
				PlayerState playerState = (PlayerState) this.receiver;
				sessionCommand.getClass();
				Bundle sessionExtras = sessionCommand.extras;
				String customAction = sessionCommand.customAction;
				// Two custom actions update player flows. Any other action goes to each registered
				// component whose children contain that action name.
				if (jh6.g(customAction, "COMMAND_CURRENT_PLAYER_CHANGED")) {
					MutableStateFlow currentPlayer = playerState.currentPlayer;

					sessionExtras.getClass();

					Bundle bundle2 = sessionExtras.getBundle("CURRENT_PLAYER_INFO_KEY");
					Parcelable parcelable = null;
					if (bundle2 != null) {

						// The PlayerInfo class loader is set before reading so the bundle can
						// unparcel that type.
						ClassLoader classLoader = PlaybackProvider.PlayerInfo.class.getClassLoader();
						bundle2.setClassLoader(classLoader);
						parcelable = androidx.core.os.BundleCompat.getParcelable(bundle2, "CURRENT_PLAYER_INFO_KEY", PlaybackProvider.PlayerInfo.class);
					}
					// A missing nested bundle and a missing parcelable both reach the
					// illegal-state thrower, so this command must carry player info.
					if (parcelable == null) {
						MultiAdapter.throwIllegalStateMessage("Required value was null.");
						return null;
					}
					PlaybackProvider.PlayerInfo playerInfo = (PlaybackProvider.PlayerInfo) parcelable;
					currentPlayer.getClass();
					currentPlayer.setValue(playerInfo);
				} else if (jh6.g(customAction, "COMMAND_AVAILABLE_PLAYER_CHANGED")) {
					MutableStateFlow availablePlayers = playerState.availablePlayers;

					sessionExtras.getClass();

					Bundle bundle3 = sessionExtras.getBundle("AVAILABLE_PLAYERS_KEY");
					ArrayList list2 = null;
					if (bundle3 != null) {

						ClassLoader classLoader2 = PlaybackProvider.PlayerInfo.class.getClassLoader();

						bundle3.setClassLoader(classLoader2);
						// From API level 33 the list is read through de0.e. Older versions use the
						// untyped getParcelableArrayList.
						if (Build.VERSION.SDK_INT >= 33) {
							list2 = de0.e(bundle3);
						} else {
							list2 = bundle3.getParcelableArrayList("AVAILABLE_PLAYERS_KEY");
						}
					}
					if (list2 == null) {
						MultiAdapter.throwIllegalStateMessage("Not contains available players args");
						return null;
					}

					availablePlayers.getClass();
					availablePlayers.setValue(list2);
				} else {
					PlayerComponents playerComponents = playerState.components;
					playerComponents.getClass();
					// Every component is checked, so one action can reach several components. They
					// are visited in the set's insertion order.
					for (PlayerAwareComponent playerAwareComponent : (LinkedHashSet<PlayerAwareComponent>) playerComponents.set) {

						customAction.getClass();
						sessionExtras.getClass();

						playerAwareComponent.getClass();
						if (playerAwareComponent.getChildren().contains(customAction)) {
							playerAwareComponent.validateBundle(sessionExtras, customAction);
						}
					}
				}
				return Unit.INSTANCE;
			}
			case 8: {
				float floatValue = ((Number) value).floatValue();

				((ProgressState) ((ProgressHolder) this.receiver).progress).setProgress(floatValue);
				return Unit.INSTANCE;
			}
			case 9: {
				boolean booleanValue = ((Boolean) value).booleanValue();
				LockController lockController = (LockController) this.receiver;
				Bundle bundle;
				if (booleanValue) {
					bundle = new Bundle(1);
					bundle.putBoolean("IS_LOCKED_KEY", true);
				} else {

					// Unlocking sends the shared empty bundle rather than IS_LOCKED_KEY set to
					// false, so the receiver must read a missing key as unlocked.
					bundle = Bundle.EMPTY;
					bundle.getClass();
				}

				int flags = LockController.DEFAULT_FLAGS;
				lockController.getPlaybackService2().sendCommand(bundle, "COMMAND_PLAYBACK_LOCK_CHANGED");
				return Unit.INSTANCE;
			}
			case 10: {
				PlaybackProvider.PlayerInfo playerInfo2 = (PlaybackProvider.PlayerInfo) value;
				MultiPlayerListener multiPlayerListener = (MultiPlayerListener) this.receiver;
				// The emitted PlayerInfo is not inspected. Every emission clears errors, resets
				// playback state and releases the buffer gate, in that order.
				multiPlayerListener.errorState.clear();
				multiPlayerListener.playbackState.reset();
				multiPlayerListener.bufferGate.release();
				return Unit.INSTANCE;
			}
			// The float is only unboxed; every emission calls syncAspectRatio whatever its value.
			case 11: {
				((Number) value).floatValue();

				int flags2 = VideoSurfaceLayout.DEFAULT_FLAGS;
				((VideoSurfaceLayout) this.receiver).syncAspectRatio();
				return Unit.INSTANCE;
			}
			case 12: {
				ControllerEvent controllerEvent = (ControllerEvent) value;
				PlayerController2 playerController2 = (PlayerController2) this.receiver;
				// The event itself is not inspected, and only the first event while attached
				// clears media items. The flag is reset first, so later events do nothing until
				// attached is set true again.
				if (playerController2.attached) {
					playerController2.attached = false;
					PlaylistForwardingPlayer playlistForwardingPlayer = playerController2.forwardingPlayer;
					if (playlistForwardingPlayer != null) {
						playlistForwardingPlayer.clearMediaItems();
					}
				}
				return Unit.INSTANCE;
			}
			case 13: {
				ExoPlayer player = (ExoPlayer) value;
				PlayerBinding playerBinding = (PlayerBinding) this.receiver;
				// A null player triggers teardown in this order: cancel the coordinator's job,
				// empty its selection items, and cancel child coroutines of the binding's scope.
				// Then both listeners are removed from the held player before the reference is
				// cleared.
				if (player == null) {
					SelectionCoordinator selectionCoordinator = playerBinding.coordinator;
					kotlinx.coroutines.Job activeJob = selectionCoordinator.sink;
					if (activeJob != null) {
						activeJob.cancel(null);
					}
					SelectionSettings selectionSettings = selectionCoordinator.settings;
					selectionSettings.getClass();

					selectionSettings.items = kotlin.collections.CollectionsKt.emptyList();
					CoroutineLauncher.cancelChildren(playerBinding.scope.getCoroutineContext());
					ExoPlayer currentPlayer = playerBinding.player;
					if (currentPlayer != null) {

						((PlayerImpl) currentPlayer).removeListener(selectionCoordinator.handler);
					}
					// player is read again here because it is cleared only after both listeners
					// are removed.
					ExoPlayer previousPlayer = playerBinding.player;
					if (previousPlayer != null) {
						SessionListener listener = playerBinding.listenerHolder.listener;

						((PlayerImpl) previousPlayer).removeListener(listener);
					}
					playerBinding.player = null;
				} else {
					// A non-null player becomes the held reference, and both listeners are added
					// straight to its listeners collection.
					playerBinding.player = player;

					((PlayerImpl) player).listeners.add(playerBinding.coordinator.handler);

					SessionListener listener3 = playerBinding.listenerHolder.listener;

					((PlayerImpl) player).listeners.add(listener3);
				}
				return Unit.INSTANCE;
			}
			case 14: {
				SessionData sessionData = (SessionData) value;
				DataCollectorHost scopeJob = (DataCollectorHost) this.receiver;
				scopeJob.getClass();

				sessionData.getClass();

				// The new session data is stored before the pending flush runs. pending is cleared
				// first, so that flush runs once.
				scopeJob.sessionData = sessionData;
				if (scopeJob.pending) {
					scopeJob.pending = false;
					scopeJob.flush();
				}
				// Collection is keyed by the session id with CollectionType.GENERAL. Only a
				// suspension marker is passed back.
				Object collectForSession = scopeJob.collectForSession(sessionData.getSessionDetails().getSessionId(), CollectionType.GENERAL, continuation);
				return collectForSession == CoroutineSingletons.COROUTINE_SUSPENDED ? collectForSession : Unit.INSTANCE;
			}
			default: {
				// Any kind outside 0 to 14 forwards the event through the downstream collector's
				// invoke.
				AnalyticsEvent5 analyticsEvent5 = (AnalyticsEvent5) value;

				FlowCollector2 downstream = (FlowCollector2) this.receiver;
				Object emit4 = downstream.invoke(analyticsEvent5, continuation);
				return emit4 == CoroutineSingletons.COROUTINE_SUSPENDED ? emit4 : Unit.INSTANCE;
			}
		}
	}

}
