/*
 * Renders a quality action button in Compose and keeps an on/off flag for it. activate and
 * deactivate set a shared MutableStateFlow to true or false, and getState exposes that flag
 * read-only. renderContent reads the player's quality list from the provider and builds the value
 * text from the selected entry's title or height. It falls back to a string resource when nothing
 * usable is selected, then passes title, value and a remembered click callback to
 * SimpleActionButton.
 */
package unnamed;

import kotlin.Unit;
import androidx.compose.runtime.Composer;
import java.util.Iterator;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.ComposerImpl;

public final class ActionButtonQuality implements ComposableRenderer {
    public final QualityController controller;
    public final PlayerStateProvider provider;
    /**
     * Backing flag that starts false; in this class only activate and deactivate write it.
     */
    public final kotlinx.coroutines.flow.MutableStateFlow stateFlow;
    /**
     * Read-only view of stateFlow, handed out by getState.
     */
    public final kotlinx.coroutines.flow.StateFlow flow;

    public ActionButtonQuality(QualityController controller, PlayerStateProvider provider) {
        this.controller = controller;
        this.provider = provider;
        this.stateFlow = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.flow = kotlinx.coroutines.flow.FlowKt.asStateFlow(this.stateFlow);
    }

    @Override
    public Object activate(RenritecDescriptionParameters param, ParamsContinuation paramsContinuation) {
        kotlinx.coroutines.flow.MutableStateFlow state;
        Object current;
        // Compare-and-set loop that retries when another writer changed the value between the read
        // and the set, so the flag always ends up true whatever it held before; it returns Unit
        // without suspending.
        do {
            state = this.stateFlow;
            current = state.getValue();
        } while (!state.compareAndSet(current, Boolean.TRUE));

        return Unit.INSTANCE;
    }

    @Override
    public Object deactivate(SuspendContinuation continuation) {
        kotlinx.coroutines.flow.MutableStateFlow state;
        Object current;
        // Same loop as activate, but it leaves the flag false.
        do {
            state = this.stateFlow;
            current = state.getValue();
        } while (!state.compareAndSet(current, Boolean.FALSE));

        return Unit.INSTANCE;
    }

    @Override
    public String getKey() {
        return "ActionButtonQuality";
    }

    @Override
    public kotlinx.coroutines.flow.StateFlow getState() {
        return this.flow;
    }

    @Override
    public void renderContent(Modifier modifier, Composer composer0, int changed) {
        ComposerImpl composer = (ComposerImpl) composer0;
        composer.startRestartGroup(2011976257);
        // Packs one change slot per input: modifier uses 4 when changed and 2 when unchanged, this
        // uses 32 when changed and 16 when unchanged, and both are OR'd with the caller's mask.
        int dirty = (composer.changed(modifier) ? 4 : 2) | changed | (composer.changed(this) ? 32 : 16);
        // When the bits under 0x13 equal 18, both inputs reported unchanged and bit 1 is clear, so
        // the composer may skip the body; skipToGroupEnd then keeps the previous output.
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.player.plugin.renritec.tv.description.feature.actionbutton.quality.DescriptionFeatureActionButtonQuality.ActionButton (DescriptionFeatureActionButtonQuality.kt:43)");
            }

            // Find the currently selected quality
            Iterator iterator = ((Iterable) this.provider.getPlayerState().qualities.value).iterator();
            // Ends up as the first entry whose isSelected is true, or null when the list is empty
            // or has no selected entry.
            VideoQuality4 selected = null;
            while (iterator.hasNext()) {
                Object next = iterator.next();
                if (((VideoQuality4) next).isSelected()) {
                    selected = (VideoQuality4) next;
                    break;
                }
            }

            String label = null;
            // An UNDEFINED resolution counts as no selection. Otherwise the resolution title is
            // used, and a null title falls back to the height, e.g. height 1080 gives "1080".
            if (selected != null && selected.getQualityResolution() != SavedQuality.UNDEFINED) {
                label = selected.getQualityResolution().getTitle();
                if (label == null) {
                    label = String.valueOf(selected.getQualityResolution().getHeight());
                }
            }

            // Each branch opens a replace group with its own key, so the fallback resource lookup
            // sits in its own group and slot positions stay consistent when the label switches
            // between cases; either group is closed right after.
            if (label == null) {
                composer.startReplaceGroup(773902605);
                label = StringResources_androidKt.stringResource(2131953173, composer, 0);
            } else {
                composer.startReplaceGroup(773901954);
            }

            composer.endReplaceGroup();
            String title = StringResources_androidKt.stringResource(2131953177, composer, 0);
            ButtonValueText value = new ButtonValueText(label);
            // True when the caller flagged this as changed, which forces a new click callback
            // instead of the remembered one.
            boolean thisChanged = (dirty & 0x70) == 32;

            // The callback is cached in the composition and rebuilt only on the first run, when
            // the slot is empty, or when this changed.
            Object onClick = composer.rememberedValue();
            if (thisChanged || onClick == Composer.Companion.getEmpty()) {
                onClick = new ActionCallbacks(this, (byte) 14);
                composer.updateRememberedValue(onClick);
            }

            // dirty & 0xe forwards only the modifier's change bits to the child.
            UiHelpers3.SimpleActionButton(modifier, title, value, false, null, (NoArgAction) onClick, composer, dirty & 0xe, 24);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

        // A non-null scope registers a ComposableRestarter holding this, the modifier and the
        // caller's flags, so this group can be recomposed on its own.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ComposableRestarter(this, modifier, changed, (byte) 13));
        }
    }
}
