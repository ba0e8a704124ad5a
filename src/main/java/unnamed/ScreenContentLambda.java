/*
 * Packs six unrelated composable content blocks into one two-argument function object, chosen by
 * the kind byte. Each constructor fixes kind and spreads its arguments over the same eight Object
 * fields, with a different field mapping per constructor. invoke(composer, changedFlags) switches
 * on kind, casts the fields back to what that constructor stored and emits the UI through the
 * composer. Four branches follow the changed-flags skip check, while kinds 1 and 2 always call
 * straight through. The constructor that set kind, not a field's name, decides what each field
 * holds.
 */
package unnamed;
import kotlin.reflect.KFunction;
import ru.renritec.dranevik.screen.terms.tv.TermsViewModelTv;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.lifecycle.LifecycleOwner;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import kotlin.Unit;
import androidx.compose.foundation.layout.FillElement;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.runtime.ComposablesKt;
import kotlin.jvm.internal.Intrinsics;

public final class ScreenContentLambda implements SuspendFunction2 {
    /**
     * Selects the branch in invoke. Constructors set 0 to 5, and any value outside 0 to 4 falls to
     * the default branch, which expects the kind 5 field layout.
     */
    public final byte kind;
    /**
     * The eight Object fields are untyped slots. For example, primary holds a KeyState for kinds 0
     * and 1, the diagnostics state for kind 2, a LifecycleOwner for kind 4 and the view model for
     * kind 5. Any new use of a field must match the cast in the matching branch.
     */
    public final Object primary;
    public final Object navigator;
    public final Object viewModel;
    public final Object theme;
    public final Object colors;
    public final Object scope;
    public final Object modifierState;
    public final Object callbacks;

    /**
     * Kind 2: the diagnostics state goes to primary, and the four NoArgAction values go to
     * viewModel, theme, colors and scope in that order. The three functions go to navigator,
     * modifierState and callbacks, and the trailing int is not stored.
     */
    public ScreenContentLambda(DnsDiagnosticsState dnsDiagnosticsState, OneArgFunction oneArgFunction, NoArgAction noArgAction, NoArgAction noArgAction2, NoArgAction noArgAction3, NoArgAction noArgAction4, OneArgFunction oneArgFunction2, OneArgFunction oneArgFunction3, int i) {
        this.kind = 2;
        this.primary = dnsDiagnosticsState;
        this.navigator = oneArgFunction;
        this.viewModel = noArgAction;
        this.theme = noArgAction2;
        this.colors = noArgAction3;
        this.scope = noArgAction4;
        this.modifierState = oneArgFunction2;
        this.callbacks = oneArgFunction3;
    }

    /**
     * Kind 4: primary holds the LifecycleOwner, navigator the StateValue later read as a State,
     * viewModel the IntValueHolder and callbacks the ScreenView. theme, colors, scope and
     * modifierState hold the four focus requesters, and theme's is the one handed to the QR screen
     * itself.
     */
    public ScreenContentLambda(FocusRequester focusRequester, LifecycleOwner lifecycleOwner, StateValue stateValue, FocusRequester focusRequester2, FocusRequester focusRequester3, FocusRequester focusRequester4, ScreenView screenView, IntValueHolder intValueHolder) {
        this.kind = (byte) 4;
        this.theme = focusRequester;
        this.primary = lifecycleOwner;
        this.navigator = stateValue;
        this.colors = focusRequester2;
        this.scope = focusRequester3;
        this.modifierState = focusRequester4;
        this.callbacks = screenView;
        this.viewModel = intValueHolder;
    }

    /**
     * Kind 0: keyState goes to primary, and the callbacks and four focus requesters fill the other
     * seven slots. Like every constructor here, it assigns all eight final fields.
     */
    public ScreenContentLambda(KeyState keyState, FocusRequester focusRequester, OneArgFunction oneArgFunction, Callback callback, FocusRequester focusRequester2, NoArgAction noArgAction, FocusRequester focusRequester3, FocusRequester focusRequester4) {
        this.kind = (byte) 0;
        this.primary = keyState;
        this.theme = focusRequester;
        this.navigator = oneArgFunction;
        this.callbacks = callback;
        this.colors = focusRequester2;
        this.viewModel = noArgAction;
        this.scope = focusRequester3;
        this.modifierState = focusRequester4;
    }

