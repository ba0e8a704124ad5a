/*
 * Player description feature that shows a speed action button. toggleState starts false and is
 * later set from whether the media is a livestream, and getState exposes a state derived from it.
 * speedLabel follows a flow built from the screen state and starts at "1x". renderContent is a
 * restartable Compose group that reads the label, draws the button with a remembered click action,
 * and registers itself to rerun with the same arguments.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineScope;

public final class SpeedActionButtonFeature implements ComposableRenderer {
    public final PluginHost plugin;
    public final LazyValue lazySpeed;
    public final MutableFlowState toggleState;
    public final ObservableState visibleState;
    public final ObservableState speedLabel;

    public SpeedActionButtonFeature(PluginHost pluginHost, PlayerScreenState screenState) {
        this.plugin = pluginHost;
        this.lazySpeed = new LazyValue(new SpeedProvider((byte) 3));
        // Built from default options; the speedLabel collection runs in this scope.
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(DefaultValues.defaultOptions);
        this.toggleState = LoadStates.wrapNullable(Boolean.FALSE);
        this.visibleState = FlowUtils.derive(this.toggleState);
        // The button shows "1x" until the derived flow emits a label.
        this.speedLabel = FlowUtils.stateIn(new PlayerFlowProvider(new FlowWrapper(screenState.uiPhone, (byte) 4), this, (byte) 4), scope, SharingStrategies.DEFAULT, new FormattedValue("1x"));
    }

    @Override
    public final Object onMediaUpdated(RenritecDescriptionParameters renritecDescriptionParameters, ParamsContinuation paramsContinuation) {
        Object value;
        do {
            // The compare-and-set loop retries until the write succeeds against the value just
            // read; the getClass call only guards against a null value.
            value = this.toggleState.getValue();
            ((Boolean) value).getClass();
        } while (!this.toggleState.compareAndSet(value, ObjectHelpers.toBoolean(renritecDescriptionParameters.playInfo.isLivestream(), Boolean.FALSE)));
        return Unit.INSTANCE;
    }

    @Override
    public final Object resetState(SuspendContinuation continuation) {
        Object value;
        do {
            value = this.toggleState.getValue();
            ((Boolean) value).getClass();
        } while (!this.toggleState.compareAndSet(value, Boolean.FALSE));
        return Unit.INSTANCE;
    }

    @Override
    public final String getName() {
        return "ActionButtonSpeed";
    }

    @Override
    public final void renderContent(Combinable combinable, ComposerHandle handle, int i) {
        combinable.getClass();
        GroupComposer composer = (GroupComposer) handle;
        composer.startRestartGroup(-204086471);
        // Change bits: 4 or 2 for combinable, 32 or 16 for this, OR'd with i. Both unchanged with
        // i = 0 gives 18, and 18 & 19 == 18, so the group may be skipped.
        int i2 = (composer.changed(combinable) ? 4 : 2) | i | (composer.changed(this) ? 32 : 16);
        if (composer.shouldExecute(i2 & 1, (i2 & 19) != 18)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.player.plugin.renritec.tv.description.feature.actionbutton.speed.DescriptionFeatureActionButtonSpeed.ActionButton (DescriptionFeatureActionButtonSpeed.kt:63)");
            }
            ValueHolder speedValue = ObjectHelpers.rememberValue(this.speedLabel, null, composer, 0, 7);
            // The label text is read from the app's resources by id in the current composition.
            String strStringResource = androidx.compose.ui.res.StringResources_androidKt.stringResource(2131953376, composer, 0);
            LabelText labelText = new LabelText(((FormattedValue) speedValue.getValue()).text);
            Object objRememberedValue = composer.rememberedValue();
            // A new click action is made when this changed (bits 112 equal 32) or nothing is
            // remembered yet; otherwise the stored one is reused.
            if ((i2 & 112) == 32 || objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = new ClickAction(this, (byte) 15);
                composer.updateRememberedValue(objRememberedValue);
            }
            // Only the combinable's change bits (i2 & 14) are passed on to the button.
            ActionButtons.SimpleActionButton(combinable, strStringResource, labelText, false, null, (NoArgAction) objRememberedValue, composer, i2 & 14, 24);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            // When nothing changed and skipping is allowed, the group's existing content is kept
            // unchanged.
            composer.skipToGroupEnd();
        }
        ScopeUpdate scopeUpdateEndRestartGroup = composer.endRestartGroup();
        if (scopeUpdateEndRestartGroup != null) {
            // The restart block captures this, combinable and the original i, so a recomposition
            // reruns with the same inputs.
            scopeUpdateEndRestartGroup.block = new ComposeLambdaDispatch(this, combinable, i, (byte) 15);
        }
    }

    @Override
    public final ObservableState getState() {
        return this.visibleState;
    }
}
