/*
 * A feature widget for a nested playlist. It draws a column with a title and a lazy horizontal row
 * of videos, scrolled at first to the item whose id equals playlistId. Content remembers a focus
 * flag, finds the start index in items, turns 238 into pixels for the current density, builds the
 * row state and watches it for pagination. It then emits a Column node holding the title text and
 * PlaylistRow. The title string depends on whether the view model's current playlist id is
 * "liked_videos", and its colour follows the focus flag. prepare and dispose return at once, and
 * isEnabled returns false.
 */
package unnamed;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import java.util.Iterator;
import java.util.List;
import androidx.compose.runtime.ScopeUpdateScope;
import kotlin.Unit;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.runtime.State;
import androidx.compose.ui.focus.FocusChangedModifierKt;
import kotlin.jvm.functions.Function0;
import ru.renritec.multiplatform.shared.video.playlist.domain.model.PlaylistInfo;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.Alignment;

public final class FeaturePlaylistWidget implements FeatureContract {
    public final ActionInvoker3 focusState;
    public final String key;
    public final String playlistId;
    public final SearchViewModel viewModel;
    /**
     * The initial video list; it is scanned by id to choose the row's starting position.
     */
    public final ReadOnlyList items;

    public FeaturePlaylistWidget(SearchViewModel viewModel, String playlistId, ContentRequest initialData, ActionInvoker3 focusState) {
        // getClass() serves as a null check, so a null viewModel, playlistId or initialData throws
        // NullPointerException here; focusState is stored without a check.
        viewModel.getClass();
        playlistId.getClass();
        initialData.getClass();
        this.viewModel = viewModel;
        this.playlistId = playlistId;
        this.items = initialData;
        this.focusState = focusState;
        // For example, playlistId "p1" gives the key "FeatureNestedPlaylistWidget_p1".
        this.key = "FeatureNestedPlaylistWidget_".concat(playlistId);
    }

