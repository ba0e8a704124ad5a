/*
 * Packs one of four composable content blocks into a single three-argument callback. The kind byte
 * picks the branch in invoke, and the five Object fields carry that branch's captured values,
 * which each case casts back to their real types. The composer calls invoke with a scope or
 * modifier, the ComposerImpl and a changed-flags int. Each branch uses those flags to decide
 * whether it may skip, and then it either emits its UI or calls skipToGroupEnd. Kind 1 and kind 3
 * come from the typed constructors, other kinds from the general one, and kind 3 falls through to
 * the default branch.
 */
package unnamed;

import kotlin.Unit;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.runtime.ComposerImpl;
import androidx.constraintlayout.compose.VerticalAlign;
import androidx.compose.runtime.State;

public final class ComposeLambdaContent implements ThreeArgFunction {
    /**
     * Selects the branch in invoke: 0 is the scrolling text, 1 the gallery sample, 2 the QR
     * screen, and any other value (3 from the first constructor) the row with the focus-tracked
     * box.
     */
    public final byte kind;
    /**
     * The slots are untyped so one class can hold the captures of every kind, which means each
     * constructor and its case must agree on which value sits in which slot.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    /**
     * Builds the default-branch variant. The slot goes in the fourth position and the focus value
     * in the fifth, matching the casts in the default case.
     */
    public ComposeLambdaContent(FocusTarget firstTarget, FocusTarget secondTarget, ContentState contentState, MutableObservableValue focused, ContentSlot slot) {
        this.kind = (byte) 3;
        this.first = firstTarget;
        this.second = secondTarget;
        this.third = contentState;
        this.fifth = focused;
        this.fourth = slot;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Every field and shared constant is read into a local once. empty is the composer's
        // marker for a slot that has never been remembered, and unit is what every branch returns.
        byte kind = this.kind;
        EmptyMarker empty = ComposerEmpty.value;
        Modifier.Companion modifier = Modifier.Companion;
        Unit unit = Unit.INSTANCE;
        Object fourth = this.fourth;
        Object fifth = this.fifth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0: {
                SpanDrawer scrollState = (SpanDrawer) first;
                OneArgFunction onScroll = (OneArgFunction) second;
                FormatSheet formatSheet = (FormatSheet) third;
                IntValueHolder intHolder = (IntValueHolder) fourth;
                State focused = (MutableObservableValue) fifth;
                ConstraintsScope scope = (ConstraintsScope) obj;
                ComposerImpl composer = (ComposerImpl) obj2;
                int flags = (Integer) obj3;
                // If the caller has not said whether the scope changed (bits 1 and 2 both clear),
                // the composer is asked, and 4 (changed) or 2 (same) is recorded. Example: flags 0
                // with an unchanged scope becomes 2.
                if ((flags & 6) == 0) {
                    flags |= ((ComposerImpl) composer).changed(scope) ? 4 : 2;
                }
                // Skipping is allowed only when the masked bits equal exactly 18, which means bits
                // 1 and 4 are set and force bit 0 is clear. Continuing the example, 2 & 0x13 is 2,
                // so the body runs. An entry value of 18 passes the check above untouched and may
                // skip.
                boolean shouldRun = (flags & 0x13) != 18;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(shouldRun, flags & 1)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.renritec.dranevik.screen.terms.tv.HtmlText.<anonymous> (HtmlText.kt:82)");
                    }
                    // The scroll effect is registered with the holder's current int before the
                    // modifier chain is built.
                    ModifierUtils.scrollEffect(scrollState, ((MutableIntStateBase) intHolder).getValue3(), onScroll, composerImpl, 0);
                    float extent = ConstraintsHolder.extent(scope.constraints);
                    // Reading the focused State during composition makes this block recompose when
                    // focus changes. true picks the accent colour and false the dim one.
                    long color = ((Boolean) focused.getValue()).booleanValue() ? ColorPrimary.accent : ColorPrimary.dim;
                    Modifier decorated = CardStorage.decorate(modifier, new ActionHandler(scrollState, extent, color));
                    Object remembered = composerImpl.rememberedValue();
                    // The key handler is created on first composition and afterwards read back
                    // from the same slot on each recomposition.
                    if (remembered == empty) {
                        remembered = new KeyHandler(intHolder, (byte) 0);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    // Modifiers apply in this order: decoration, focus observation, scrolling on
                    // scrollState with the flag set to true, and then a padding of 10 inside all
                    // of them.
                    Modifier padded = PaddingModifiers.padding(ModifierUtils.scrollable(ActionType.observeFocus(decorated, (OneArgFunction) remembered), scrollState, true), 10.0F);
                    TextLabel.render(formatSheet.text, padded, ColorPrimary.text, 0L, null, FontStyles.standard, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 131000);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    // When skipping, the composer keeps the output this group produced last time.
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                KubGalleryCardComponentModel model = (KubGalleryCardComponentModel) first;
                GalleryScope galleryScope = (GalleryScope) third;
                AppTheme appTheme = (AppTheme) fourth;
                GalleryState galleryState = (GalleryState) fifth;
                OneArgFunction oneArgFunction = (OneArgFunction) second;
                IfPadding ifPadding = (IfPadding) obj;
                ComposerImpl composer = (ComposerImpl) obj2;
                int flags = (Integer) obj3;
                if ((flags & 6) == 0) {
                    // Same flag protocol as the first branch, except that the value checked is the
                    // padding values passed in by the caller.
                    flags |= ((ComposerImpl) composer).changed(ifPadding) ? 4 : 2;
                }
                boolean shouldRun = (flags & 0x13) != 18;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(shouldRun, flags & 1)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.renritec.common.designsystem.gallery.presentation.ui.screens.sample.KubGalleryBaseSampleScreen.Content.<anonymous>.<anonymous> (KubGalleryBaseSampleScreen.kt:102)");
                    }
                    // The caller's padding values become a modifier that is handed to the gallery
                    // render along with the theme, state, items and callback.
                    Modifier padded = LayoutModifiers.paddingValues(modifier, ifPadding);
                    galleryScope.render(appTheme, galleryState, model.items, oneArgFunction, padded, composerImpl, 6);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                ScreenView screenView = (ScreenView) first;
                FocusTarget focusTarget = (FocusTarget) second;
                FocusTarget focusTarget2 = (FocusTarget) third;
                FocusTarget focusTarget3 = (FocusTarget) fourth;
                State viewState = (State) fifth;
                BoxContentScope boxScope = (BoxContentScope) obj;
                ComposerImpl composer = (ComposerImpl) obj2;
                int flags = (Integer) obj3;
                // This branch never asks whether the box scope changed, so only bits 0 and 4
                // matter. It may skip only when bit 4 is set and bit 0 is clear (masked value 16);
                // any other combination runs the body.
                boolean shouldRun = (flags & 0x11) != 16;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(shouldRun, flags & 1)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.renritec.common.auth.shared.presentation.SafeModeQrScreen.<anonymous>.<anonymous> (SafeModeQrScreen.kt:94)");
                    }
                    // Each field is read through viewState.getValue(), and reading the State in
                    // composition subscribes this block to its changes.
                    String remainingTime = ((QrViewState) viewState.getValue()).remainingTime;
                    String visibleUrl = ((QrViewState) viewState.getValue()).visibleUrl;
                    String activationCode = ((QrViewState) viewState.getValue()).activationCode;
                    TimerState timerState = ((QrViewState) viewState.getValue()).timerState;
                    String qrLink = screenView.getQrLink();
                    boolean safeModeEnabled = ((QrViewState) viewState.getValue()).safeModeEnabled;

