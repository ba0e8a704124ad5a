/*
 * Routes one three-argument call to one of eighteen bodies, chosen by the byte kind fixed at
 * construction, and reads the two values held in captured and target. Most bodies are composable
 * content: they take a scope or receiver, a Composer and an int of change flags. Each asks
 * shouldExecute whether to run or skip its group, and keeps callbacks in composer slots so they
 * survive recomposition. Kinds 2, 7 and 15 are layout blocks that measure a child and return a
 * layout result, kind 10 adds a rounded rectangle to a path, kinds 13 and 14 return a Modifier
 * built inside a replace group, and kind 0 forwards to an undelivered-element handler. The fields
 * are final, so an instance runs the same body with the same captured values on every call.
 */
package unnamed;

import androidx.compose.runtime.ComposablesKt;
import kotlin.Unit;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import android.os.Trace;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.platform.ComposeView;

import java.util.List;

import ru.renritec.app.ui.fragment.search.results.ui.TvSearchResultsFragment;
import ru.renritec.app.ui.fragment.search.start.SearchFragment;
import ru.renritec.feedbackform.tv.presentation.fragment.ReportFormFragment;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.runtime.ComposerImpl;
import ru.renritec.uikit.theme.ExtendedColors;
import ru.renritec.app.ui.fragment.search.SearchResultsState;
import androidx.compose.ui.focus.FocusChangedModifierKt;
import androidx.compose.foundation.layout.ColumnScope;

/**
 * Three-argument lambda shared by several composables and layout blocks; {@code kind} selects the body.
 */
public final class ComposeLambda5 implements ThreeArgFunction {
    /**
     * Selects the body in invoke. Values 0 to 16 each have their own case, and any other value
     * falls to the default case, which expects a SearchResultsState and a TvSearchResultsFragment.
     */
    public final byte kind;
    /**
     * First captured value, cast by each kind to the type it needs: a callback in kind 0, a
     * MutableState in kind 1, a String in kind 2. A value of the wrong type for the kind fails
     * only when invoke runs, as a ClassCastException at the cast.
     */
    public final Object captured;
    /**
     * Second captured value, cast per kind like captured. Kind 0 hands it to the handler as the
     * element, and kind 1 treats it as the second focus state given to FocusLambda.
     */
    public final Object target;