    @Override
    public final void Content(Modifier modifier, final OneArgFunction focus, final OneArgFunction scrollListener, Composer composer, int i) {
        modifier.getClass();
        focus.getClass();
        scrollListener.getClass();
        ComposerImpl $composer = (ComposerImpl) composer;
        $composer.startRestartGroup(1280176520);
        // Each tracked parameter sets one bit of its pair: 4 or 2 for modifier, 32 or 16 for
        // focus, 2048 or 1024 for the receiver, the higher bit meaning changed. The caller's flags
        // in i are merged in, and scrollListener gets no check of its own here.
        int $dirty = i | ($composer.changed(modifier) ? 4 : 2) | ($composer.changedInstance(focus) ? 32 : 16) | ($composer.changed(this) ? 2048 : 1024);
        // The body is skipped, reusing the last output, only when the masked bits equal exactly
        // 1170. That needs the unchanged bits 2, 16 and 1024, bit 128 from the caller and a clear
        // force bit 1; any change runs the body.
        if (!$composer.shouldExecute(($dirty & 1171) != 1170, $dirty & 1)) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposeTracer.isTraceInProgress()) ComposeTracer.traceEventStart("com.example.player.plugin.example.tv.description.feature.playlist.ui.DescriptionFeaturePlaylistLoaded.FeatureWidget (DescriptionFeaturePlaylistLoaded.kt:65)");
            // The Empty sentinel means this slot has no value yet, so the focus flag is created
            // once as false and kept across recompositions.
            Object it = $composer.rememberedValue();
            Object obj = Composer.Companion.getEmpty();
            if (it == obj) {
                it = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                $composer.updateRememberedValue(it);
            }
            final State focusState = (State) it;
            final ReadOnlyList items = this.items;
            boolean invalidate$iv = $composer.changed(items);
            Object it2 = $composer.rememberedValue();
            // The index is recomputed only on first use or when items changes. Example: for ids
            // [a, b, c] and playlistId "b" the loop stops at 1; for "z" it ends at -1, which
            // becomes null and then 0.
            if (invalidate$iv || it2 == obj) {
                Iterator it3 = ((List) items).iterator();
                int index$iv = 0;
                while (true) {
                    if (!it3.hasNext()) {
                        index$iv = -1;
                        break;
                    } else {
                        if (Objects2.areEqual(((VideoViewData) it3.next()).id, this.playlistId)) {
                            break;
                        }
                        index$iv++;
                    }
                }
                Integer valueOf = Integer.valueOf(index$iv);
                if (index$iv == -1) {
                    valueOf = null;
                }
                it2 = valueOf != null ? valueOf.intValue() : 0;
                $composer.updateRememberedValue(it2);
            }
            int initialIndex = ((Number) it2).intValue();
            DensityConverter density = (DensityConverter) $composer.consume(UiLocals.LOCAL_DENSITY);
            boolean invalidate$iv2 = $composer.changed(density);
            Object it4 = $composer.rememberedValue();
            // The pixel value is cached per density. For example, a density of 2.0 gives 476
            // pixels, and it is worked out again only when the density object changes.
            if (invalidate$iv2 || it4 == obj) {
                it4 = density.roundToPx(238.0f);
                $composer.updateRememberedValue(it4);
            }
            int offset = ((Number) it4).intValue();
            // The row state starts at initialIndex with the negated pixel value as its scroll
            // offset.
            final KeyState keyState = KeyStates.remember(initialIndex, -offset, $composer, 0);
            // The pagination callback holds this widget, so it is rebuilt only when the receiver's
            // changed bit 2048 is set.
            boolean invalidate$iv3 = ($dirty & 7168) == 2048;
            Object it5 = $composer.rememberedValue();
            if (invalidate$iv3 || it5 == obj) {
                it5 = new SwitchingFunction(this, (byte) 23);
                $composer.updateRememberedValue(it5);
            }
            UiHelpers4.ObservePaginationEvent(keyState, 0, null, null, (OneArgFunction) it5, $composer, 0, 14);
            Modifier modifier$iv = CloseablesKt.decorate(modifier);
            // The focus callback joins the caller's focus function with the local flag, and is
            // rebuilt only when focus reported a change (bit 32).
            boolean invalidate$iv4 = ($dirty & 112) == 32;
            Object it6 = $composer.rememberedValue();
            if (invalidate$iv4 || it6 == obj) {
                it6 = new FocusChangeCallback(focus, focusState, (byte) 2);
                $composer.updateRememberedValue(it6);
            }
            OneArgFunction onFocused = (OneArgFunction) it6;
            Modifier custom = androidx.compose.ui.focus.FocusChangedModifierKt.onFocusChanged(modifier$iv, onFocused);
            // Children are spread with space-between vertically and aligned to the start edge.
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getSpaceBetween(), Alignment.Companion.getStart(), $composer, 0);
            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash($composer, 0);
            LocalValues localMap = $composer.l();
            Modifier modifier$iv2 = ComposedModifierKt.materializeModifier($composer, custom);
            DefaultsHolder2.defaultInstance.getClass();
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            // Node emission must follow this order: start the node, create it on first insertion
            // or reuse it otherwise, set measure policy, locals, key hash and modifier, and close
            // it with endNode after the children.
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(constructor);
            } else {
                $composer.useNode();
            }
            AnimationSpecs2.set($composer, ComposeUiNode.Companion.getSetMeasurePolicy(), measurePolicy);
            AnimationSpecs2.set($composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
            Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The composite key hash is written only when the node is new or the remembered hash
            // differs, which avoids needless node updates.
            if ($composer.getInserting() || !Objects2.areEqual($composer.rememberedValue(), Integer.valueOf(compositeKeyHash))) {
                AnimationSpecs2.setCompositeHash($composer, compositeKeyHash, setCompositeKeyHash);
            }
            AnimationSpecs2.set($composer, ComposeUiNode.Companion.getSetModifier(), modifier$iv2);
            Modifier titleModifier = PaddingModifiers.padding(Modifier.Companion, 50.0f, 0.0f, 0.0f, 12.0f);
            // The view model state is read once at composition time rather than collected, so the
            // title only follows it when this scope recomposes. A null playlist selects the second
            // string.
            PlaylistInfo playlist = ((ListHolder) this.viewModel.state.flow.getValue()).details.playlist;
            String titleText;
            if (Objects2.areEqual(playlist != null ? playlist.getId() : null, "liked_videos")) {
                // Each branch gets its own replace group key, so switching branches swaps its
                // slots cleanly instead of mixing them.
                $composer.startReplaceGroup(-1259579075);
                titleText = StringResources_androidKt.stringResource(2131953072, $composer, 0);
                $composer.endReplaceGroup();
            } else {
                $composer.startReplaceGroup(-1259471350);
                titleText = StringResources_androidKt.stringResource(2131953071, $composer, 0);
                $composer.endReplaceGroup();
            }
            // The title colour is FOCUSED while the remembered focus flag is true, and UNFOCUSED
            // otherwise.
            long flagTextTitlePrimary = ((Boolean) focusState.getValue()).booleanValue() ? ColorPrimary.FOCUSED : ColorPrimary.UNFOCUSED;
            ia5 fontWeight = ia5.f;
            if (ComposeTracer.isTraceInProgress()) ComposeTracer.traceEventStart("androidx.compose.material.MaterialTheme.<get-typography> (MaterialTheme.kt:105)");
            TextStyles typography = (TextStyles) $composer.consume(TextStyleDefaults.LOCAL_STYLES);
            if (ComposeTracer.isTraceInProgress()) ComposeTracer.traceEventEnd();
            TextBlocks.show(titleText, titleModifier, flagTextTitlePrimary, 0L, fontWeight, null, 0L, null, 0L, 0, false, 0, 0, typography.titleStyle, $composer, 1572912, 0, 131000);
            // Shifting by 3 and masking with 1008 moves the scrollListener bits (128/256) to 16/32
            // and the receiver bits (1024/2048) to 128/256, matching PlaylistRow's slots. The
            // playlistState slot is left 0, so PlaylistRow checks it itself.
            PlaylistRow(keyState, scrollListener, $composer, ($dirty >> 3) & 1008);
            $composer.endNode();
            if (ComposeTracer.isTraceInProgress()) ComposeTracer.traceEventEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart lambda captures the same arguments, so the scope can re-run Content when
            // state read inside it changes.
            endRestartGroup.updateScope(new WidgetRefresh(this, modifier, focus, scrollListener, i, (byte) 4));
        }
    }

    @Override
    public final Object prepare(DescriptionParameters descriptionParameters, ParamsContinuation paramsCoroutine) {
        // Returns Unit without suspending, since no preparation step exists.
        return Unit.INSTANCE;
    }

    @Override
    public final Object dispose(kotlin.coroutines.Continuation continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public final String getKey() {
        return this.key;
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    /**
     * Draws the lazy row of videos with its own focus flag, focus requesters, 50 padding and 20
     * spacing, and hands item building to a remembered callback.
     */
    public final void PlaylistRow(final KeyState playlistState, final OneArgFunction scrollListener, Composer composer, int i) {
        ComposerImpl $composer = (ComposerImpl) composer;
        $composer.startRestartGroup(-740856649);
        int $dirty;
        // A parameter is compared only when the caller left its slot bits at 0; otherwise the
        // caller's knowledge of the change is reused.
        if ((i & 6) == 0) {
            $dirty = ($composer.changed(playlistState) ? 4 : 2) | i;
        } else {
            $dirty = i;
        }
        if ((i & 48) == 0) {
            $dirty |= $composer.changedInstance(scrollListener) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            $dirty |= $composer.changed(this) ? 256 : 128;
        }
        // With mask 147, the value 146 means playlistState, scrollListener and the receiver are
        // all unchanged and the force bit is clear, which is the only case that skips.
        if (!$composer.shouldExecute(($dirty & 147) != 146, $dirty & 1)) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposeTracer.isTraceInProgress()) ComposeTracer.traceEventStart("com.example.player.plugin.example.tv.description.feature.playlist.ui.DescriptionFeaturePlaylistLoaded.PlaylistRow (DescriptionFeaturePlaylistLoaded.kt:121)");
            Object it = $composer.rememberedValue();
            Object obj = Composer.Companion.getEmpty();
            if (it == obj) {
                FocusRequester firstRow = FocusRequester.b;
                it = ObjectPoolFactory.INSTANCE;
                $composer.updateRememberedValue(it);
            }
            ((ObjectPoolFactory) it).getClass();
            // Both requesters are created anew on each run of the body. scrollerState also feeds
            // the invalidation check below, so each new instance counts as changed.
            final FocusRequester descendantFocusRequester = new FocusRequester();
            final FocusRequester scrollerState = new FocusRequester();
            Object it2 = $composer.rememberedValue();
            if (it2 == obj) {
                // This focus flag belongs only to the row and is separate from the one in Content.
                it2 = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                $composer.updateRememberedValue(it2);
            }
            final State focusState = (State) it2;
            Object it3 = $composer.rememberedValue();
            if (it3 == obj) {
                // The remembered updater writes the row's focus changes into focusState.
                it3 = new FocusStateUpdater(focusState, (byte) 1);
                $composer.updateRememberedValue(it3);
            }
            SuspendFunction2 focusTarget = (SuspendFunction2) it3;
            Modifier modifier$iv = FocusChangedModifierKt.onFocusChanged(Modifier.Companion, focusTarget);
            Modifier availableVideos$iv = AndroidUtils.attachRequester(modifier$iv, descendantFocusRequester);
            Modifier focusRequester = MapUtilsKt.restoreFocus(availableVideos$iv, scrollerState);
            kf9 contentPadding = AndroidUtils.createPaddingAll(50.0f, 2);
            SpacedArrangement horizontalArrangement = new SpacedArrangement(20.0f, true, new SelectorFunction((byte) 25));
            // A non-short-circuit | is used so every changed() call runs each time, keeping the
            // order of slot reads stable. The callback is rebuilt on a receiver change (256), a
            // new scrollerState or a scrollListener change (32).
            boolean invalidate$iv = ($dirty & 896) == 256 | $composer.changed(scrollerState) | ($dirty & 112) == 32;
            Object it5 = $composer.rememberedValue();
            if (invalidate$iv || it5 == obj) {
                it5 = new StateMachineFunction((byte) 3, focusState, this, scrollListener, scrollerState);
                $composer.updateRememberedValue(it5);
            }
            OneArgFunction scope = (OneArgFunction) it5;
            // Shifting left by 3 and masking with 112 moves the playlistState bits (2/4) to 16/32,
            // the slot of the list state argument.
            TypedNode.LazyRowList(focusRequester, playlistState, contentPadding, horizontalArrangement, null, null, false, null, scope, $composer, (($dirty << 3) & 112) | 24960, 488);
            if (ComposeTracer.isTraceInProgress()) ComposeTracer.traceEventEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            // Re-runs PlaylistRow with the same arguments and flags when its scope is invalidated.
            endRestartGroup.updateScope(new RestartLambda((byte) 16, i, this, playlistState, scrollListener));
        }
    }
}