                    // Each callback is remembered and rebuilt only when the screen instance changes
                    boolean changed = composerImpl.changedInstance(screenView);
                    Object remembered = composerImpl.rememberedValue();
                    if (changed || remembered == empty) {
                        // Each callback is a function reference bound to screenView. Keeping it in
                        // a remembered slot gives the content the same object on every
                        // recomposition until screenView changes.
                        NoArgAction action = new NoArgAction(0, screenView, ScreenView.class, "onQrGenerated", "onQrGenerated()V", 0, (byte) 11);
                        composerImpl.updateRememberedValue(action);
                        remembered = action;
                    }
                    // The remembered value is cast back through KFunction to the function type the
                    // content expects.
                    kotlin.jvm.functions.Function0 onQrGenerated = (kotlin.jvm.functions.Function0) (kotlin.reflect.KFunction) remembered;
                    // Remembered slots are matched by position, so these seven blocks must keep
                    // this order; adding or removing one shifts every slot after it.
                    boolean changed1 = composerImpl.changedInstance(screenView);
                    Object remembered1 = composerImpl.rememberedValue();
                    if (changed1 || remembered1 == empty) {
                        NoArgAction action = new NoArgAction(0, screenView, ScreenView.class, "navigateToTerms", "navigateToTerms()V", 0, (byte) 12);
                        composerImpl.updateRememberedValue(action);
                        remembered1 = action;
                    }
                    kotlin.jvm.functions.Function0 navigateToTerms = (kotlin.jvm.functions.Function0) (kotlin.reflect.KFunction) remembered1;
                    boolean changed2 = composerImpl.changedInstance(screenView);
                    Object remembered2 = composerImpl.rememberedValue();
                    if (changed2 || remembered2 == empty) {
                        NoArgAction action = new NoArgAction(0, screenView, ScreenView.class, "navigateToPhoneSignInInjected",
                                "navigateToPhoneSignInInjected()V", 0, (byte) 13);
                        composerImpl.updateRememberedValue(action);
                        remembered2 = action;
                    }
                    kotlin.jvm.functions.Function0 navigateToPhoneSignIn = (kotlin.jvm.functions.Function0) (kotlin.reflect.KFunction) remembered2;
                    boolean changed3 = composerImpl.changedInstance(screenView);
                    Object remembered3 = composerImpl.rememberedValue();
                    if (changed3 || remembered3 == empty) {
                        DispatchAction action = new DispatchAction(1, screenView, ScreenView.class, "onSafeModeClick", "onSafeModeClick(Z)V", 0, (byte) 8);
                        composerImpl.updateRememberedValue(action);
                        remembered3 = action;
                    }
                    OneArgFunction onSafeModeClick = (OneArgFunction) (kotlin.reflect.KFunction) remembered3;
                    boolean changed4 = composerImpl.changedInstance(screenView);
                    Object remembered4 = composerImpl.rememberedValue();
                    if (changed4 || remembered4 == empty) {
                        DispatchAction action = new DispatchAction(1, screenView, ScreenView.class, "onFocusedButtonChanged",
                                "onFocusedButtonChanged(Lru/renritec/common/auth/shared/presentation/SafeModeQrFocusedButton;)V",
                                0, (byte) 9);
                        composerImpl.updateRememberedValue(action);
                        remembered4 = action;
                    }
                    OneArgFunction onFocusedButtonChanged = (OneArgFunction) (kotlin.reflect.KFunction) remembered4;
                    boolean changed5 = composerImpl.changedInstance(screenView);
                    Object remembered5 = composerImpl.rememberedValue();
                    if (changed5 || remembered5 == empty) {
                        NoArgAction action = new NoArgAction(0, screenView, ScreenView.class, "onDebugPanelClick", "onDebugPanelClick()V", 0,
                                (byte) 14);
                        composerImpl.updateRememberedValue(action);
                        remembered5 = action;
                    }
                    kotlin.jvm.functions.Function0 onDebugPanelClick = (kotlin.jvm.functions.Function0) (kotlin.reflect.KFunction) remembered5;
                    boolean changed6 = composerImpl.changedInstance(screenView);
                    Object remembered6 = composerImpl.rememberedValue();
                    if (changed6 || remembered6 == empty) {
                        // The last two callbacks are plain lambdas over screenView, told apart
                        // only by the byte passed in.
                        remembered6 = new NoArgLambda(screenView, (byte) 0);
                        composerImpl.updateRememberedValue(remembered6);
                    }
                    kotlin.jvm.functions.Function0 firstLambda = (kotlin.jvm.functions.Function0) remembered6;
                    boolean changed7 = composerImpl.changedInstance(screenView);
                    Object remembered7 = composerImpl.rememberedValue();
                    if (changed7 || remembered7 == empty) {
                        remembered7 = new NoArgLambda(screenView, (byte) 1);
                        composerImpl.updateRememberedValue(remembered7);
                    }
                    // Every state field, the three focus targets and the seven callbacks go to the
                    // QR content in one call.
                    SafeModeQrContent.render(remainingTime, visibleUrl, activationCode, timerState, qrLink, focusTarget, focusTarget2, focusTarget3,
                            safeModeEnabled, onQrGenerated, navigateToTerms, navigateToPhoneSignIn, onSafeModeClick, onFocusedButtonChanged,
                            onDebugPanelClick, firstLambda, (kotlin.jvm.functions.Function0) remembered7, composerImpl, 14352384);
                    // The message from the same state is shown after the content, using the
                    // default colour set.
                    ActionBarAnimListener.show(null, ((QrViewState) viewState.getValue()).message, LightColors.defaults, composerImpl, 0, 1);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                FocusTarget firstTarget = (FocusTarget) first;
                FocusTarget secondTarget = (FocusTarget) second;
                ContentState contentState = (ContentState) third;
                MutableObservableValue focused = (MutableObservableValue) fifth;
                ContentSlot slot = (ContentSlot) fourth;
                Modifier boxModifier = (Modifier) obj;
                ComposerImpl composer = (ComposerImpl) obj2;
                int flags = (Integer) obj3;
                if ((flags & 6) == 0) {
                    // Same flag protocol as the first branch, applied to the modifier the row is
                    // built on.
                    flags |= ((ComposerImpl) composer).changed(boxModifier) ? 4 : 2;
                }
                boolean shouldRun = (flags & 0x13) != 18;
                int skipFlag = flags & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(shouldRun, skipFlag)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.renritec.adsdk.video.instream.ui.tv.internal.surface.TvAdSurface.<anonymous> (TvAdSurface.kt:56)");
                    }
                    // Outer row node
                    VerticalAlign alignment = Alignments.rowAlignment;
                    // The outer row spaces its children 12 apart and uses the shared row
                    // alignment. Its measure policy is built before the node opens.
                    androidx.compose.ui.layout.MeasurePolicy rowPolicy = RowPolicies.create(new SpacedArrangement(12.0F, true, new AlignmentLambda((byte) 25)), alignment, composerImpl, 54);
                    // The key hash, composition locals and materialised modifier are captured
                    // before startReusableNode and then written into the node by the setters
                    // below.
                    int keyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
                    androidx.compose.runtime.CompositionLocalMap locals = composerImpl.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, boxModifier);
                    Function0 factory = ComposeUiNode.Companion.getConstructor();
                    composerImpl.startReusableNode();
                    // On first composition the node is created from the factory; on later passes
                    // the existing node is reused.
                    if (composerImpl.getInserting()) {
                        composerImpl.createNode(factory);
                    } else {
                        composerImpl.useNode();
                    }
                    Function2 setPolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                    AnimationSpecs2.set(composerImpl, setPolicy, rowPolicy);
                    Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                    AnimationSpecs2.set(composerImpl, setLocals, locals);
                    Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // The key hash is written only when inserting or when it differs from the
                    // value already stored, which avoids an update on every pass.
                    if (composerImpl.getInserting() || !ObjectChecks.equals(composerImpl.rememberedValue(), keyHash)) {
                        AnimationSpecs2.setCompositeHash(composerImpl, keyHash, setKeyHash);
                    }
                    Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                    AnimationSpecs2.set(composerImpl, setModifier, materialized);

                    // Inner box node tracking focus
                    Object remembered = composerImpl.rememberedValue();
                    // The focus observer is remembered once with no key and holds the focused
                    // value.
                    if (remembered == empty) {
                        remembered = new ClickAction(focused, (byte) 24);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    Modifier focusModifier = ActionType.observeFocus(modifier, (OneArgFunction) remembered);
                    androidx.compose.ui.layout.MeasurePolicy boxPolicy = BoxLayouts.policyFor(Alignments.boxAlignment, false);
                    int innerKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
                    androidx.compose.runtime.CompositionLocalMap innerLocals = composerImpl.getCurrentCompositionLocalMap();
                    Modifier innerMaterialized = ComposedModifierKt.materializeModifier(composerImpl, focusModifier);
                    // The inner box node opens inside the row and stays open until the first
                    // endNode below, so the slot content becomes its child.
                    composerImpl.startReusableNode();
                    if (composerImpl.getInserting()) {
                        composerImpl.createNode(factory);
                    } else {
                        composerImpl.useNode();
                    }
                    AnimationSpecs2.set(composerImpl, setPolicy, boxPolicy);
                    AnimationSpecs2.set(composerImpl, setLocals, innerLocals);
                    if (composerImpl.getInserting() || !ObjectChecks.equals(composerImpl.rememberedValue(), innerKeyHash)) {
                        AnimationSpecs2.setCompositeHash(composerImpl, innerKeyHash, setKeyHash);
                    }
                    AnimationSpecs2.set(composerImpl, setModifier, innerMaterialized);
                    // The slot content is attached to secondTarget but gets a handler built from
                    // firstTarget. The controls below get the reverse pairing, so each handler
                    // refers to the other target.
                    Modifier secondFocus = LayoutModifiers.focusTarget(modifier, secondTarget);
                    // Unlike the unkeyed observer above, this handler is rebuilt whenever
                    // firstTarget differs from the value seen on the last pass.
                    boolean changedFirst = composerImpl.changed(firstTarget);
                    Object onFirst = composerImpl.rememberedValue();
                    if (changedFirst || onFirst == empty) {
                        onFirst = new FocusAction(firstTarget, (byte) 11);
                        composerImpl.updateRememberedValue(onFirst);
                    }
                    slot.invoke(FocusModifiers.focusable(ComposeUtils.withHandler(secondFocus, (OneArgFunction) onFirst), false, null, 3), composerImpl, Integer.valueOf(0));
                    // Closing the inner box here makes AdControls the row's second child and not
                    // part of the box.
                    composerImpl.endNode();
                    Modifier firstFocus = LayoutModifiers.focusTarget(modifier, firstTarget);
                    boolean changedSecond = composerImpl.changed(secondTarget);
                    Object onSecond = composerImpl.rememberedValue();
                    if (changedSecond || onSecond == empty) {
                        onSecond = new FocusAction(secondTarget, (byte) 12);
                        composerImpl.updateRememberedValue(onSecond);
                    }
                    AdControls.render(ComposeUtils.withHandler(firstFocus, (OneArgFunction) onSecond), contentState.content, composerImpl, 0);
                    // Closes the outer row, so the two endNode calls balance the two
                    // startReusableNode calls.
                    composerImpl.endNode();
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
        }
    }

    /**
     * Builds the gallery variant. The callback goes in the second slot and the gallery scope in
     * the third, matching how case 1 reads them.
     */
    public ComposeLambdaContent(KubGalleryCardComponentModel model, GalleryScope galleryScope, AppTheme appTheme, GalleryState galleryState, OneArgFunction oneArgFunction) {
        this.kind = 1;
        this.first = model;
        this.third = galleryScope;
        this.fourth = appTheme;
        this.fifth = galleryState;
        this.second = oneArgFunction;
    }

    /**
     * General form for the remaining kinds. The caller must place the values where the chosen case
     * casts them, or invoke fails with a ClassCastException.
     */
    public ComposeLambdaContent(Object first, Object second, Object third, Object fourth, State fifth, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }
}
