/*
 * Wraps one of four debug panel screens behind the DebugFeature interface, chosen by featureKind.
 * Each constructor builds the screen's backing object into data and fixes type and titleRes.
 * Content later switches on the same featureKind, casts data back to the class that constructor
 * stored, collects its state flow and passes it, with callbacks remembered across compositions, to
 * a screen composable. Kind 0 pairs with the DNS diagnostics view model, 1 with
 * ItemAvailabilityChecker, 2 with OpHolder, and 3, reached through Content's default branch, with
 * PlaylistResolver, so kind and data must stay in step.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class DebugPanelFeature implements DebugFeature {
    public final DebugFeatureType type;
    public final int titleRes;
    /**
     * Picks the branch in Content and must match the class held in data; the constructors set it
     * to 0, 2 or the caller's value.
     */
    public final byte featureKind;

	/**
	 * Builds kind 0, a TESTING feature whose data is a DNS diagnostics view model made from the
	 * value read out of ConfigHolder7.config and a TypedHolder2 wrapping the given context.
	 */
	public DebugPanelFeature(Context context) {
		this.featureKind = (byte)0;
		this.type = DebugFeatureType.TESTING;
		this.titleRes = 2131952006;
		this.data = new DnsDiagnosticsViewModel((DiagnosticsClient)ConfigHolder7.config.getValue(), new TypedHolder2(context));
	}

	/**
	 * Builds kind 2 around an existing OpHolder; Content later collects that holder's state field.
	 */
	public DebugPanelFeature(OpHolder data) {
		this.featureKind = (byte)2;
		this.data = data;
		this.type = DebugFeatureType.CONFIGURATION;
		this.titleRes = 2131952012;
	}

	/**
	 * Typed as Object so one field can serve every kind; Content casts it by featureKind, and a
	 * mismatch fails there with ClassCastException.
	 */
	public final Object data;

    /**
     * Only kinds 1 and 3 work with this constructor: any other value stores an
     * ItemAvailabilityChecker, but Content would then cast data to the DNS view model, an OpHolder
     * or a PlaylistResolver and throw ClassCastException.
     */
    public DebugPanelFeature(RemoteConfigSource configSource, ArrayList arrayList, byte featureKind) {
        this.featureKind = featureKind;
        DebugFeatureType configuration = DebugFeatureType.CONFIGURATION;
        // Kind 3 gets a PlaylistResolver; every other value gets an ItemAvailabilityChecker. Both
        // kinds share the CONFIGURATION type and differ in title.
        switch (featureKind) {
            case 3:
				this.data = new PlaylistResolver(configSource, arrayList);
				this.type = configuration;
				this.titleRes = 2131952000;
				break;
            default:
                this.data = new ItemAvailabilityChecker(configSource, arrayList);
				this.type = configuration;
				this.titleRes = 2131952002;
				break;
        }
    }

    @Override
    public final int getTitleRes() {
        // Every branch returns the same field, so the title is fixed at construction whatever the
        // kind.
        switch (this.featureKind) {
            case 0:
				return this.titleRes;
            case 1:
				return this.titleRes;
            case 2:
				return this.titleRes;
			default:
				return this.titleRes;
		}
	}

    @Override
    public final DebugFeatureType getType() {
        // As with the title, the type is the one the constructor stored, whatever the kind.
        switch (this.featureKind) {
            case 0:
				return this.type;
            case 1:
				return this.type;
            case 2:
				return this.type;
			default:
				return this.type;
		}
	}

    @Override
    public final void Content(int i, Composer composer2) {
        // Sentinel that rememberedValue returns for a slot never written; comparing against it
        // tells a first composition from a later one.
        Object constantSlot = Composer.Companion.getEmpty();
        byte featureKind = this.featureKind;
        Object data = this.data;
		// Each case opens its own restart group with a distinct key, runs or skips its body, and
		// closes the group the same way; the cases differ in what data is cast to and which screen
		// is drawn.
		switch (featureKind) {
			case 0: {
			    ComposerImpl composer = (ComposerImpl)composer2;
			    composer.startRestartGroup(414053845);
			    int dirty;
			    // When the bits valued 2 and 4 of i are both clear, the caller gave no change
			    // information for this instance, so it is checked here: unchanged adds 2, changed
			    // adds 4. For example, i = 0 with the same instance gives dirty = 2.
			    if ((i & 6) == 0) {
			    	dirty = (composer.changedInstance(this) ? 4 : 2) | i;
			    } else {
			    	dirty = i;
			    }

			    // Runs the body unless the low two bits equal 2, meaning the instance was reported
			    // unchanged and the force bit (value 1) is clear: dirty = 2 may skip, while dirty
			    // = 4 or 3 runs.
			    if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
			    	if (ComposeTracer.isTraceInProgress()) {
			    		ComposeTracer.traceEventStart("ru.renritec.common.debugpanel.core.features.dnsdiagnostics.DebugPanelDnsDiagnosticsScreen.FeatureScreen (DebugPanelDnsDiagnosticsScreen.kt:30)");
			    	}

			    	// Reads the view model's state flow as Compose state, so each new emission
			    	// recomposes this group; only the current value goes to the screen.
			    	DnsDiagnosticsState value = (DnsDiagnosticsState)androidx.compose.runtime.SnapshotStateKt.collectAsState(((DnsDiagnosticsViewModel)data).state, null, composer, 0, 7).getValue();

			    	// Each block below keeps one method reference per slot. A new one is built and
			    	// passed to j0 only when h reports the view model differs or the slot still
			    	// holds Composer.Companion.getEmpty(). Otherwise the earlier object is reused, so the
			    	// screen gets the same callback instance.
			    	DnsDiagnosticsViewModel viewModel = (DnsDiagnosticsViewModel)data;
			    	// The remembered slots are read in sequence, so these seven blocks must keep
			    	// their order and number on every pass, or each would read a neighbour's
			    	// callback.
			    	boolean changed = composer.changedInstance(viewModel);
			    	Object current = composer.rememberedValue();
			    	if (changed || current == constantSlot) {
			    		UnaryFunctionRef onHostChange = new UnaryFunctionRef(1, viewModel, DnsDiagnosticsViewModel.class, "onHostChange", "onHostChange(Ljava/lang/String;)V", 0, (byte)22);
						composer.updateRememberedValue(onHostChange);
						current = onHostChange;
					}

			    	OneArgAction onHostChangeAction = (OneArgAction)current;
			    	DnsDiagnosticsViewModel viewModel2 = (DnsDiagnosticsViewModel)data;
			    	boolean changed2 = composer.changedInstance(viewModel2);
			    	Object current2 = composer.rememberedValue();
			    	if (changed2 || current2 == constantSlot) {
			    		JobFunctionRef runChain = new JobFunctionRef(0, viewModel2, DnsDiagnosticsViewModel.class, "runChain", "runChain()Lkotlinx/coroutines/Job;", 8, (byte)1);
						composer.updateRememberedValue(runChain);
						current2 = runChain;
					}

			    	NoArgAction runChainAction = (NoArgAction)current2;
			    	DnsDiagnosticsViewModel viewModel3 = (DnsDiagnosticsViewModel)data;
			    	boolean changed3 = composer.changedInstance(viewModel3);
			    	Object current3 = composer.rememberedValue();
			    	if (changed3 || current3 == constantSlot) {
			    		JobFunctionRef probeDoH = new JobFunctionRef(0, viewModel3, DnsDiagnosticsViewModel.class, "probeDoH", "probeDoH()Lkotlinx/coroutines/Job;", 8, (byte)2);
						composer.updateRememberedValue(probeDoH);
						current3 = probeDoH;
					}

			    	NoArgAction probeDoHAction = (NoArgAction)current3;
			    	DnsDiagnosticsViewModel viewModel4 = (DnsDiagnosticsViewModel)data;
			    	boolean changed4 = composer.changedInstance(viewModel4);
			    	Object current4 = composer.rememberedValue();
			    	if (changed4 || current4 == constantSlot) {
			    		ActionInvoker3 refreshCache = new ActionInvoker3(0, viewModel4, DnsDiagnosticsViewModel.class, "refreshCache", "refreshCache()V", 0, (byte)12);
						composer.updateRememberedValue(refreshCache);
						current4 = refreshCache;
					}

			    	NoArgAction refreshCacheAction = (NoArgAction)current4;
			    	DnsDiagnosticsViewModel viewModel5 = (DnsDiagnosticsViewModel)data;
			    	boolean changed5 = composer.changedInstance(viewModel5);
			    	Object current5 = composer.rememberedValue();
			    	if (changed5 || current5 == constantSlot) {
			    		ActionInvoker3 clearCache = new ActionInvoker3(0, viewModel5, DnsDiagnosticsViewModel.class, "clearCache", "clearCache()V", 0, (byte)13);
						composer.updateRememberedValue(clearCache);
						current5 = clearCache;
					}

			    	NoArgAction clearCacheAction = (NoArgAction)current5;
			    	DnsDiagnosticsViewModel viewModel6 = (DnsDiagnosticsViewModel)data;
			    	boolean changed6 = composer.changedInstance(viewModel6);
			    	Object current6 = composer.rememberedValue();
			    	if (changed6 || current6 == constantSlot) {
			    		current6 = new UnaryFunctionRef(1, viewModel6, DnsDiagnosticsViewModel.class, "setSimFailSystemDns", "setSimFailSystemDns(Z)V", 0, (byte)23);
						composer.updateRememberedValue(current6);
					}

			    	OneArgAction simFailSystemDnsAction = (OneArgAction)current6;
			    	DnsDiagnosticsViewModel viewModel7 = (DnsDiagnosticsViewModel)data;
			    	boolean changed7 = composer.changedInstance(viewModel7);
			    	Object current7 = composer.rememberedValue();
			    	if (changed7 || current7 == constantSlot) {
			    		current7 = new UnaryFunctionRef(1, viewModel7, DnsDiagnosticsViewModel.class, "setSimFailDoh", "setSimFailDoh(Z)V", 0, (byte)24);
						composer.updateRememberedValue(current7);
					}

			    	// Passes the state and the seven callbacks in this order: host edit, runChain,
			    	// probeDoH, cache refresh, cache clear, then the two failure simulation
			    	// switches taking a boolean.
			    	UiHelpers.showDnsDiagnosticsScreen(value, onHostChangeAction, runChainAction, probeDoHAction, refreshCacheAction, clearCacheAction, simFailSystemDnsAction, (OneArgAction)current7, composer, 0);
			    	if (ComposeTracer.isTraceInProgress()) {
			    		ComposeTracer.traceEventEnd();
			    	}
				}
			    else {
	                // Skipped pass: the output of the previous composition of this group stays in
	                // place.
	                composer.skipToGroupEnd();
				}

				// endRestartGroup returns null when no restart is needed; otherwise a
				// FeatureContentRestart holding this feature and i becomes the group's restart
				// block, so it can be recomposed alone.
				ScopeUpdateScope scope = composer.endRestartGroup();
				if (scope != null) {
					scope.updateScope(new FeatureContentRestart(this, i, (byte)2));
				}
				return;
			}
			case 1: {
			    ComposerImpl composer = (ComposerImpl)composer2;
			    composer.startRestartGroup(828777599);
			    int dirty;
			    if ((i & 6) == 0) {
			    	dirty = (composer.changedInstance(this) ? 4 : 2) | i;
			    } else {
			    	dirty = i;
			    }

			    if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
			    	if (ComposeTracer.isTraceInProgress()) {
			    		ComposeTracer.traceEventStart("ru.renritec.common.debugpanel.core.features.toggles.DebugPanelFeatureToggles.FeatureScreen (DebugPanelFeatureToggles.kt:38)");
			    	}

			    	// Collects resultState and copies the emitted list into a persistent list, so
			    	// the screen receives a ReadOnlyList rather than the flow's own list.
			    	ReadOnlyList persistentList = PlayerUtilsKt.toPersistentList((Iterable)(List)androidx.compose.runtime.SnapshotStateKt.collectAsState(((ItemAvailabilityChecker)data).resultState, null, composer, 0, 7).getValue());
			    	ItemAvailabilityChecker itemAvailabilityChecker = (ItemAvailabilityChecker)data;
			    	boolean changed = composer.changedInstance(itemAvailabilityChecker);
			    	Object current = composer.rememberedValue();
			    	if (changed || current == constantSlot) {
			    		// Two-argument reference to onToggleSwitched, which takes the FeatureData
			    		// entry and the new boolean switch state.
			    		FunctionRefCallback onToggleSwitched = new FunctionRefCallback(2, itemAvailabilityChecker, ItemAvailabilityChecker.class, "onToggleSwitched",
			    				"onToggleSwitched(Lru/renritec/multiplatform/core/remoteconfig/common/api/FeatureData;Z)V",
			    				0, (byte)0);
						composer.updateRememberedValue(onToggleSwitched);
						current = onToggleSwitched;
					}

			    	SuspendFunction2 onToggleAction = (SuspendFunction2)current;
			    	ItemAvailabilityChecker itemAvailabilityChecker2 = (ItemAvailabilityChecker)data;
			    	boolean changed2 = composer.changedInstance(itemAvailabilityChecker2);
			    	Object current2 = composer.rememberedValue();
			    	if (changed2 || current2 == constantSlot) {
			    		ActionInvoker3 reset = new ActionInvoker3(0, itemAvailabilityChecker2, ItemAvailabilityChecker.class, "reset", "reset()V", 0, (byte)14);
						composer.updateRememberedValue(reset);
						current2 = reset;
					}

			    	// Arguments go as list, reset action, then toggle callback, while the
			    	// remembered slots hold toggle first and reset second; the two orders are
			    	// independent.
			    	UiHelpers4.FeatureTogglesScreen(persistentList, (NoArgAction)current2, onToggleAction, composer, 0);
			    	if (ComposeTracer.isTraceInProgress()) {
			    		ComposeTracer.traceEventEnd();
			    	}
				}
			    else {
	                composer.skipToGroupEnd();
				}

				ScopeUpdateScope scope = composer.endRestartGroup();
				if (scope != null) {
					scope.updateScope(new FeatureContentRestart(this, i, (byte)4));
				}
				return;
			}
			case 2: {
			    ComposerImpl composer = (ComposerImpl)composer2;
			    composer.startRestartGroup(-215542809);
			    int dirty;
			    if ((i & 6) == 0) {
			    	dirty = (composer.changedInstance(this) ? 4 : 2) | i;
			    } else {
			    	dirty = i;
			    }

			    if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
			    	// Keeps the State object itself rather than its value and hands it to the
			    	// remembered lambda, so the value is read inside the container's content.
			    	// Unlike the other kinds, this branch emits no trace section.
			    	androidx.compose.runtime.State state = androidx.compose.runtime.SnapshotStateKt.collectAsState(((OpHolder)data).state, null, composer, 0, 7);
			    	ErrorLogger3.screenContainer(null, ComposableLambdaKt.rememberComposableLambda(910261859, true, new ComposeLambda5(this, state, (byte)4), composer, 54), composer, 48, 1);
				}
			    else {
	                composer.skipToGroupEnd();
				}

				ScopeUpdateScope scope = composer.endRestartGroup();
				if (scope != null) {
					scope.updateScope(new FeatureContentRestart(this, i, (byte)6));
				}
				return;
			}
			default: {
			    ComposerImpl composer = (ComposerImpl)composer2;
			    composer.startRestartGroup(1909266432);
			    int dirty;
			    if ((i & 6) == 0) {
			    	dirty = i | (composer.changedInstance(this) ? 4 : 2);
			    } else {
			    	dirty = i;
			    }

			    if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
			    	if (ComposeTracer.isTraceInProgress()) {
			    		ComposeTracer.traceEventStart("ru.renritec.common.debugpanel.core.features.remoteconfig.DebugPanelRemoteConfigs.FeatureScreen (DebugPanelRemoteConfigs.kt:40)");
			    	}

			    	// Same pattern as kind 1, but reading configsState of the PlaylistResolver.
			    	ReadOnlyList persistentList = PlayerUtilsKt.toPersistentList((Iterable)(List)androidx.compose.runtime.SnapshotStateKt.collectAsState(((PlaylistResolver)data).configsState, null, composer, 0, 7).getValue());
			    	PlaylistResolver playlistResolver = (PlaylistResolver)data;
			    	boolean changed = composer.changedInstance(playlistResolver);
			    	Object current = composer.rememberedValue();
			    	if (changed || current == constantSlot) {
			    		// Two-argument reference to onConfigChange, taking the FeatureData entry
			    		// and the new String value.
			    		current = new FunctionRefCallback(2, playlistResolver, PlaylistResolver.class, "onConfigChange",
			    				"onConfigChange(Lru/renritec/multiplatform/core/remoteconfig/common/api/FeatureData;Ljava/lang/String;)V",
			    				0, (byte)1);
						composer.updateRememberedValue(current);
					}

			    	SuspendFunction2 onConfigChangeAction = (SuspendFunction2)current;
			    	PlaylistResolver playlistResolver2 = (PlaylistResolver)data;
			    	boolean changed2 = composer.changedInstance(playlistResolver2);
			    	Object current2 = composer.rememberedValue();
			    	if (changed2 || current2 == constantSlot) {
			    		current2 = new ActionInvoker3(0, playlistResolver2, PlaylistResolver.class, "reset", "reset()V", 0, (byte)15);
						composer.updateRememberedValue(current2);
					}

			    	// Arguments go as list, reset action, config change callback and a fixed true
			    	// flag.
			    	UiHelpers6.RemoteConfigsScreen(persistentList, (NoArgAction)current2, onConfigChangeAction, true, composer, 0);
			    	if (ComposeTracer.isTraceInProgress()) {
			    		ComposeTracer.traceEventEnd();
			    	}
				}
			    else {
	                composer.skipToGroupEnd();
				}

				ScopeUpdateScope scope = composer.endRestartGroup();
				if (scope != null) {
					scope.updateScope(new FeatureContentRestart(this, i, (byte)7));
				}
				return;
			}
        }
    }
}