    /**
     * Kind 1: the Modifier goes to colors, and the three strings go to scope, modifierState and
     * viewModel, which PaymentMethodsContent receives in that order. All three are cast back to
     * String, so swapping two of these slots would silently swap the values passed.
     */
    public ScreenContentLambda(Modifier modifier, FocusRequester focusRequester, KeyState keyState, String str, String str2, ReadOnlyList readOnlyList, String str3, OneArgFunction oneArgFunction, int i) {
        this.kind = (byte) 1;
        this.colors = modifier;
        this.theme = focusRequester;
        this.primary = keyState;
        this.scope = str;
        this.modifierState = str2;
        this.callbacks = readOnlyList;
        this.viewModel = str3;
        this.navigator = oneArgFunction;
    }

    /**
     * Kind 3: primary holds the screen state that rebuilds the launched effect. viewModel holds
     * the page state, whose value decides whether the bottom sheet is shown. The remaining values
     * feed the scaffold's content lambdas.
     */
    public ScreenContentLambda(SampleScreenState sampleScreenState, KubGalleryCardComponentModel kubGalleryCardComponentModel, AppTheme appTheme, OneArgFunction oneArgFunction, MutexedValueHolder mutexedValueHolder, SampleCallbacks sampleCallbacks, SampleSpec sampleSpec, StateValue stateValue) {
        this.kind = (byte) 3;
        this.primary = sampleScreenState;
        this.theme = kubGalleryCardComponentModel;
        this.colors = appTheme;
        this.navigator = oneArgFunction;
        this.scope = mutexedValueHolder;
        this.modifierState = sampleCallbacks;
        this.callbacks = sampleSpec;
        this.viewModel = stateValue;
    }

    /**
     * Kind 5: primary holds the terms view model that every menu callback is bound to, and
     * viewModel holds the terms view state. The six focus requesters reach both side menus in the
     * order theme, colors, scope, modifierState, navigator, callbacks.
     */
    public ScreenContentLambda(TermsViewModelTv termsVM, FocusRequester focusRequester, FocusRequester focusRequester2, FocusRequester focusRequester3, FocusRequester focusRequester4, FocusRequester focusRequester5, FocusRequester focusRequester6, StateValue stateValue) {
        this.kind = (byte) 5;
        this.primary = termsVM;
        this.theme = focusRequester;
        this.colors = focusRequester2;
        this.scope = focusRequester3;
        this.modifierState = focusRequester4;
        this.navigator = focusRequester5;
        this.callbacks = focusRequester6;
        this.viewModel = stateValue;
    }