    /**
     * Puts its first argument in target and its second in captured, the reverse of the other
     * constructor, which puts its first argument in captured. Callers must match the order that
     * the chosen kind reads. Kind 0, for example, reads its callback from captured and its element
     * from target, so with this constructor the element is passed first.
     */
    public ComposeLambda5(Object capturedValue, OneArgFunction receiver, byte arity) {
        this.kind = arity;
        this.target = capturedValue;
        this.captured = receiver;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1, Object arg2) {
        byte kind = this.kind;
        // Passed as the alignment-line argument of createView in the layout kinds 2, 7 and 15.
        ConfigKeys emptyLines = ConfigKeys.INSTANCE;
        // Stays null in every kind except 7, where it receives the layout result that kind 7
        // returns.
        SizedSurface result = null;
        Modifier.Companion modifier = Modifier.Companion;
        // Sentinel that nextSlot returns when a slot has never been written. Every remember-style
        // block below compares against it, creates its value only on first composition and stores
        // it with updateValue.
        Object empty = Composer.Companion.getEmpty();
        // flag and noFlag give the skip test its result in kinds 12 and 16.
        boolean flag = true;
        Unit unit = Unit.INSTANCE;
        boolean noFlag = false;
        // The unchanged marker, used only by the default case when it resolves an unknown
        // parameter state.
        int defaultBit = 2;
        Object target = this.target;
        Object captured = this.captured;
        switch (kind) {
            case 0:
                OneArgFunction callback = (OneArgFunction) captured;
                // The Throwable cast makes the call fail unless the first argument has that type.
                Throwable error = (Throwable) arg0;
                CoroutineContext2 context = (CoroutineContext2) arg2;
                // Passes on the captured callback, the element held in target and the coroutine
                // context taken from the third argument. The result is always Unit.
                ComposeUtils3.callUndeliveredHandler(callback, target, context);
                return unit;
            case 1:
                int changedBit = 4;
                MutableState focusState = (MutableState) captured;
                MutableState focusState2 = (MutableState) target;
                TwoArgFunction content = (TwoArgFunction) arg0;
                Composer composer2 = (Composer) arg1;
                int flags = (Integer) arg2;
                content.getClass();
                // Bits 1 to 3 of flags describe the content parameter. When bits 1 and 2 are both
                // clear, the caller left its state unknown and the composer decides: 4 marks it
                // changed, 2 marks it the same. Example: flags 0 with unchanged content becomes 2.
                if ((flags & 6) == 0) {
                    flags |= !((ComposerImpl) composer2).changed(content) ? 2 : changedBit;
                }
                // Mask 19 keeps the force bit, bit 1 and bit 4. Only the pattern 18 (bit 4 set,
                // content same, no force) makes shouldRun false. With flags 2 from the example
                // above, the masked value is 2, so the body runs.
                boolean shouldRun = (flags & 19) != 18;
                int forceBit = flags & 1;
                ComposerImpl composer = (ComposerImpl) composer2;
                // shouldExecute gets both the change test and the force bit. When it returns
                // false, the whole group is skipped through skipCurrentGroup, so no nodes are
                // emitted again.
                if (composer.shouldExecute(shouldRun, forceBit)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.renritec.feedbackform.tv.presentation.view.TvCommentInputField.<anonymous>.<anonymous> (CommentFormField.kt:136)");
                    }
                    Modifier fullWidth = SizeKt.fillMaxWidth(modifier, 1.0f);
                    // Created only on the first composition of this slot. Later recompositions
                    // reuse the stored FocusLambda, which holds the two states read from the
                    // fields at that time.
                    Object focusCallback = composer.nextSlot();
                    if (focusCallback == empty) {
                        focusCallback = new FocusLambda(focusState, focusState2, (byte) 0);
                        composer.updateValue(focusCallback);
                    }
                    // The focus listener wraps the full-width modifier, so focus changes on the
                    // outer node reach FocusLambda, which holds both states.
                    Modifier focusModifier = FocusChangedModifierKt.onFocusChanged(fullWidth, (OneArgFunction) focusCallback);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.renritec.uikit.tv.theme.<get-spacing> (TvNewSpacing.kt:56)");
                    }
                    // Reads the spacing composition local. The trace start and end markers around
                    // it fire only while a trace is in progress.
                    FocusState2 spacing = (FocusState2) composer.consume(LocalSpacing.KEY);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                    spacing.getClass();
                    Modifier padded = PaddingModifiers.padding(focusModifier, 12.0f);
                    AlignmentValue verticalAlignment = Logger3.LEADING_OFFSET;
                    // Measure policy built from the centered arrangement and the LEADING_OFFSET
                    // alignment. The value 48 sets bits 4 and 5, the static marker in the second
                    // argument's slot.
                    androidx.compose.ui.layout.MeasurePolicy rowPolicy = ColumnMeasure.measurePolicy(Arrangements.centerAlignment, verticalAlignment, composer, 48);
                    // Key hash, composition locals and materialized modifier are read before
                    // startNode, so they describe the node about to be emitted.
                    int keyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
                    androidx.compose.runtime.CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composer, padded);
                    DefaultsHolder2.defaultInstance.getClass();
                    kotlin.jvm.functions.Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                    // Emits the outer layout node by hand. On first insertion, createNode builds
                    // it with the ComposeUiNode constructor; on recomposition, useNode reuses the
                    // existing node. Each startNode here is matched by one of the two endNode
                    // calls after the content.
                    composer.startNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    kotlin.jvm.functions.Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                    // Node properties are applied in the order measure policy, composition locals,
                    // key hash, modifier, the same order used for the inner node below.
                    AnimationSpecs2.set(composer, setMeasurePolicy, rowPolicy);
                    kotlin.jvm.functions.Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                    AnimationSpecs2.set(composer, setLocalMap, localMap);
                    kotlin.jvm.functions.Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // The composite key hash is written only while inserting, or when the stored
                    // slot value differs from the current hash. This saves a node update on
                    // recompositions where the hash is stable.
                    if (composer.getInserting() || !Objects2.areEqual(composer.nextSlot(), keyHash)) {
                        AnimationSpecs2.setCompositeHash(composer, keyHash, setKeyHash);
                    }
                    kotlin.jvm.functions.Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                    AnimationSpecs2.set(composer, setModifier, materialized);
                    Modifier boxModifier = SizeKt.fillMaxWidth(modifier, 1.0f);
                    // The inner box aligns its content to the top start and does not pass minimum
                    // constraints down, which is what the false argument selects.
                    androidx.compose.ui.layout.MeasurePolicy boxPolicy = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.Companion.getTopStart(), false);
                    int boxKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
                    androidx.compose.runtime.CompositionLocalMap boxLocalMap = composer.getCurrentCompositionLocalMap();
                    Modifier boxMaterialized = ComposedModifierKt.materializeModifier(composer, boxModifier);
                    // Second node, nested inside the first, reusing the same factory and setters
                    // as the outer node.
                    composer.startNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    AnimationSpecs2.set(composer, setMeasurePolicy, boxPolicy);
                    AnimationSpecs2.set(composer, setLocalMap, boxLocalMap);
                    if (composer.getInserting() || !Objects2.areEqual(composer.nextSlot(), boxKeyHash)) {
                        AnimationSpecs2.setCompositeHash(composer, boxKeyHash, setKeyHash);
                    }
                    AnimationSpecs2.set(composer, setModifier, boxMaterialized);
                    // Content is composed inside the inner box. flags & 14 forwards only bits 1 to
                    // 3, the content parameter's change state, as the content's own flags.
                    // Example: flags 4 passes 4, telling the content it changed.
                    content.invoke(composer, flags & 14);
                    // These two endNode calls close the inner box and then the outer node, in that
                    // order. Dropping either would leave the emitted node tree unbalanced.
                    composer.endNode();
                    composer.endNode();
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    composer.skipCurrentGroup();
                }
                return unit;
            case 2:
                // captured is a section name that must not be null. target is a label carried into
                // the placement block.
                String sectionName = (String) captured;
                String label = (String) target;
                ViewFactory scope = (ViewFactory) arg0;
                MeasureTarget measurable = (MeasureTarget) arg1;
                ConstraintsHolder constraintsHolder = (ConstraintsHolder) arg2;
                scope.getClass();
                measurable.getClass();
                CharsetUtil.checkNotNull(sectionName);
                AbstractPositionedNode placeable;
                // Measures the child with the incoming constraints. The finally block ends the
                // trace section even if measure throws.
                try {
                    placeable = measurable.measure(constraintsHolder.constraints);
                } finally {
                    Trace.endSection();
                }
                // Reports the placeable's centerX and centerY as the layout width and height.
                // Placement is deferred to a CallbackDispatcher that holds the label and the
                // placeable.
                return scope.createView(placeable.centerX, placeable.centerY, emptyLines, new CallbackDispatcher(label, placeable, (byte) 18));
            case 3:
                OneArgFunction builderBlock = (OneArgFunction) captured;
                MenuStyle menuStyle = (MenuStyle) target;
                LayoutWeightModifier columnScope = (LayoutWeightModifier) arg0;
                Composer composer22 = (Composer) arg1;
                int flags3 = (Integer) arg2;
                boolean shouldRun3 = (flags3 & 17) != 16;
                int forceBit3 = flags3 & 1;
                ComposerImpl composer3 = (ComposerImpl) composer22;
                if (composer3.shouldExecute(shouldRun3, forceBit3)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("androidx.compose.foundation.contextmenu.ContextMenuColumnBuilder.<anonymous> (ContextMenuUi.kt:134)");
                    }
                    // The menu column builder is created once and reused across recompositions of
                    // this group.
                    Object builderSlot = composer3.nextSlot();
                    if (builderSlot == empty) {
                        builderSlot = new ItemRenderer();
                        composer3.updateValue(builderSlot);
                    }
                    ItemRenderer contextMenuColumnBuilder = (ItemRenderer) builderSlot;
                    // Items are cleared before the builder block runs, so each composition starts
                    // from an empty list. Without this, items added in earlier passes would stay
                    // in the list next to the new ones.
                    contextMenuColumnBuilder.items.clear();
                    builderBlock.invoke(contextMenuColumnBuilder);
                    // Renders the rebuilt item list with the captured MenuStyle, inside this
                    // composer's current group.
                    contextMenuColumnBuilder.render(menuStyle, composer3, 0);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    composer3.skipCurrentGroup();
                }
                return unit;
            case 4:
                // The settings holder comes from the data field of the captured DebugPanelFeature.
                // target is a State whose value is read as ShopState on each access below.
                OpHolder settingsHolder = (OpHolder) ((DebugPanelFeature) captured).data;
                State shopState = (State) target;
                LayoutWeightModifier columnScope4 = (LayoutWeightModifier) arg0;
                Composer composer24 = (Composer) arg1;
                int flags4 = (Integer) arg2;
                columnScope4.getClass();
                boolean shouldRun4 = (flags4 & 17) != 16;
                int forceBit4 = flags4 & 1;
                ComposerImpl composer4 = (ComposerImpl) composer24;
                if (composer4.shouldExecute(shouldRun4, forceBit4)) {
                    String switchLabel = StringResources_androidKt.stringResource(2131952019, composer4, 0);
                    boolean useCustomShopId = ((ShopState) shopState.getValue()).useCustomShopId;
                    // The reference to setUseCustomShopId is rebuilt whenever the holder instance
                    // changes, so the switch always calls the current holder. Otherwise the stored
                    // reference is reused.
                    boolean holderChanged = composer4.changed(settingsHolder);
                    Object setUseCustomSlot = composer4.nextSlot();
                    if (holderChanged || setUseCustomSlot == empty) {
                        EventDispatcher3 setUseCustomRef = new EventDispatcher3(1, settingsHolder, OpHolder.class, "setUseCustomShopId", "setUseCustomShopId(Z)V", 0, (byte) 26);
                        composer4.updateValue(setUseCustomRef);
                        setUseCustomSlot = setUseCustomRef;
                    }
                    // Default mask 112 sets bits 4, 5 and 6, so the false and the two 0.0f
                    // arguments at those positions give way to the switch's own defaults.
                    AppUtils2.panelSwitch(switchLabel, useCustomShopId, (OneArgFunction) ((FunctionRef) setUseCustomSlot), SizeKt.fillMaxWidth(modifier, 1.0F), false, 0.0f, 0.0f, composer4, 0, 112);
                    String customShopId = ((ShopState) shopState.getValue()).customShopId;
                    String fieldLabel = StringResources_androidKt.stringResource(2131952003, composer4, 0);
                    // The error shows only while the custom id is in use and blank. Example:
                    // useCustomShopId true with an id of only spaces gives true. useCustomShopId
                    // false hides the error whatever the id.
                    boolean showError = ((ShopState) shopState.getValue()).useCustomShopId && TextChecks.isBlank(((ShopState) shopState.getValue()).customShopId);
                    String errorText = StringResources_androidKt.stringResource(2131952004, composer4, 0);
                    boolean holderChanged2 = composer4.changed(settingsHolder);
                    Object setCustomSlot = composer4.nextSlot();
                    // Same rebuild rule as the switch reference: a new setCustomShopId reference
                    // is made only when the holder changes or on first composition.
                    if (holderChanged2 || setCustomSlot == empty) {
                        EventDispatcher3 setCustomRef = new EventDispatcher3(1, settingsHolder, OpHolder.class, "setCustomShopId", "setCustomShopId(Ljava/lang/String;)V", 0, (byte) 27);
                        composer4.updateValue(setCustomRef);
                        setCustomSlot = setCustomRef;
                    }
                    FunctionRef setCustomFunction = (FunctionRef) setCustomSlot;
                    Modifier fieldModifier = SizeKt.fillMaxWidth(modifier, 1.0F);
                    // The text field shows the id from the current ShopState and sends edits
                    // through the stored setCustomShopId reference back to the holder.
                    ComposeUtils3.PanelTextField(customShopId, (OneArgFunction) setCustomFunction, fieldLabel, showError, errorText, 0, 0, fieldModifier, composer4, 0, 224);
                    // Default mask 131066 leaves bits 0 and 2 clear. Only the string and the TEXT
                    // color count as given, and every other parameter takes its default.
                    TextComponents.Text(StringResources_androidKt.stringResource(2131952005, composer4, 0), null, ColorPrimary.TEXT, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer4, 0, 0, 131066);
                } else {
                    composer4.skipCurrentGroup();
                }
                return unit;
            case 5:
                ReadOnlyList features = (ReadOnlyList) target;
                OneArgFunction onFeatureClick = (OneArgFunction) captured;
                LayoutWeightModifier columnScope5 = (LayoutWeightModifier) arg0;
                Composer composer25 = (Composer) arg1;
                int flags5 = (Integer) arg2;
                columnScope5.getClass();
                boolean shouldRun5 = (flags5 & 17) != 16;
                int forceBit5 = 1 & flags5;
                ComposerImpl composer5 = (ComposerImpl) composer25;
                if (composer5.shouldExecute(shouldRun5, forceBit5)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.renritec.common.debugpanel.core.FeaturesContainer.<anonymous> (DebugPanelScreen.kt:183)");
                    }
                    int index = 0;
                    // index is counted by hand alongside the loop. The negative check catches int
                    // overflow after Integer.MAX_VALUE items and reports it through the
                    // collections helper.
                    for (Object item : features) {
                        int nextIndex = index + 1;
                        if (index < 0) {
                            kotlin.collections.CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        FeatureItem featureItem = (FeatureItem) item;
                        String itemTitle = StringResources_androidKt.stringResource(featureItem.titleRes(), composer5, 0);
                        // The single | is not short-circuit, so both change checks always run.
                        // Each check reads a slot, and skipping one would misalign the slots after
                        // it. The click lambda is rebuilt when the callback instance or the item
                        // changes.
                        boolean itemChanged = composer5.changedInstance(onFeatureClick) | composer5.changed(featureItem);
                        Object clickSlot = composer5.nextSlot();
                        if (itemChanged || clickSlot == empty) {
                            clickSlot = new MultiActionLambda(onFeatureClick, featureItem, (byte) 13);
                            composer5.updateValue(clickSlot);
                        }
                        // Each row shows the item's title resource and calls the stored
                        // MultiActionLambda, which holds the click callback and this item.
                        FragmentUtils.featureItem(null, itemTitle, (NoArgAction) clickSlot, 0.0f, 0.0f, composer5, 0);
                        // Divider after every item except the last one
                        if (index != DelayHelper2.lastIndex((List) features)) {
                            // The divider branch and the empty branch use separate replace-group
                            // keys, so their slots stay apart when an item changes between last
                            // and not last. Example: with three items lastIndex is 2, so indices 0
                            // and 1 get a divider and index 2 gets the empty group. An empty list
                            // runs no iterations.
                            composer5.startReplaceGroup(1610898985);
                            if (ComposeTracer.isTraceInProgress()) {
                                ComposeTracer.traceEventStart("ru.renritec.uikit.theme.<get-extendedColors> (ExtendedColors.kt:54)");
                            }
                            // The divider color comes from the ExtendedColors composition local,
                            // read between trace markers.
                            ExtendedColors extendedColors = (ExtendedColors) composer5.consume(LocalExtendedColors.KEY);
                            if (ComposeTracer.isTraceInProgress()) {
                                ComposeTracer.traceEventEnd();
                            }
                            ComposeUtils5.HorizontalDivider(0.0f, 0, 3, extendedColors.dividerColor, composer5, null);
                            composer5.endReplaceGroup();
                        } else {
                            composer5.startReplaceGroup(1611002773);
                            composer5.endReplaceGroup();
                        }
                        index = nextIndex;
                    }
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    composer5.skipCurrentGroup();
                }
                return unit;
            case 6:
                ReadOnlyList toggles = (ReadOnlyList) captured;
                TwoArgFunction onToggle = (TwoArgFunction) target;
                LayoutWeightModifier columnScope6 = (LayoutWeightModifier) arg0;
                Composer composer26 = (Composer) arg1;
                int flags6 = (Integer) arg2;
                columnScope6.getClass();
                boolean shouldRun6 = (flags6 & 17) != 16;
                int forceBit6 = flags6 & 1;
                ComposerImpl composer6 = (ComposerImpl) composer26;
                if (composer6.shouldExecute(shouldRun6, forceBit6)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.renritec.common.debugpanel.core.features.toggles.FeatureTogglesScreen.<anonymous>.<anonymous> (FeatureTogglesScreen.kt:59)");
                    }
                    // Slots inside this loop carry no per-toggle key, so remembered drag state,
                    // scope and callbacks follow list position rather than a particular toggle.
                    for (FeatureToggle featureToggle : (Iterable<FeatureToggle>) toggles) {
                        // The drag state and the coroutine scope below are each created once per
                        // loop position and reused afterwards.
                        Object dragSlot = composer6.nextSlot();
                        if (dragSlot == empty) {
                            dragSlot = new ListenerDispatcher();
                            composer6.updateValue(dragSlot);
                        }
                        Awaitable awaitable = (Awaitable) dragSlot;
                        Object scopeSlot = composer6.nextSlot();
                        if (scopeSlot == empty) {
                            scopeSlot = HeadersUtils.rememberCoroutineScope(composer6);
                            composer6.updateValue(scopeSlot);
                        }
                        ScopeHandle coroutineScope = (ScopeHandle) scopeSlot;
                        // The full-width row is made draggable with the stored drag state, then
                        // given the ToggleGesture callback built from the scope and that drag
                        // state.
                        Modifier draggableModifier = DragModifiers.draggable(SizeKt.fillMaxWidth(modifier, 1.0F), awaitable);
                        // Non-short-circuit | so both slot-reading change checks always run. The
                        // gesture callback is rebuilt when the scope or the drag state changes.
                        boolean gestureChanged = composer6.changed(coroutineScope) | composer6.changed(awaitable);
                        Object gestureSlot = composer6.nextSlot();
                        if (gestureChanged || gestureSlot == empty) {
                            gestureSlot = new ToggleGesture(coroutineScope, awaitable, (byte) 1);
                            composer6.updateValue(gestureSlot);
                        }
                        Modifier rowModifier = ResourceUtils.attachPrimaryCallback(draggableModifier, (OneArgFunction) gestureSlot);
                        // Emits a top-start box node by hand, following the same create-or-reuse
                        // and setter sequence as kind 1.
                        androidx.compose.ui.layout.MeasurePolicy boxPolicy6 = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.Companion.getTopStart(), false);
                        int keyHash6 = ComposablesKt.getCurrentCompositeKeyHash(composer6, 0);
                        androidx.compose.runtime.CompositionLocalMap localMap6 = composer6.getCurrentCompositionLocalMap();
                        Modifier materialized6 = ComposedModifierKt.materializeModifier(composer6, rowModifier);
                        DefaultsHolder2.defaultInstance.getClass();
                        kotlin.jvm.functions.Function0 nodeFactory6 = ComposeUiNode.Companion.getConstructor();
                        composer6.startNode();
                        if (composer6.getInserting()) {
                            composer6.createNode(nodeFactory6);
                        } else {
                            composer6.useNode();
                        }
                        AnimationSpecs2.set(composer6, ComposeUiNode.Companion.getSetMeasurePolicy(), boxPolicy6);
                        AnimationSpecs2.set(composer6, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap6);
                        kotlin.jvm.functions.Function2 setKeyHash6 = ComposeUiNode.Companion.getSetCompositeKeyHash();
                        if (composer6.getInserting() || !Objects2.areEqual(composer6.nextSlot(), keyHash6)) {
                            AnimationSpecs2.setCompositeHash(composer6, keyHash6, setKeyHash6);
                        }
                        AnimationSpecs2.set(composer6, ComposeUiNode.Companion.getSetModifier(), materialized6);
                        String toggleTitle = featureToggle.feature.getTitle();
                        boolean enabled = featureToggle.enabled;
                        // The switch callback is a CallbackDispatcher over onToggle and this
                        // toggle. It is rebuilt when either the callback instance or the toggle
                        // changes.
                        boolean toggleChanged = composer6.changedInstance(onToggle) | composer6.changed(featureToggle);
                        Object toggleSlot = composer6.nextSlot();
                        if (toggleChanged || toggleSlot == empty) {
                            toggleSlot = new CallbackDispatcher(onToggle, featureToggle, (byte) 26);
                            composer6.updateValue(toggleSlot);
                        }
                        // 1572864 sets bits 19 and 20, marking the seventh argument, the constant
                        // 8.0f, as static. Default mask 56 sets bits 3, 4 and 5, so the null,
                        // false and first 0.0f arguments take defaults.
                        AppUtils2.panelSwitch(toggleTitle, enabled, (OneArgFunction) toggleSlot, null, false, 0.0f, 8.0f, composer6, 1572864, 56);
                        // The box is closed before the divider, so the divider is a sibling that
                        // follows every toggle, including the last one.
                        composer6.endNode();
                        if (ComposeTracer.isTraceInProgress()) {
                            ComposeTracer.traceEventStart("ru.renritec.uikit.theme.<get-extendedColors> (ExtendedColors.kt:54)");
                        }
                        ExtendedColors extendedColors2 = (ExtendedColors) composer6.consume(LocalExtendedColors.KEY);
                        if (ComposeTracer.isTraceInProgress()) {
                            ComposeTracer.traceEventEnd();
                        }
                        GalleryScreenRenderer.divider(0.0f, 0, 13, extendedColors2.dividerColor, composer6, null);
                    }
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    composer6.skipCurrentGroup();
                }
                return unit;
            case 7:
                // captured supplies the spacing in dp. target is the alignment whose ordinal picks
                // the offset formula.
                PopupPosition popupPosition = (PopupPosition) captured;
                PopupAlignment popupAlignment = (PopupAlignment) target;
                ViewFactory scope7 = (ViewFactory) arg0;
                MeasureTarget measurable7 = (MeasureTarget) arg1;
                ConstraintsHolder constraintsHolder7 = (ConstraintsHolder) arg2;
                scope7.getClass();
                measurable7.getClass();
                // The popup content is measured with constraints from
                // ConstraintsFactoryKt.constraints(0, 0, 15) instead of the constraints passed in.
                AbstractPositionedNode placeable7 = measurable7.measure(ConstraintsFactoryKt.constraints(0, 0, 15));
                // Integer division rounds toward zero, so centerX 101 gives halfWidth 50.
                int halfWidth = placeable7.centerX / 2;
                int halfHeight = placeable7.centerY / 2;
                // gap is 10 converted to whole pixels with the scope's rounding. offsetPx is the
                // popup spacing converted the same way.
                int gap = scope7.roundToPx(10.0f);
                int offsetPx = scope7.roundToPx(popupPosition.spacing);
                int alignmentIndex = popupAlignment.ordinal();
                // x in the high 32 bits, y in the low 32 bits
                long packedOffset;
                int offsetX;
                int offsetY;
                // Example with centerX 100, centerY 40, gap 10 and offsetPx 20. Ordinal 0 gives x
                // -50 and y -10 + (-20 - 10) = -40. Ordinal 1 gives x -50 and y 10 + (20 + 10) =
                // 40.
                if (alignmentIndex != 0) {
                    if (alignmentIndex != 1) {
                        int shiftX;
                        if (alignmentIndex != 2) {
                            if (alignmentIndex != 3) {
                                // Any ordinal other than 0 to 3 goes to the no-branch-matched
                                // thrower.
                                ExceptionThrower.throwNoWhenBranchMatched();
                                return result;
                            }
                            // Ordinal 3: x = offsetPx / 2 + gap, which is 20 with the example
                            // numbers.
                            shiftX = offsetPx / 2 + gap;
                        } else {
                            // Ordinal 2: x = -centerX - gap - offsetPx / 2, which is -120 with the
                            // example numbers.
                            int leftEdge = -placeable7.centerX + -gap;
                            shiftX = -offsetPx / 2 + leftEdge;
                        }
                        // Only x is shifted into the high word, so the low 32 bits, the y half,
                        // stay zero for ordinals 2 and 3.
                        packedOffset = (long) shiftX << 32;
                    } else {
                        offsetX = -halfWidth;
                        offsetY = offsetPx / 2 + (halfHeight + gap);
                        // Masking y with 0xffffffffL stops a negative y from sign-extending over
                        // the x half. -40 keeps only its low 32 bits, and x -50 stays intact above
                        // them.
                        packedOffset = (long) offsetX << 32 | offsetY & 0xffffffffL;
                    }
                } else {
                    offsetX = -halfWidth;
                    offsetY = -offsetPx / 2 + (-halfHeight + -gap);
                    packedOffset = (long) offsetX << 32 | offsetY & 0xffffffffL;
                }
                // Reports width 0 and height centerY. Placement goes to DeferredAction, which
                // holds the placeable and the packed offset.
                result = scope7.createView(0, placeable7.centerY, emptyLines, new DeferredAction(placeable7, packedOffset));
                return result;
            case 8:
                String text = (String) captured;
                // The captured state holds a Boolean that picks the text color on each run.
                State selectedState = (MutableState) target;
                ColumnScope rowScope = (ColumnScope) arg0;
                Composer composer27 = (Composer) arg1;
                int flags8 = (Integer) arg2;
                rowScope.getClass();
                boolean shouldRun8 = (flags8 & 17) != 16;
                int forceBit8 = 1 & flags8;
                ComposerImpl composer7 = (ComposerImpl) composer27;
                if (composer7.shouldExecute(shouldRun8, forceBit8)) {
                    long fontSize = UnitPacking.colorOf(16);
                    FontFamilyRef fontFamily = FontDefaults.DEFAULT;
                    FontWeightRef fontWeight = FontWeightRef.ACCENT;
                    long letterSpacing = UnitPacking.withAlpha(0.02d);
                    long color;
                    // Selected text uses the HIGHLIGHT constant; otherwise the color comes from a
                    // resource. Each branch has its own replace-group key because only the
                    // unselected branch reads through the composer, and mixing their slots would
                    // break when the selection flips.
                    if ((Boolean) selectedState.getValue()) {
                        composer7.startReplaceGroup(-400309079);
                        composer7.endReplaceGroup();
                        color = ColorConstants.HIGHLIGHT;
                    } else {
                        composer7.startReplaceGroup(-400308693);
                        color = UiHelpers5.colorResource(2131099759, composer7);
                        composer7.endReplaceGroup();
                    }
                    // 12782592 sets bits 10-11, 16-17 and 22-23. This marks the fourth, sixth and
                    // eighth arguments (font size, font family and the TextLayoutLambda) as
                    // static, so they are not compared on recomposition.
                    TextComponents.Text(text, null, color, fontSize, fontWeight, fontFamily, letterSpacing, new TextLayoutLambda(3), 0L, 0, false, 0, 0, null, composer7, 12782592, 0, 130322);
                } else {
                    composer7.skipCurrentGroup();
                }
                return unit;
            case 9:
                int changedBit9 = 4;
                // captured is the ComposeView that hosts the form, and target is the fragment
                // passed into the content lambda.
                ComposeViewBase composeView = (ComposeView) captured;
                ReportFormFragment reportFormFragment = (ReportFormFragment) target;
                FocusTarget focusRequester = (FocusTarget) arg0;
                Composer composer28 = (Composer) arg1;
                int flags9 = (Integer) arg2;
                focusRequester.getClass();
                // Same unknown-state resolution as kind 1, but with changedInstance, which
                // compares the focus requester by identity.
                if ((flags9 & 6) == 0) {
                    flags9 |= !((ComposerImpl) composer28).changedInstance(focusRequester) ? 2 : changedBit9;
                }
                boolean shouldRun9 = (flags9 & 19) != 18;
                int forceBit9 = flags9 & 1;
                ComposerImpl composer8 = (ComposerImpl) composer28;
                if (composer8.shouldExecute(shouldRun9, forceBit9)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.renritec.feedbackform.tv.presentation.fragment.ReportFormFragment.onCreateView.<anonymous>.<anonymous> (ReportFormFragment.kt:56)");
                    }
                    // The composition strategy is set on the captured ComposeView before its
                    // content is set.
                    composeView.setViewCompositionStrategy(CompositionStrategies.fragmentStrategy);
                    // The content lambda is remembered under a fixed key and holds the fragment
                    // and the focus requester received as the first argument.
                    ComposableContentHost.setContent(ComposableLambdaKt.rememberComposableLambda(-261393086, true, new ReportContentLambda(reportFormFragment, focusRequester, (byte) 9), composer8, 54), composer8, 6);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    composer8.skipCurrentGroup();
                }
                return unit;
            case 10:
                DensityConverter density = (DensityConverter) captured;
                Animatable2 progress = (Animatable2) target;
                PathWrapper path = (PathWrapper) arg0;
                Size3 size = (Size3) arg1;
                LayoutDir layoutDirection = (LayoutDir) arg2;
                float baseRadius = ArcDefaults.BASE_RADIUS;
                // The corner radius shrinks as progress grows: radius = (1 - progress) ×
                // BASE_RADIUS in dp, then converted to pixels. Progress 0 gives the full radius,
                // 0.25 gives three quarters of it, and 1 gives square corners.
                float radiusPx = density.dpToPx((1.0f - ((Number) progress.getValue()).floatValue()) * baseRadius);
                FloatRect bounds = AndroidUtils.toRect(0L, size.packedValue);
                // Packs the same float into both halves of a long and unpacks it again, so radiusX
                // and radiusY both come back equal to radiusPx.
                long packedRadius = (((long) Float.floatToRawIntBits(radiusPx)) << 32) | (((long) Float.floatToRawIntBits(radiusPx)) & 4294967295L);
                float radiusX = Float.intBitsToFloat((int) (packedRadius >> 32));
                float radiusY = Float.intBitsToFloat((int) (packedRadius & 4294967295L));
                float left = bounds.left;
                float top = bounds.top;
                float right = bounds.right;
                float bottom = bounds.bottom;
                // cornerRadius puts radiusX in the high 32 bits and radiusY in the low 32 bits.
                // The mask on the low half keeps its sign bit from spilling into the high half.
                long cornerRadius = (((long) Float.floatToRawIntBits(radiusY)) & 4294967295L) | (((long) Float.floatToRawIntBits(radiusX)) << 32);
                // All four corners get the same packed radius. The rectangle comes from offset 0
                // and the size's packed value.
                PathWrapper.addRoundRect(path, new RoundRectData(left, top, right, bottom, cornerRadius, cornerRadius, cornerRadius, cornerRadius));
                return unit;
            case 11:
                int changedBit11 = 4;
                // captured holds the popup state whose content is shown. target is the fragment
                // whose view model receives the popup's actions.
                PopupState popupState = (PopupState) captured;
                SearchFragment searchFragment = (SearchFragment) target;
                FocusTarget focusRequester2 = (FocusTarget) arg0;
                Composer composer29 = (Composer) arg1;
                int flags11 = (Integer) arg2;
                SearchFragmentCompanion companion = SearchFragment.Companion;
                focusRequester2.getClass();
                if ((flags11 & 6) == 0) {
                    flags11 |= !((ComposerImpl) composer29).changedInstance(focusRequester2) ? 2 : changedBit11;
                }
                boolean shouldRun11 = (flags11 & 19) != 18;
                int forceBit11 = flags11 & 1;
                ComposerImpl composer9 = (ComposerImpl) composer29;
                if (composer9.shouldExecute(shouldRun11, forceBit11)) {
                    Modifier focusModifier11 = AndroidUtils.withCustomModifier(modifier, focusRequester2);
                    // Copies each field of the popup content into a local before calling Content.
                    PopupContent popupContent = popupState.content;
                    String title11 = popupContent.title;
                    String message11 = popupContent.message;
                    String buttonText11 = popupContent.buttonText;
                    Integer iconRes11 = popupContent.iconRes;
                    String imageUrl11 = popupContent.imageUrl;
                    boolean closable11 = popupContent.closable;
                    ContentRequest request11 = popupContent.request;
                    SearchViewModel3 searchViewModel3 = searchFragment.getViewModel();
                    // The dispatchAdAction reference is rebuilt only when the view model instance
                    // changes. getViewModel is called again for the close reference, and each
                    // reference has its own change check and slot.
                    boolean viewModelChanged = composer9.changed(searchViewModel3);
                    Object dispatchSlot = composer9.nextSlot();
                    if (viewModelChanged || dispatchSlot == empty) {
                        dispatchSlot = new ActionDispatchFunction(1, searchViewModel3, SearchViewModel3.class, "dispatchAdAction", "dispatchAdAction(Lru/renritec/communicationpopup/base/domain/models/Action;)V", 0, (byte) 10);
                        composer9.updateValue(dispatchSlot);
                    }
                    FunctionRef dispatchFunction = (FunctionRef) dispatchSlot;
                    SearchViewModel3 searchViewModel32 = searchFragment.getViewModel();
                    boolean viewModelChanged2 = composer9.changed(searchViewModel32);
                    Object closeSlot = composer9.nextSlot();
                    if (viewModelChanged2 || closeSlot == empty) {
                        closeSlot = new PlayerActionInvoker(0, searchViewModel32, SearchViewModel3.class, "onAdBannerCloseClick", "onAdBannerCloseClick()V", 0, (byte) 15);
                        composer9.updateValue(closeSlot);
                    }
                    FunctionRef closeFunction = (FunctionRef) closeSlot;
                    // Default mask 4864 sets bits 8, 9 and 12, so the false, the first null and
                    // the thirteenth argument (null here) fall back to defaults.
                    CommunicationPopupContent.Content(focusModifier11, title11, message11, buttonText11, iconRes11, imageUrl11, request11, closable11, false, null, (OneArgFunction) dispatchFunction, (NoArgAction) closeFunction, null, composer9, 0, 0, 4864);
                } else {
                    composer9.skipCurrentGroup();
                }
                return unit;
            case 12:
                int changedBit12 = 4;
                OneArgFunction onClick = (OneArgFunction) captured;
                SegmentInfo segment = (SegmentInfo) target;
                InteractionTracker interactionSource = (InteractionTracker) arg0;
                Composer composer210 = (Composer) arg1;
                int flags12 = (Integer) arg2;
                interactionSource.getClass();
                if ((flags12 & 6) == 0) {
                    flags12 |= !((ComposerImpl) composer210).changedInstance(interactionSource) ? 2 : changedBit12;
                }
                // The same skip test as the other kinds, written through the flag and noFlag
                // locals: a masked value of 18 gives false, and anything else gives true.
                boolean shouldRun12 = (flags12 & 19) == 18 ? noFlag : flag;
                int forceBit12 = flags12 & 1;
                ComposerImpl composer10 = (ComposerImpl) composer210;
                if (composer10.shouldExecute(shouldRun12, forceBit12)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.renritec.player.tv.tempui.timebar.segments.SegmentPreviewCard.<anonymous> (SegmentPreviewCard.kt:72)");
                    }
                    // The card gets 8 of bottom padding only; the three other sides are 0.
                    Modifier cardModifier = PaddingModifiers.padding(Modifier.Companion, 0.0f, 0.0f, 0.0f, 8.0f);
                    SegmentDefaultsHolder segmentDefaultsHolder = SegmentPreviewDefaults.INSTANCE;
                    // The card border is a 2-wide HIGHLIGHT stroke. The colors are built around
                    // the CONTAINER constant.
                    SegmentBorder cardBorder = SegmentPreviewDefaults.border(new OutlineSpec(AttributeUtils.strokeOf(2.0f, ColorConstants.HIGHLIGHT), null, 6), composer10, 5);
                    CardPalette cardColors = SegmentPreviewDefaults.colors(6, 62, ColorConstants.CONTAINER, composer10);
                    // Non-short-circuit | so both checks always read their slots. The click action
                    // is rebuilt when the callback or the segment instance changes.
                    boolean clickChanged = composer10.changedInstance(onClick) | composer10.changedInstance(segment);
                    Object clickSlot12 = composer10.nextSlot();
                    if (clickChanged || clickSlot12 == empty) {
                        clickSlot12 = new DispatchTask3(onClick, segment, (byte) 13);
                        composer10.updateValue(clickSlot12);
                    }
                    NoArgAction clickAction = (NoArgAction) clickSlot12;
                    // (flags12 << 24) & 234881024 moves bits 1-3, the interaction source's change
                    // state, to bits 25-27, the slot of the ninth argument where interactionSource
                    // is passed. Example: flags12 4 becomes 67108864. 805306416 adds static bits
                    // 4-5 and 28-29 for the second and tenth arguments.
                    PreviewCards.Card(clickAction, cardModifier, null, null, cardColors, null, cardBorder, null, interactionSource, ComposableLambdaKt.rememberComposableLambda(-1489300773, true, new ComposeContentLambda2(segment, (byte) 18), composer10, 54), composer10, (flags12 << 24) & 234881024 | 805306416, 172);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    composer10.skipCurrentGroup();
                }
                return unit;
            case 13:
                // target provides the magnifier's target position. captured turns an
                // animated-position provider into the returned Modifier.
                NoArgAction positionProvider = (NoArgAction) target;
                OneArgFunction modifierFactory = (OneArgFunction) captured;
                Modifier incoming = (Modifier) arg0;
                Composer composer211 = (Composer) arg1;
                ((Integer) arg2).getClass();
                ComposerImpl magnifierComposer = (ComposerImpl) composer211;
                // The replace group opened here is closed just before the return. This case has no
                // early exit, so the group is always balanced.
                magnifierComposer.startReplaceGroup(759876635);
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventStart("androidx.compose.foundation.text.selection.animatedSelectionMagnifier.<anonymous> (SelectionMagnifier.kt:64)");
                }
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventStart("androidx.compose.foundation.text.selection.rememberAnimatedMagnifierPosition (SelectionMagnifier.kt:73)");
                }
                Object positionSlot = magnifierComposer.nextSlot();
                // The derived position state is created only on the first composition of this
                // slot, from the provider held at that time.
                if (positionSlot == empty) {
                    positionSlot = DerivedStateFactory.derivedStateOf(positionProvider);
                    magnifierComposer.updateValue(positionSlot);
                }
                State targetPosition = (State) positionSlot;
                Object animatableSlot = magnifierComposer.nextSlot();
                // The Animatable starts at the derived state's first value, uses DefaultTween, and
                // takes a visibility threshold built from MinimumSize. It is created once per
                // slot.
                if (animatableSlot == empty) {
                    PackedOffset initial = (PackedOffset) targetPosition.getValue();
                    long initialPacked = initial.packedValue;
                    NfPair spec = LayoutDefaults.DefaultTween;
                    long threshold = LayoutDefaults.MinimumSize;
                    PackedOffset visibilityThreshold = new PackedOffset(threshold);
                    animatableSlot = new Animatable2(initial, spec, visibilityThreshold, 8);
                    magnifierComposer.updateValue(animatableSlot);
                }
                Animatable2 animatableOffset = (Animatable2) animatableSlot;
                boolean animatableChanged = magnifierComposer.changed(animatableOffset);
                Object effectSlot = magnifierComposer.nextSlot();
                if (animatableChanged || effectSlot == empty) {
                    effectSlot = new MagnifierLambda(targetPosition, animatableOffset, null);
                    magnifierComposer.updateValue(effectSlot);
                }
                // LaunchedEffect is keyed on Unit, so the effect starts once when this enters
                // composition and is not restarted by recomposition.
                androidx.compose.runtime.EffectsKt.LaunchedEffect(unit, (kotlin.jvm.functions.Function2) effectSlot, magnifierComposer, 0);
                AnimationState2 animationState = animatableOffset.state;
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
                boolean stateChanged = magnifierComposer.changedInstance(animationState);
                Object stateSlot = magnifierComposer.nextSlot();
                // modifierFactory receives a NoArgAction built over the Animatable's state. It is
                // rebuilt only when that state instance changes.
                if (stateChanged || stateSlot == empty) {
                    stateSlot = new AnimationStateLambda(animationState, (byte) 11);
                    magnifierComposer.updateValue(stateSlot);
                }
                Modifier magnified = (Modifier) modifierFactory.invoke((NoArgAction) stateSlot);
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
                magnifierComposer.endReplaceGroup();
                return magnified;
            case 14:
                // captured is the press callback and target the interaction source. The returned
                // modifier is built inside its own replace group.
                OneArgFunction onPress = (OneArgFunction) captured;
                InteractionTracker interactionSource2 = (InteractionTracker) target;
                Modifier incoming14 = (Modifier) arg0;
                Composer composer212 = (Composer) arg1;
                ((Integer) arg2).getClass();
                ComposerImpl composer11 = (ComposerImpl) composer212;
                composer11.startReplaceGroup(-102778667);
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventStart("androidx.compose.foundation.text.tapPressTextFieldModifier.<anonymous> (TextFieldPressGestureFilter.kt:40)");
                }
                // The coroutine scope is created once and reused by the pointer handler on later
                // recompositions.
                Object scopeSlot14 = composer11.nextSlot();
                if (scopeSlot14 == empty) {
                    scopeSlot14 = HeadersUtils.rememberCoroutineScope(composer11);
                    composer11.updateValue(scopeSlot14);
                }
                ScopeHandle coroutineScope2 = (ScopeHandle) scopeSlot14;
                Object pressSlot = composer11.nextSlot();
                // Holds the current press interaction, or null when there is none. Structural
                // equality means setting an equal value does not notify readers.
                if (pressSlot == empty) {
                    pressSlot = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
                    composer11.updateValue(pressSlot);
                }
                MutableState pressInteraction = (MutableState) pressSlot;
                // rememberUpdatedState lets the pointer handler read the newest onPress without
                // being rebuilt when only the callback changes.
                androidx.compose.runtime.State currentOnPress = SnapshotStateKt.rememberUpdatedState(onPress, composer11, 0);
                boolean sourceChanged = composer11.changedInstance(interactionSource2);
                Object disposeSlot = composer11.nextSlot();
                if (sourceChanged || disposeSlot == empty) {
                    disposeSlot = new ContinuationLambda(pressInteraction, interactionSource2, (byte) 21);
                    composer11.updateValue(disposeSlot);
                }
                // The DisposableEffect is keyed on the interaction source, so it restarts when the
                // source changes. ContinuationLambda receives the press state and that source.
                androidx.compose.runtime.EffectsKt.DisposableEffect(interactionSource2, (OneArgFunction) disposeSlot, composer11, 0);
                // Non-short-circuit | so all three slot-reading checks run. The handler is rebuilt
                // when the scope, the source or the updated-state holder changes.
                boolean handlerChanged = composer11.changed(coroutineScope2) | composer11.changedInstance(interactionSource2) | composer11.changedInstance(currentOnPress);
                Object handlerSlot = composer11.nextSlot();
                if (handlerChanged || handlerSlot == empty) {
                    handlerSlot = new PointerGestureHandler(coroutineScope2, pressInteraction, interactionSource2, currentOnPress);
                    composer11.updateValue(handlerSlot);
                }
                // pointerInput is keyed by the interaction source, so a new source restarts the
                // gesture handling. The modifier starts from Modifier.Companion.
                Modifier pressModifier = PressModifiers.pointerInput(modifier, interactionSource2, (PointerInputEventHandler) handlerSlot);
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
                composer11.endReplaceGroup();
                return pressModifier;
            case 15:
                // captured is the timebar state and target a MutableState. Both go to the
                // placement block, together with the placeable and the constraints.
                TimebarState timebarState = (TimebarState) captured;
                MutableState timebar = (MutableState) target;
                ViewFactory scope15 = (ViewFactory) arg0;
                MeasureTarget measurable15 = (MeasureTarget) arg1;
                ConstraintsHolder constraints15 = (ConstraintsHolder) arg2;
                scope15.getClass();
                measurable15.getClass();
                AbstractPositionedNode placeable15 = measurable15.measure(constraints15.constraints);
                // Reports the measured centerX and centerY as the layout size. Placement runs in a
                // StateMachineFunction that keeps the original constraints along with the
                // placeable.
                return scope15.createView(placeable15.centerX, placeable15.centerY, emptyLines, new StateMachineFunction((byte) 16, timebar, timebarState, placeable15, constraints15));
            case 16:
                int changedBit16 = 4;
                AdSurfaceSpec adsAdConfig = (AdSurfaceSpec) captured;
                AdSurfaceConfig surface = (AdSurfaceConfig) target;
                Modifier surfaceModifier = (Modifier) arg0;
                Composer composer216 = (Composer) arg1;
                int flags16 = (Integer) arg2;
                surfaceModifier.getClass();
                // Resolves an unknown modifier state by identity: 4 if the modifier instance
                // changed, otherwise 2.
                if ((flags16 & 6) == 0) {
                    flags16 |= !((ComposerImpl) composer216).changedInstance(surfaceModifier) ? 2 : changedBit16;
                }
                boolean shouldRun16 = (flags16 & 19) == 18 ? noFlag : flag;
                int forceBit16 = flags16 & 1;
                ComposerImpl composer13 = (ComposerImpl) composer216;
                if (composer13.shouldExecute(shouldRun16, forceBit16)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.renritec.adsdk.video.instream.ui.tv.internal.surface.TvAdSurface.<anonymous> (TvAdSurface.kt:92)");
                    }
                    // flags16 & 14 forwards the modifier's bits 1-3 as the change state of
                    // render's first argument, next to the captured config and the surface's
                    // state.
                    AdSurfaceRenderer.render(surfaceModifier, adsAdConfig, surface.surfaceState, composer13, flags16 & 14);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    composer13.skipCurrentGroup();
                }
                return unit;
            default:
                SearchResultsState searchResultsState = (SearchResultsState) captured;
                TvSearchResultsFragment tvSearchResultsFragment = (TvSearchResultsFragment) target;
                FocusTarget focusRequester3 = (FocusTarget) arg0;
                Composer composer215 = (Composer) arg1;
                int flags17 = (Integer) arg2;
                TvSearchResultsCompanion companion2 = TvSearchResultsFragment.companion;
                focusRequester3.getClass();
                if ((flags17 & 6) == 0) {
                    // The same resolution as the other cases, with the branches the other way
                    // round: 4 if the focus requester changed, otherwise defaultBit 2.
                    flags17 |= ((ComposerImpl) composer215).changedInstance(focusRequester3) ? 4 : defaultBit;
                }
                boolean shouldRun17 = (flags17 & 19) != 18;
                int forceBit17 = flags17 & 1;
                ComposerImpl composer14 = (ComposerImpl) composer215;
                if (composer14.shouldExecute(shouldRun17, forceBit17)) {
                    Modifier focusModifier17 = AndroidUtils.withCustomModifier(modifier, focusRequester3);
                    // Popup content is read from the captured results state rather than from a
                    // popup state as in kind 11.
                    PopupContent popupContent2 = searchResultsState.popup;
                    String title17 = popupContent2.title;
                    String message17 = popupContent2.message;
                    String buttonText17 = popupContent2.buttonText;
                    Integer iconRes17 = popupContent2.iconRes;
                    String imageUrl17 = popupContent2.imageUrl;
                    boolean closable17 = popupContent2.closable;
                    ContentRequest request17 = popupContent2.request;
                    SearchViewModel2 searchViewModel2 = tvSearchResultsFragment.getViewModel();
                    boolean viewModelChanged3 = composer14.changed(searchViewModel2);
                    Object dispatchSlot2 = composer14.nextSlot();
                    if (viewModelChanged3 || dispatchSlot2 == empty) {
                        dispatchSlot2 = new ActionDispatchFunction(1, searchViewModel2, SearchViewModel2.class, "dispatchAdAction", "dispatchAdAction(Lru/renritec/communicationpopup/base/domain/models/Action;)V", 0, (byte) 24);
                        composer14.updateValue(dispatchSlot2);
                    }
                    FunctionRef dispatchFunction2 = (FunctionRef) dispatchSlot2;
                    SearchViewModel2 searchViewModel22 = tvSearchResultsFragment.getViewModel();
                    boolean viewModelChanged4 = composer14.changed(searchViewModel22);
                    Object closeSlot2 = composer14.nextSlot();
                    if (viewModelChanged4 || closeSlot2 == empty) {
                        closeSlot2 = new DispatchFunction3(0, searchViewModel22, SearchViewModel2.class, "onAdBannerCloseClick", "onAdBannerCloseClick()V", 0, (byte) 12);
                        composer14.updateValue(closeSlot2);
                    }
                    FunctionRef closeFunction2 = (FunctionRef) closeSlot2;
                    OneArgFunction onAction = (OneArgFunction) dispatchFunction2;
                    NoArgAction onClose = (NoArgAction) closeFunction2;
                    // The dismiss callback is a TvSearchResultsLambda over the fragment, rebuilt
                    // when the fragment instance changes.
                    boolean fragmentChanged = composer14.changed(tvSearchResultsFragment);
                    Object fragmentSlot = composer14.nextSlot();
                    if (fragmentChanged || fragmentSlot == empty) {
                        fragmentSlot = new TvSearchResultsLambda(tvSearchResultsFragment, (byte) 4);
                        composer14.updateValue(fragmentSlot);
                    }
                    // Default mask 768 sets only bits 8 and 9. Unlike kind 11, bit 12 is clear
                    // because a real thirteenth argument, the stored fragment lambda, is passed.
                    CommunicationPopupContent.Content(focusModifier17, title17, message17, buttonText17, iconRes17, imageUrl17, request17, closable17, false, null, onAction, onClose, (NoArgAction) fragmentSlot, composer14, 0, 0, 768);
                } else {
                    composer14.skipCurrentGroup();
                }
                return unit;
        }
    }

    /**
     * Stores its arguments in field order: captured, then target, then kind. Callers use it when
     * they already hold the values in the order the chosen kind reads them.
     */
    public ComposeLambda5(Object captured, Object target, byte kind) {
        this.kind = kind;
        this.captured = captured;
        this.target = target;
    }
}
