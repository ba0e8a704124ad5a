/*
 * Composable body of the TV player screen, run by the composer with a change-flag int. It reads a
 * set of boolean and nullable state holders and picks one of three layouts. The isLoadingState
 * branch builds a PluginPlayerLink view model, shows the end screen and hands the player's
 * InitializerPlugin to Filter.render. The isOfflineState branch is drawn entirely by the controls
 * plugin. The remaining branch composes the player container, interaction layer, controls overlay,
 * skip buttons, indicator and progress display. Callbacks and effects live in the composer's
 * remembered slots and are rebuilt only when the values they capture change.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import androidx.compose.ui.Modifier;
import java.util.Iterator;

import ru.renritec.player.tv.TvPlayerFragment;

public final class PlayerScreenContent implements SuspendFunction2 {

	/**
	 * Every field is set once in the constructor; the state holders are read with getValue on each
	 * pass, so the layout follows their current values.
	 */
	public final PlayerState player;
	public final TvPlayerFragment fragment;
	public final PlayerPluginViewModel scaffoldState;
	public final TvProgramsClientPlugin controls;
	public final PlayerControlsViewModel playerState;
	/**
	 * Focus requester passed to PlayerContainer and to the FocusRequestEffect.
	 */
	public final FocusRequester contentModifier;
	public final AnnotationManager theme;
	/**
	 * Focus requester shared by the screen lambda, InteractionContent and SkipButtons.
	 */
	public final FocusRequester overlayModifier;
	public final LayoutState layoutState;
	public final SkipOptionsController callbacks;
	public final ValueProvider5 isLoadingState;
	public final FocusState isErrorState;
	public final ValueProvider5 isOfflineState;
	/**
	 * Read for content focus, both paddings, the interaction layer and the overlay and skip-button
	 * arguments.
	 */
	public final FocusState isControlsVisible;
	/**
	 * Any non-null value disables content focus, the interaction layer, the controls overlay and
	 * the skip buttons.
	 */
	public final ValueProvider5 playbackState;
	public final ValueProvider5 isBuffering;
	public final FocusState isFullscreen;
	public final ValueProvider5 isAdPlaying;
	public final ValueProvider5 isSeeking;
	public final FocusState isLive;
	public final FocusState isEnded;
	public final FocusState isPaused;
	public final ValueProvider5 isRetrying;
	public final ValueProvider5 isReady;
	public final FocusState isTrackSelectorOpen;
	public final FocusState progressState;

	public PlayerScreenContent(PlayerState player, TvPlayerFragment fragment, PlayerPluginViewModel scaffoldState, TvProgramsClientPlugin controls, PlayerControlsViewModel playerState, FocusRequester contentModifier, AnnotationManager theme, FocusRequester overlayModifier, LayoutState layoutState, SkipOptionsController callbacks, FocusState isLoadingState, FocusState isErrorState, FocusState isOfflineState, FocusState isControlsVisible, FocusState playbackState, ValueProvider5 isBuffering, FocusState isFullscreen, ValueProvider5 isAdPlaying, FocusState isSeeking, FocusState isLive, FocusState isEnded, FocusState isPaused, FocusState isRetrying, FocusState isReady, FocusState isTrackSelectorOpen, FocusState progressState) {
		this.player = player;
		this.fragment = fragment;
		this.scaffoldState = scaffoldState;
		this.controls = controls;
		this.playerState = playerState;
		this.contentModifier = contentModifier;
		this.theme = theme;
		this.overlayModifier = overlayModifier;
		this.layoutState = layoutState;
		this.callbacks = callbacks;
		this.isLoadingState = isLoadingState;
		this.isErrorState = isErrorState;
		this.isOfflineState = isOfflineState;
		this.isControlsVisible = isControlsVisible;
		this.playbackState = playbackState;
		this.isBuffering = isBuffering;
		this.isFullscreen = isFullscreen;
		this.isAdPlaying = isAdPlaying;
		this.isSeeking = isSeeking;
		this.isLive = isLive;
		this.isEnded = isEnded;
		this.isPaused = isPaused;
		this.isRetrying = isRetrying;
		this.isReady = isReady;
		this.isTrackSelectorOpen = isTrackSelectorOpen;
		this.progressState = progressState;
	}

	/**
	 * When shouldExecute refuses, the composer skips to the group end and the previously composed
	 * output stays in place.
	 */
	@Override
	public final Object invoke(Object obj, Object obj2) {
		ComposableLambdaImpl rememberComposable;
		Composer2 composer = (Composer2) obj;
		int intValue = ((Integer) obj2).intValue();
		// needsRecompose is false only when the low two flag bits equal 2; shouldExecute combines
		// it with bit 0 to decide whether to run the body.
		boolean needsRecompose = (intValue & 3) != 2;
		ComposerImpl composerImpl = (ComposerImpl) composer;
		if (composerImpl.shouldExecute(needsRecompose, intValue & 1)) {
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventStart("ru.renritec.player.tv.TvPlayerFragment.PlayerScreen.<anonymous>.<anonymous> (TvPlayerFragment.kt:393)");
			}
			// Each of the three branches opens a replace group with its own key, so switching
			// branches replaces content instead of reusing another branch's slots.
			if (((Boolean) this.isLoadingState.getValue()).booleanValue()) {
				composerImpl.startReplaceGroup(600366664);
				// The factory is rebuilt only when the player or fragment changes, or when the
				// slot still holds IntraRepeatGuard.EMPTY on first composition.
				boolean changed = composerImpl.changed(this.player) | composerImpl.changedInstance(this.fragment);
				Object viewModelFactory = composerImpl.rememberedValue();
				if (changed || viewModelFactory == IntraRepeatGuard.EMPTY) {
					viewModelFactory = new PlayerFlowFunction(this.player, this.fragment);
					composerImpl.updateRememberedValue(viewModelFactory);
				}
				OneArgFunction oneArgFunction = (OneArgFunction) viewModelFactory;
				ViewModelStoreOwner owner = LocalViewModelStoreOwner.a(composerImpl);
				// Without a ViewModelStoreOwner the view model cannot be obtained, so this reports
				// an illegal state and returns null instead of composing further.
				if (owner == null) {
					MultiAdapter.throwIllegalStateMessage("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
					return null;
				}
				ClassNameResolver classNameResolver = ClassNameResolverHolder.RESOLVER;
				Request kClass = classNameResolver.resolve(PluginPlayerLink.class);
				// The initializer maps PluginPlayerLink to the remembered factory. Creation extras
				// come from the owner when it implements CreationExtrasProvider, and are
				// EmptyItem.EMPTY otherwise.
				ViewModelInitializerBuilder initializerBuilder = new ViewModelInitializerBuilder((byte) 3);
				initializerBuilder.addInitializer(classNameResolver.resolve(PluginPlayerLink.class), oneArgFunction);
				PluginPlayerLink pluginPlayerLink = (PluginPlayerLink) BufferUtil.obtainViewModel(kClass, owner, initializerBuilder.build(), owner instanceof CreationExtrasProvider ? ((CreationExtrasProvider) owner).getDefaultViewModelCreationExtras() : EmptyItem.EMPTY, composerImpl);
				// The end screen's flag is true only while no error is flagged.
				boolean showEndScreen = !((Boolean) this.isErrorState.getValue()).booleanValue();
				PlayerPluginViewModel playerPluginViewModel = this.scaffoldState;
				AppUtils3.PlayerEndScreenInternal(null, showEndScreen, pluginPlayerLink, playerPluginViewModel, composerImpl, 0);
				Object candidate = null;
				// Linear scan for the first registered plugin that is an InitializerPlugin;
				// candidate stays null when none matches.
				Iterator iterator = this.player.pluginRegistry.plugins.iterator();
				while (true) {
					if (!iterator.hasNext()) {
						candidate = null;
						break;
					}
					candidate = iterator.next();
					if (((PlayerAwareComponent) candidate) instanceof InitializerPlugin) {
						break;
					}
				}
				if (!(candidate instanceof InitializerPlugin)) {
					candidate = null;
				}
				InitializerPlugin plugin = (InitializerPlugin) candidate;
				// A missing InitializerPlugin is reported as an illegal state naming the class.
				if (plugin != null) {
					PlayerInitializer playerInitializer = plugin.initializer;
					boolean viewModelChanged = composerImpl.changed(playerPluginViewModel);
					// The handler captures the view model and isErrorState and is rebuilt when the
					// view model changes.
					Object eventHandler = composerImpl.rememberedValue();
					if (viewModelChanged || eventHandler == IntraRepeatGuard.EMPTY) {
						eventHandler = new ComposableLambda(playerPluginViewModel, this.isErrorState, (byte) 23);
						composerImpl.updateRememberedValue(eventHandler);
					}
					Filter.render(null, false, playerInitializer, (SuspendFunction2) eventHandler, composerImpl, 48);
					composerImpl.endReplaceGroup();
				} else {
					MultiAdapter.throwIllegalStateMessage(CommonUtils2.concatClassName(InitializerPlugin.class, " plugin not attached to the player"));
					return null;
				}
			} else if (((Boolean) this.isOfflineState.getValue()).booleanValue()) {
				composerImpl.startReplaceGroup(601884641);
				this.controls.render(null, composerImpl, 0);
				composerImpl.endReplaceGroup();
			} else {
				composerImpl.startReplaceGroup(602265352);
				// Content is focusable only when controls are hidden and playbackState is null;
				// for example, hidden controls with a non-null playbackState give false.
				boolean contentFocusable = !((Boolean) this.isControlsVisible.getValue()).booleanValue() && this.playbackState.getValue() == null;
				PlayerState playerState = this.player;
				PlayerControlsViewModel playerControlsViewModel = this.playerState;
				Object groupKey = composerImpl.D(composerImpl.D(playerState, playerControlsViewModel), contentFocusable);
				FocusRequester focusRequester = this.contentModifier;
				composerImpl.W(-534763415, composerImpl.D(groupKey, focusRequester));
				// While buffering, an empty group with its own key takes the container's place, so
				// the two cases keep distinct slot layouts.
				if (!((Boolean) this.isBuffering.getValue()).booleanValue()) {
					composerImpl.startReplaceGroup(602313991);
					// rememberComposableLambda keeps one lambda instance under this fixed key
					// across recompositions.
					rememberComposable = ComposableLambdaKt.rememberComposableLambda(-1131925268, true, new TvPlayerScreenLambda(this.fragment, playerState, this.overlayModifier, this.isErrorState, this.isFullscreen, this.isAdPlaying, this.isSeeking, this.isLive, this.isEnded, this.isControlsVisible, this.isPaused), composerImpl, 54);
					BufferUtil.PlayerContainer(null, playerState, playerControlsViewModel, focusRequester, contentFocusable, 0L, rememberComposable, composerImpl, 1575936);
					// The effect is keyed on contentFocusable, so it restarts each time
					// focusability flips, and its remembered instance is rebuilt with the new
					// value.
					Boolean focusKey = Boolean.valueOf(contentFocusable);
					boolean focusChanged = composerImpl.changed(contentFocusable);
					Object focusEffect = composerImpl.rememberedValue();
					if (focusChanged || focusEffect == IntraRepeatGuard.EMPTY) {
						focusEffect = new FocusRequestEffect(contentFocusable, focusRequester, null);
						composerImpl.updateRememberedValue(focusEffect);
					}
					HeadersUtils.launchedEffect(composerImpl, (SuspendFunction2) focusEffect, focusKey);
					composerImpl.endReplaceGroup();
				} else {
					composerImpl.startReplaceGroup(606324244);
					composerImpl.endReplaceGroup();
				}
				composerImpl.endReplaceGroup();
				Modifier.Companion modifierCompanion = Modifier.Companion;
				Combinable fillModifier = CloseablesKt.fillSize(modifierCompanion).then(androidx.compose.foundation.layout.b.c);
				// The default handler has no inputs, so it is stored once and reused on every
				// later pass.
				Object defaultHandler = composerImpl.rememberedValue();
				if (defaultHandler == IntraRepeatGuard.EMPTY) {
					defaultHandler = ClassFactory.DEFAULT_HANDLER;
					composerImpl.updateRememberedValue(defaultHandler);
				}
				Combinable interactionModifier = ModifierCallbacks.onEvent(fillModifier, (OneArgFunction) defaultHandler);
				// Interaction is enabled only when not retrying and playbackState is null.
				boolean interactionEnabled = (((Boolean) this.isRetrying.getValue()).booleanValue() || this.playbackState.getValue() != null) ? false : true;
				boolean controlsVisible = ((Boolean) this.isControlsVisible.getValue()).booleanValue();
				// The show and hide actions occupy two remembered slots read in this fixed order,
				// and slots are matched by position. Reordering these reads would hand each action
				// the value stored for the other.
				boolean showChanged = composerImpl.changed(playerControlsViewModel);
				Object showAction = composerImpl.rememberedValue();
				if (showChanged || showAction == IntraRepeatGuard.EMPTY) {
					showAction = new ControlsToggleAction(playerControlsViewModel, (byte) 0);
					composerImpl.updateRememberedValue(showAction);
				}
				NoArgAction noArgAction = (NoArgAction) showAction;
				boolean hideChanged = composerImpl.changed(playerControlsViewModel);
				Object hideAction = composerImpl.rememberedValue();
				if (hideChanged || hideAction == IntraRepeatGuard.EMPTY) {
					hideAction = new ControlsToggleAction(playerControlsViewModel, (byte) 1);
					composerImpl.updateRememberedValue(hideAction);
				}
				ComposeUtils2.InteractionContent(interactionModifier, interactionEnabled, controlsVisible, this.theme, this.overlayModifier, noArgAction, (NoArgAction) hideAction, composerImpl, 28672);
				// The last padding value is 156 while controls are visible and 24 otherwise.
				Combinable overlayPadding = MapUtilsKt.padding(CloseablesKt.fillSize(modifierCompanion), 0.0f, 0.0f, 50.0f, ((Boolean) this.isControlsVisible.getValue()).booleanValue() ? 156.0f : 24.0f, 3);
				boolean keyChanged = composerImpl.changed(playerControlsViewModel);
				LayoutState layoutState = this.layoutState;
				// The key handler depends on both the controls view model and layoutState, so a
				// change to either rebuilds it.
				boolean keyHandlerChanged = keyChanged | composerImpl.changedInstance(layoutState);
				Object keyHandler = composerImpl.rememberedValue();
				if (keyHandlerChanged || keyHandler == IntraRepeatGuard.EMPTY) {
					keyHandler = new ControlsKeyHandler(playerControlsViewModel, layoutState, (byte) 6);
					composerImpl.updateRememberedValue(keyHandler);
				}
				Combinable keyModifier = ModifierCallbacks.onEvent(overlayPadding, (OneArgFunction) keyHandler);
				BoxAlignScope boxScope = BoxAlignScope.INSTANCE;
				Combinable overlayModifier = boxScope.align(keyModifier, Logger3.BOTTOM_END);
				// The overlay is enabled only when no ad, error, retry or live flag is set and
				// playbackState is null.
				boolean overlayEnabled = !((Boolean) this.isAdPlaying.getValue()).booleanValue() && !((Boolean) this.isErrorState.getValue()).booleanValue() && !((Boolean) this.isRetrying.getValue()).booleanValue() && !((Boolean) this.isLive.getValue()).booleanValue() && this.playbackState.getValue() == null;
				BufferUtil.ControlsOverlay(overlayModifier, overlayEnabled, (Boolean) this.isAdPlaying.getValue(), (Boolean) this.isControlsVisible.getValue(), layoutState, null, composerImpl, LayoutState.STABILITY << 12);
				// The skip buttons reuse the same padding rule and bottom-end alignment. Their
				// enabled condition matches the overlay's, except that a playing ad does not
				// disable them.
				Combinable skipPadding = MapUtilsKt.padding(CloseablesKt.fillSize(modifierCompanion), 0.0f, 0.0f, 50.0f, ((Boolean) this.isControlsVisible.getValue()).booleanValue() ? 156.0f : 24.0f, 3);
				boolean focusHandlerChanged = composerImpl.changed(playerControlsViewModel);
				Object focusHandler = composerImpl.rememberedValue();
				if (focusHandlerChanged || focusHandler == IntraRepeatGuard.EMPTY) {
					focusHandler = new ControlsFocusHandler(playerControlsViewModel, (byte) 18);
					composerImpl.updateRememberedValue(focusHandler);
				}
				ComposeUtils2.SkipButtons(boxScope.align(ModifierCallbacks.onEvent(skipPadding, (OneArgFunction) focusHandler), Logger3.BOTTOM_END), !((Boolean) this.isErrorState.getValue()).booleanValue() && !((Boolean) this.isRetrying.getValue()).booleanValue() && !((Boolean) this.isLive.getValue()).booleanValue() && this.playbackState.getValue() == null, (Boolean) this.isControlsVisible.getValue(), this.callbacks, this.overlayModifier, null, null, composerImpl, 28672);
				// DnsProbe.render is composed only while not paused; the paused case gets an empty
				// keyed group.
				if (!((Boolean) this.isPaused.getValue()).booleanValue()) {
					composerImpl.startReplaceGroup(610038230);
					DnsProbe.render(null, playerState, (Boolean) this.isControlsVisible.getValue(), composerImpl, 0);
					composerImpl.endReplaceGroup();
				} else {
					composerImpl.startReplaceGroup(610215860);
					composerImpl.endReplaceGroup();
				}
				Combinable centerModifier = boxScope.align(modifierCompanion, Logger3.CENTER);
				// The centered indicator is composed on every pass of this branch and receives
				// isRetrying as its flag.
				LoadingIndicators.Indicator(0L, (Boolean) this.isRetrying.getValue(), centerModifier, 0.0f, 0.0f, composerImpl, 0, 25);
				// All five conditions must hold: not fullscreen, ready, not buffering, no error
				// and no track selector open. Inside, visibility follows whether progressState is
				// anything but InactiveStatus, with an enter tween of 300 and a slower exit tween
				// of 1500.
				if (!((Boolean) this.isFullscreen.getValue()).booleanValue() && ((Boolean) this.isReady.getValue()).booleanValue() && !((Boolean) this.isBuffering.getValue()).booleanValue() && !((Boolean) this.isErrorState.getValue()).booleanValue() && !((Boolean) this.isTrackSelectorOpen.getValue()).booleanValue()) {
					composerImpl.startReplaceGroup(610659625);
					Combinable progressModifier = boxScope.align(modifierCompanion, Logger3.CENTER);
					CoroutineLauncher.animatedVisibility(!(this.progressState.getValue() instanceof InactiveStatus), progressModifier, Transitions.enter(AnimationSpecs2.tween(300, 0, null, 6), 2), Transitions.exit(AnimationSpecs2.tween(1500, 0, null, 6), 2), null, ComposableLambdaKt.rememberComposableLambda(138401184, true, new ComposeContentLambda2(this.progressState, (byte) 24), composerImpl, 54), composerImpl, 200064, 16);
					composerImpl.endReplaceGroup();
				} else {
					composerImpl.startReplaceGroup(611126516);
					composerImpl.endReplaceGroup();
				}
				// Stored once with no keys; the lambda captures isTrackSelectorOpen and goes to
				// lifecycleResumeEffect.
				Object resumeEffect = composerImpl.rememberedValue();
				if (resumeEffect == IntraRepeatGuard.EMPTY) {
					resumeEffect = new ControlsEffectLambda(this.isTrackSelectorOpen, (byte) 28);
					composerImpl.updateRememberedValue(resumeEffect);
				}
				PlayerUtilsKt.lifecycleResumeEffect(null, (OneArgFunction) resumeEffect, composerImpl, 390);
				composerImpl.endReplaceGroup();
			}
			// The trace is ended only on the executed path, matching the start above; the skip
			// path neither starts nor ends one.
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventEnd();
			}
			return Unit.a;
		}
		composerImpl.skipToGroupEnd();
		return Unit.a;
	}
}