    /**
     * obj is the Composer and obj2 the boxed changed-flags Integer. Every branch returns Unit, and
     * an argument of the wrong type fails with ClassCastException at the first cast.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte kind = this.kind;
        // The composer's empty marker is what rememberedValue returns when a slot has nothing
        // stored yet. Each remember site below compares against it to decide whether to build a
        // new value.
        Object obj4 = Composer.Companion.getEmpty();
        boolean z = false;
        Unit unit = Unit.INSTANCE;
        Object viewModel = this.viewModel;
        Object callbacks = this.callbacks;
        Object navigator = this.navigator;
        Object modifierState = this.modifierState;
        Object scope = this.scope;
        Object colors = this.colors;
        Object theme = this.theme;
        Object primary = this.primary;
        switch (kind) {
            case 0: {
                KeyState keyState = (KeyState) primary;
                FocusRequester focusRequester = (FocusRequester) theme;
                OneArgFunction oneArgFunction = (OneArgFunction) navigator;
                Callback callback = (Callback) callbacks;
                FocusRequester focusRequester2 = (FocusRequester) colors;
                NoArgAction noArgAction = (NoArgAction) viewModel;
                FocusRequester focusRequester3 = (FocusRequester) scope;
                FocusRequester focusRequester4 = (FocusRequester) modifierState;
                Composer composer = (Composer) obj;
                int intValue3 = (Integer) obj2;
                // The low two flag bits equal 2 only when the caller reports the inputs unchanged.
                // Flags 6 give 6 & 3 = 2, so the branch may skip, while flags 1 give 1, which
                // makes the body run.
                boolean z3 = (intValue3 & 3) != 2;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // When shouldExecute returns false, skipToGroupEnd moves the composer past this
                // group's stored slots, keeping later groups aligned with what was recorded.
                if (composerImpl.shouldExecute(z3, intValue3 & 1)) {
                    // Trace start and end calls happen only while tracing is active, and they must
                    // stay paired around the body.
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.renritec.common.debugpanel.core.features.analytics.AnalyticsScreen.<anonymous>.<anonymous> (AnalyticsScreen.kt:173)");
                    }
                    // The app bar receives keyState.isPressed() and an inner content lambda built
                    // by rememberComposableLambda under the fixed key shown. That key must stay
                    // the same for the lambda to be reused across recompositions.
                    AppHelpers.analyticsAppBar(null, keyState.isPressed(), 0.0F, 0.0F, ComposableLambdaKt.rememberComposableLambda(1820829060, true, new AnalyticsContentLambda(focusRequester, oneArgFunction, callback, focusRequester2, noArgAction, focusRequester3, focusRequester4), composerImpl, 54), composerImpl, 24576);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                Modifier modifier = (Modifier) colors;
                FocusRequester focusRequester9 = (FocusRequester) theme;
                KeyState keyState2 = (KeyState) primary;
                String str4 = (String) scope;
                String str5 = (String) modifierState;
                ReadOnlyList readOnlyList2 = (ReadOnlyList) callbacks;
                String str6 = (String) viewModel;
                OneArgFunction onWebViewCheckoutClick = (OneArgFunction) navigator;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                UiHelpers5.PaymentMethodsContent(modifier, focusRequester9, keyState2, str4, str5, readOnlyList2, str6, onWebViewCheckoutClick, composer2, RecomposeScopeImplKt.updateChangedFlags(7));
                return unit;
            }
            case 2: {
                DnsDiagnosticsState dnsDiagnosticsState = (DnsDiagnosticsState) primary;
                OneArgFunction function13 = (OneArgFunction) navigator;
                NoArgAction action2 = (NoArgAction) viewModel;
                NoArgAction action3 = (NoArgAction) theme;
                NoArgAction action4 = (NoArgAction) colors;
                NoArgAction action5 = (NoArgAction) scope;
                OneArgFunction function14 = (OneArgFunction) modifierState;
                OneArgFunction onShowDiagnosticCheckChooser = (OneArgFunction) callbacks;
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                UiHelpers.showDnsDiagnosticsScreen(dnsDiagnosticsState, function13, action2, action3, action4, action5, function14, onShowDiagnosticCheckChooser, composer3, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            }
            case 3: {
                SampleScreenState sampleScreenState = (SampleScreenState) primary;
                KubGalleryCardComponentModel cardModel = (KubGalleryCardComponentModel) theme;
                AppTheme appTheme = (AppTheme) colors;
                OneArgFunction onThroughNavigate = (OneArgFunction) navigator;
                MutexedValueHolder mutexedValueHolder = (MutexedValueHolder) scope;
                SampleCallbacks sampleCallbacks = (SampleCallbacks) modifierState;
                SampleSpec sampleSpec = (SampleSpec) callbacks;
                StateValue pageState = (StateValue) viewModel;
                Composer composer4 = (Composer) obj;
                int intValue4 = (Integer) obj2;
                boolean z2 = (intValue4 & 3) != 2;
                ComposerImpl composerImpl2 = (ComposerImpl) composer4;
                if (composerImpl2.shouldExecute(z2, intValue4 & 1)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.renritec.common.designsystem.gallery.presentation.ui.screens.sample.KubGalleryBaseSampleScreen.Content.<anonymous> (KubGalleryBaseSampleScreen.kt:79)");
                    }
                    // A second, nested trace span covers only the colour lookup and is closed
                    // right after it, before the outer span ends further down.
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.renritec.common.designsystem.gallery.presentation.ui.screens.sample.tokens.KubGallerySampleScreenDefaults.getSampleScreenColors (KubGallerySampleScreenDefaults.kt:14)");
                    }
                    // The sample colours come from a composition local, so the value depends on
                    // the nearest provider. Its background value j is passed to the scaffold.
                    SwitchThemeTokens switchThemeTokens = (SwitchThemeTokens) composerImpl2.consume(CompositionLocals.LocalSampleColors);
                    long j = switchThemeTokens.background.value;
                    SwitchColorTokens switchColorTokens = switchThemeTokens.content.value;
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                    // The scaffold fills the full width of a modifier padded through a
                    // TypeDispatchFunction. Its slots get three remembered composable lambdas,
                    // each under its own fixed key.
                    TypeDispatchFunction c0f1 = new TypeDispatchFunction((byte) 15);
                    ComposeUiUtils.scaffold(SizeKt.fillMaxWidth(PathAttributes.applyPadding(Modifier.Companion, c0f1), 1.0F),
                            ComposableLambdaKt.rememberComposableLambda(-341604811, true, new KubGalleryBottomSheetCallbacks(cardModel, appTheme, onThroughNavigate, (byte) 10), composerImpl2, 54), null,
                            ComposableLambdaKt.rememberComposableLambda(1044711923, true, new DispatchLambda4(mutexedValueHolder, (byte) 18), composerImpl2, 54), null, 0, j, 0L, null,
                            ComposableLambdaKt.rememberComposableLambda(-1578287606, true, new ComposeLambdaContent(cardModel, sampleCallbacks, appTheme, sampleSpec, onThroughNavigate), composerImpl2, 54), composerImpl2, 805309488, 436);
                    // The effect object is rebuilt when a different sampleScreenState instance
                    // arrives or nothing is stored yet; otherwise the stored one is reused.
                    boolean changed = composerImpl2.changedInstance(sampleScreenState);
                    Object rememberedValue = composerImpl2.rememberedValue();
                    if (changed || rememberedValue == obj4) {
                        rememberedValue = new SampleScreenEffect(sampleScreenState, mutexedValueHolder, pageState, null);
                        composerImpl2.updateRememberedValue(rememberedValue);
                    }
                    // Keyed on Unit, the effect launches once when this branch enters composition.
                    // It is not restarted when a new effect object is remembered later.
                    EffectsKt.LaunchedEffect(unit, (Function2) rememberedValue, composerImpl2, 0);
                    // A null page value emits an empty group; otherwise a modal bottom sheet is
                    // shown with the page value as its content.
                    PageRenderer state2 = (PageRenderer) pageState.getValue();
                    if (state2 == null) {
                        // The two branches use different group keys and both open and close a
                        // group. This lets the composer tell the sheet's presence from its absence
                        // and keeps the slot table balanced when the value flips.
                        composerImpl2.startReplaceableGroup(1584844);
                        composerImpl2.endReplaceableGroup();
                    } else {
                        composerImpl2.startReplaceableGroup(1584845);
                        // The dismiss action wraps onThroughNavigate and is rebuilt only when that
                        // function changes.
                        boolean changed2 = composerImpl2.changed(onThroughNavigate);
                        Object rememberedValue2 = composerImpl2.rememberedValue();
                        if (changed2 || rememberedValue2 == obj4) {
                            rememberedValue2 = new DispatchLambda2(onThroughNavigate, (byte) 7);
                            composerImpl2.updateRememberedValue(rememberedValue2);
                        }
                        GalleryComposeUtils.KubGalleryModalBottomSheet((NoArgAction) rememberedValue2, null, ComposableLambdaKt.rememberComposableLambda(-1697534224, true, new ComposeContentLambda2(state2, (byte) 9), composerImpl2, 54), composerImpl2, 3456);
                        composerImpl2.endReplaceableGroup();
                    }
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    composerImpl2.skipToGroupEnd();
                }
                return unit;
            }
            case 4: {
                FocusRequester focusRequester13 = (FocusRequester) theme;
                LifecycleOwner lifecycleOwner2 = (LifecycleOwner) primary;
                State onFinish = (State) navigator;
                FocusRequester focusRequester10 = (FocusRequester) colors;
                FocusRequester focusRequester11 = (FocusRequester) scope;
                FocusRequester focusRequester12 = (FocusRequester) modifierState;
                ScreenView screenView = (ScreenView) callbacks;
                IntValueHolder safeModeVM = (IntValueHolder) viewModel;
                Composer composer5 = (Composer) obj;
                int intValue5 = (Integer) obj2;
                // This works the same as the other branches' check, since z is false.
                boolean z1 = (intValue5 & 3) != 2 ? true : z;
                int i1 = intValue5 & 1;
                ComposerImpl composerImpl3 = (ComposerImpl) composer5;
                if (composerImpl3.shouldExecute(z1, i1)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.renritec.common.auth.shared.presentation.SafeModeQrScreen.<anonymous> (SafeModeQrScreen.kt:83)");
                    }
                    // The QR screen's action is remembered against both the lifecycle owner
                    // instance and the finish state; a change to either builds a new
                    // SafeModeQrCallback.
                    boolean changed2 = composerImpl3.changedInstance(lifecycleOwner2) | composerImpl3.changed(onFinish);
                    Object rememberedValue2 = composerImpl3.rememberedValue();
                    if (changed2 || rememberedValue2 == obj4) {
                        rememberedValue2 = new SafeModeQrCallback(lifecycleOwner2, focusRequester10, focusRequester11, focusRequester12, onFinish);
                        composerImpl3.updateRememberedValue(rememberedValue2);
                    }
                    QrCodeComposables.QrCodeScreen(null, focusRequester13, (NoArgAction) rememberedValue2, ComposableLambdaKt.rememberComposableLambda(32143795, true, new ComposeLambdaContent(screenView, focusRequester10, focusRequester11, focusRequester12, onFinish, (byte) 2), composerImpl3, 54), composerImpl3, 3120, 1);
                    // The holder must be a MutableIntStateBase, and its current int becomes the
                    // LaunchedEffect key. Each new value cancels the running effect and starts the
                    // remembered one again, while an unchanged value leaves it running.
                    Integer num = ((MutableIntStateBase) safeModeVM).getValue3();
                    // This uses the same keys as the callback above but its own slot, so the two
                    // remember calls must keep their order.
                    boolean changed3 = composerImpl3.changedInstance(lifecycleOwner2) | composerImpl3.changed(onFinish);
                    Object rememberedValue3 = composerImpl3.rememberedValue();
                    if (changed3 || rememberedValue3 == obj4) {
                        rememberedValue3 = new SafeModeQrEffect(lifecycleOwner2, focusRequester10, focusRequester11, focusRequester12, onFinish, null);
                        composerImpl3.updateRememberedValue(rememberedValue3);
                    }
                    EffectsKt.LaunchedEffect(num, (Function2) rememberedValue3, composerImpl3, 0);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    composerImpl3.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                TermsViewModelTv viewModelRef = (TermsViewModelTv) primary;
                FocusRequester focusRequester15 = (FocusRequester) theme;
                FocusRequester focusRequester16 = (FocusRequester) colors;
                FocusRequester focusRequester17 = (FocusRequester) scope;
                FocusRequester focusRequester18 = (FocusRequester) modifierState;
                FocusRequester focusRequester19 = (FocusRequester) navigator;
                FocusRequester focusRequester20 = (FocusRequester) callbacks;
                State termsState = (State) viewModel;
                Composer composer6 = (Composer) obj;
                int intValue6 = (Integer) obj2;
                boolean z6 = (intValue6 & 3) != 2;
                int i2 = intValue6 & 1;
                ComposerImpl composerImpl4 = (ComposerImpl) composer6;
                if (composerImpl4.shouldExecute(z6, i2)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.renritec.dranevik.screen.terms.tv.TermsScreen.<anonymous> (TermsScreen.kt:68)");
                    }
                    // The row fills the whole screen, then applies the four padding values in the
                    // order PaddingUtils.padding takes them.
                    Modifier withPaddingEach = PaddingUtils.padding(SizeKt.fillMaxSize(Modifier.Companion, 1.0F), 60.0F, 40.0F, 20.0F, 20.0F);
                    // Children are placed with Arrangements.centerAlignment along the row and
                    // centred vertically.
                    RowMeasurePolicy rowMeasurePolicy = RowMeasurePolicies.rowMeasurePolicy(Arrangements.centerAlignment, Alignment.Companion.getCenterVertically(), composerImpl4, 0);
                    // The key hash, composition locals and materialized modifier are captured
                    // before the node starts, because the setters below write them onto it.
                    int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl4, 0);
                    CompositionContext currentCompositionLocalMap = composerImpl4.getCompositionContext();
                    Modifier materializeModifier = ComposedModifierKt.materializeModifier(composerImpl4, withPaddingEach);
                    DefaultsHolder2.defaultInstance.getClass();
                    NodeConstructor constructor = ComposeUiNodeSetters.Constructor;
                    // The layout node is emitted by hand. A new node is created only while
                    // inserting, otherwise the existing one is reused, and startReusableNode must
                    // be matched by the endNode call after the children.
                    composerImpl4.startReusableNode();
                    if (composerImpl4.getInserting()) {
                        composerImpl4.createNode(constructor);
                    } else {
                        composerImpl4.useNode();
                    }
                    AnimationSpecs2.set(composerImpl4, ComposeUiNodeSetters.SetMeasurePolicy, rowMeasurePolicy);
                    AnimationSpecs2.set(composerImpl4, ComposeUiNodeSetters.SetResolvedCompositionLocals, currentCompositionLocalMap);
                    SetBlock setBlock = ComposeUiNodeSetters.SetCompositeKeyHash;
                    // The key hash is written only on first insertion or when the stored value
                    // differs, so an unchanged hash causes no node update.
                    if (composerImpl4.getInserting() || !Intrinsics.areEqual(composerImpl4.rememberedValue(), compositeKeyHash)) {
                        ColorStateFactory.updateNode(compositeKeyHash, composerImpl4, compositeKeyHash, setBlock);
                    }
                    AnimationSpecs2.set(composerImpl4, ComposeUiNodeSetters.SetModifier, materializeModifier);
                    FillElement fillElement = androidx.compose.foundation.layout.b.b;
                    // Each read of the state value registers this scope as a reader, so any change
                    // to the terms view state recomposes the whole row.
                    TermsContent content = ((TermsViewState) termsState.getValue()).content;
                    // Each menu callback is a reference to a view model method, remembered against
                    // the view model instance and rebuilt only when that instance changes.
                    // Remember calls match slots by position, so reordering them or making one
                    // conditional would hand each site another site's stored value.
                    boolean changedTerms = composerImpl4.changedInstance(viewModelRef);
                    Object rememberedTerms = composerImpl4.rememberedValue();
                    if (changedTerms || rememberedTerms == obj4) {
                        rememberedTerms = new PlayerActionInvoker(0, viewModelRef, TermsViewModelTv.class, "onTermsOfUseText", "onTermsOfUseText()V", 0, (byte) 23);
                        composerImpl4.updateRememberedValue(rememberedTerms);
                    }
                    KFunction onTermsOfUse = (KFunction) rememberedTerms;
                    boolean changedConfidentiality = composerImpl4.changedInstance(viewModelRef);
                    Object rememberedConfidentiality = composerImpl4.rememberedValue();
                    if (changedConfidentiality || rememberedConfidentiality == obj4) {
                        rememberedConfidentiality = new PlayerActionInvoker(0, viewModelRef, TermsViewModelTv.class, "onConfidentialityText", "onConfidentialityText()V", 0,
                                (byte) 24);
                        composerImpl4.updateRememberedValue(rememberedConfidentiality);
                    }
                    KFunction onConfidentiality = (KFunction) rememberedConfidentiality;
                    boolean changedLegal = composerImpl4.changedInstance(viewModelRef);
                    Object rememberedLegal = composerImpl4.rememberedValue();
                    if (changedLegal || rememberedLegal == obj4) {
                        rememberedLegal = new PlayerActionInvoker(0, viewModelRef, TermsViewModelTv.class, "onLegalInformationText", "onLegalInformationText()V", 0,
                                (byte) 25);
                        composerImpl4.updateRememberedValue(rememberedLegal);
                    }
                    KFunction onLegalInformation = (KFunction) rememberedLegal;
                    boolean changedAbout = composerImpl4.changedInstance(viewModelRef);
                    Object rememberedAbout = composerImpl4.rememberedValue();
                    if (changedAbout || rememberedAbout == obj4) {
                        rememberedAbout = new PlayerActionInvoker(0, viewModelRef, TermsViewModelTv.class, "onAboutUsText", "onAboutUsText()V", 0, (byte) 26);
                        composerImpl4.updateRememberedValue(rememberedAbout);
                    }
                    KFunction onAboutUs = (KFunction) rememberedAbout;
                    boolean changedMarketplace = composerImpl4.changedInstance(viewModelRef);
                    Object rememberedMarketplace = composerImpl4.rememberedValue();
                    if (changedMarketplace || rememberedMarketplace == obj4) {
                        rememberedMarketplace = new PlayerActionInvoker(0, viewModelRef, TermsViewModelTv.class, "onMarketplaceText", "onMarketplaceText()V", 0, (byte) 27);
                        composerImpl4.updateRememberedValue(rememberedMarketplace);
                    }
                    KFunction onMarketplace = (KFunction) rememberedMarketplace;
                    boolean changedPremier = composerImpl4.changedInstance(viewModelRef);
                    Object rememberedPremier = composerImpl4.rememberedValue();
                    if (changedPremier || rememberedPremier == obj4) {
                        rememberedPremier = new PlayerActionInvoker(0, viewModelRef, TermsViewModelTv.class, "onPremierText", "onPremierText()V", 0, (byte) 28);
                        composerImpl4.updateRememberedValue(rememberedPremier);
                    }
                    KFunction onPremier = (KFunction) rememberedPremier;
                    // The left menu gets the fill element, the content, all six focus requesters
                    // and six text callbacks. Their positional order differs from the order the
                    // callbacks were built in, with onAboutUs first.
                    ComposeUiUtils.leftSideMenu(fillElement, content, focusRequester15, focusRequester16, focusRequester17, focusRequester18, focusRequester19, focusRequester20,
                            (NoArgAction) onAboutUs, (NoArgAction) onTermsOfUse, (NoArgAction) onConfidentiality, (NoArgAction) onLegalInformation,
                            (NoArgAction) onMarketplace, (NoArgAction) onPremier, composerImpl4, 6);
                    // A fixed 60 gap separates the menus. The right menu gets weight 1 with fill,
                    // so it takes all the width left after the left menu and both spacers.
                    CompatHelpers.horizontalSpacer(60.0F, null, composerImpl4, 6);
                    WeightElement weight = new WeightElement(1.0F, true);
                    // Visibility, title and content are read again from the state for the right
                    // menu.
                    TermsContent content2 = ((TermsViewState) termsState.getValue()).content;
                    boolean visible = ((TermsViewState) termsState.getValue()).visible;
                    String title = ((TermsViewState) termsState.getValue()).title;
                    boolean changedSendPercent = composerImpl4.changedInstance(viewModelRef);
                    Object rememberedSendPercent = composerImpl4.rememberedValue();
                    if (changedSendPercent || rememberedSendPercent == obj4) {
                        // sendPercent takes one argument, the scrolled percent, so it is passed as
                        // a OneArgFunction; the QR start and stop callbacks take none.
                        rememberedSendPercent = new ParamActionInvoker(1, viewModelRef, TermsViewModelTv.class, "sendPercent",
                                "sendPercent(Lru/renritec/multiplatform/shared/analytics/scrolltracker/interfaces/ScrolledPercent;)V",
                                0, (byte) 17);
                        composerImpl4.updateRememberedValue(rememberedSendPercent);
                    }
                    KFunction sendPercent = (KFunction) rememberedSendPercent;
                    boolean changedStartQr = composerImpl4.changedInstance(viewModelRef);
                    Object rememberedStartQr = composerImpl4.rememberedValue();
                    if (changedStartQr || rememberedStartQr == obj4) {
                        rememberedStartQr = new PlayerActionInvoker(0, viewModelRef, TermsViewModelTv.class, "startQrMeasure", "startQrMeasure()V", 0, (byte) 29);
                        composerImpl4.updateRememberedValue(rememberedStartQr);
                    }
                    KFunction startQrMeasure = (KFunction) rememberedStartQr;
                    boolean changedStopQr = composerImpl4.changedInstance(viewModelRef);
                    Object rememberedStopQr = composerImpl4.rememberedValue();
                    if (changedStopQr || rememberedStopQr == obj4) {
                        rememberedStopQr = new ActionInvoker(0, viewModelRef, TermsViewModelTv.class, "stopQrMeasure", "stopQrMeasure()V", 0, (byte) 0);
                        composerImpl4.updateRememberedValue(rememberedStopQr);
                    }
                    KFunction stopQrMeasure = (KFunction) rememberedStopQr;
                    ComposeUiUtils.rightSideMenu(weight, visible, title, content2, focusRequester15, focusRequester16, focusRequester17, focusRequester18, focusRequester19, focusRequester20,
                            (OneArgFunction) sendPercent, (NoArgAction) startQrMeasure, (NoArgAction) stopQrMeasure, composerImpl4, 0);
                    CompatHelpers.horizontalSpacer(10.0F, null, composerImpl4, 6);
                    // Closes the node opened by startReusableNode; the executing path reaches it
                    // exactly once, after all children.
                    composerImpl4.endNode();
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    composerImpl4.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
