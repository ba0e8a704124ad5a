/*
 * Implements one three-argument callback whose body is chosen by a byte case id fixed at
 * construction, with three captured values held in the fields. Most cases are Compose content
 * lambdas: invoke receives a scope or focus handle, the Composer and a changed-flags integer,
 * decides whether to run or skip, and emits UI. That UI is a big-button label, a search bar, debug
 * feature lists, an environment radio group, filter chips, a banner, a communication button or an
 * animated snackbar container. Case 1 is a channel undelivered-element callback, and the default
 * case returns a Modifier instead of Unit. Branches that remember callbacks read composition slots
 * in call order, so the sequence of rememberedValue calls in each branch must stay stable between
 * recompositions.
 */
package unnamed;

import ru.renritec.app.model.feeditems.FeedItem;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import androidx.compose.ui.Modifier;
import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ru.renritec.rutubeapi.network.request.feed.Button;
import ru.renritec.speechrecognition.tv.internal.SpeechRecognizerViewModel;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.runtime.ComposerImpl;
import kotlin.jvm.internal.Intrinsics;
import ru.renritec.uikit.theme.ExtendedColors;
import androidx.compose.runtime.State;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.ui.focus.FocusRequesterModifierKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;

/** Bodies of several composable and callback lambdas, selected by {@code caseId}. */
public final class ComposeBlock implements ThreeArgFunction {

    /**
     * Set at construction and never changed. The values 0 to 8 each select a named branch of
     * invoke, and any other byte runs the default branch, so the meaning and runtime types of the
     * three captured fields depend entirely on this value.
     */
    public final byte caseId;
    /**
     * Captured values that invoke casts to case-specific types. For example, in case 8 first is
     * the snackbar text, second the list of items and third the snackbar state, while in the
     * default case first and second are focus handles.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Fixes the case to 8, the snackbar container. The arguments are not stored in field order:
     * the list goes into second, the state into third and the string into first, which is exactly
     * where case 8 reads them back.
     */
    public ComposeBlock(ArrayList arrayList, SnackbarState snackbarState, String str) {
        this.caseId = 8;
        this.second = arrayList;
        this.third = snackbarState;
        this.first = str;
    }

    /**
     * General constructor that stores the arguments in order and lets b pick the branch. Callers
     * must pass objects of the types that branch casts to; otherwise invoke throws
     * ClassCastException on the first cast.
     */
    public ComposeBlock(Object obj, Object obj2, Object obj3, byte b) {
        this.caseId = b;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    /**
     * Runs the branch for caseId. In composable branches, obj is the receiver scope, focus handle
     * or content, obj2 is the Composer and obj3 is the changed flags. Bit 0 of the flags goes to
     * shouldExecute, and the first argument's change state sits in bits 1 to 3. The result is Unit
     * except in the default branch, which returns the built Modifier.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Modifier.Companion modifier = Modifier.Companion;
        // Only case 6 assigns this, as the banner button title.
        String str = null;
        // Sentinel that rememberedValue returns for a slot that has never been written. Comparing
        // against it tells each branch whether a remembered object must be created for the first
        // time.
        Object empty = Composer.Companion.getEmpty();
        Unit unit = Unit.INSTANCE;
        switch (this.caseId) {
            case 0: {
                String str2 = (String) this.first;
                Integer num = (Integer) this.second;
                State focusState = (MutableState) this.third;
                RowScope rowScope = (RowScope) obj;
                Composer composerHandle = (Composer) obj2;
                int changedFlags = (Integer) obj3;
                // j2 is used while the captured focus state is true and j otherwise, both for the
                // label color and for the icon tint further down.
                long j = BigButton.FocusedContentColor;
                long j2 = BigButton.SurfaceColor;
                // Bits 1..2 of the flags record whether the scope argument changed.
                if ((changedFlags & 6) == 0) {
                    // Consulted only when the caller left both bits clear. 4 marks the scope as
                    // changed and 2 as the same; for example, flags 0 with a scope the composer
                    // has not seen become 4.
                    changedFlags |= ((ComposerImpl) composerHandle).changed(rowScope) ? 4 : 2;
                }
                // Skipping is allowed only when bits 0, 1 and 4 read exactly 0b10010: scope
                // reported the same, bit 4 set and bit 0 clear. For example, flags 18 give 18 &
                // 0x13 = 18, so shouldRun is false, while flags 4 give 0 and the body runs.
                boolean shouldRun = (changedFlags & 0x13) != 18;
                ComposerImpl composer = (ComposerImpl) composerHandle;
                // When shouldExecute returns false, the else branch calls skipToGroupEnd, which
                // keeps the previously emitted content instead of re-running the body.
                if (composer.shouldExecute(shouldRun, changedFlags & 1)) {
                    // Tracing runs only while a trace is in progress, and every start is paired
                    // with an end further down. Any early exit added inside must also end the
                    // trace, or the nesting breaks.
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.renritec.adsdk.video.instream.ui.tv.internal.uikit.BigButton.<anonymous> (BigButton.kt:86)");
                    }
                    // The test tag lets UI tests locate the label text.
                    Modifier tagged = ComposeUiHelpers.testTag(modifier, "ad_skip_button_text");
                    long j3 = ((Boolean) focusState.getValue()).booleanValue() ? j2 : j;
                    FontFamilyValue fontFamily = ButtonFonts.BUTTONS;
                    // Font weight follows the same focus flag as the color: the value named
                    // SurfaceShape when the flag is true and FocusedShape otherwise.
                    FontWeightValue fontWeight = ((Boolean) focusState.getValue()).booleanValue() ? BigButton.SurfaceShape : BigButton.FocusedShape;
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("androidx.compose.material.MaterialTheme.<get-typography> (MaterialTheme.kt:105)");
                    }
                    // Reads the typography from its composition local; its textStyle becomes the
                    // base style that the explicit color, weight and sizes override.
                    TypographyHolder typographyHolder = (TypographyHolder) composer.consume(TextStyleDefaults.LocalTypography);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                    TextStyleValue textStyle = typographyHolder.textStyle;
                    long j4 = TextSizes.DEFAULT;
                    long j5 = BigButton.TextSize;
                    TextOverflowStub textOverflowStub = new TextOverflowStub(5);
                    TextComposables.text(str2, tagged, j3, j4, fontWeight, fontFamily, 0L, textOverflowStub, j5, 0, false, 0, 0, textStyle, composer, 1575936, 6, 63888);
                    // The icon is optional, so a null resource id draws only the text.
                    if (num != null) {
                        // Each branch has its own replace-group key. When num switches between
                        // null and a value, the icon's slots are inserted or dropped rather than
                        // being misread by the other branch.
                        composer.startReplaceGroup(-1901288082);
                        // Adds an 8 dp gap after the label, then an icon aligned within the row
                        // and sized by BigButton.ButtonPadding.
                        ComposeHelper.spacer(composer, SizeModifiers.width(modifier, 8.0f));
                        Modifier iconModifier = SizeModifiers.size(rowScope.align(modifier), BigButton.ButtonPadding);
                        IconComposables.icon(PainterResources_androidKt.painterResource(num, composer, 6), iconModifier, ((Boolean) focusState.getValue()).booleanValue() ? j2 : j, composer,
                                48, 0);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-1900877735);
                        composer.endReplaceGroup();
                    }
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            // Callback for a channel element that could not be delivered, not a composable. first
            // holds the element, and only values other than ChannelMarkers.MARKER are passed to
            // the sender's undelivered handler together with the session context. Neither the
            // Throwable nor the coroutine context argument is used.
            case 1: {
                ChannelSender channelSender = (ChannelSender) this.second;
                SessionProvider sessionProvider = (SessionProvider) this.third;
                Throwable th = (Throwable) obj;
                CoroutineContextLike coroutineContext = (CoroutineContextLike) obj3;
                if (this.first != ChannelMarkers.MARKER) {
                    UndeliveredElements.callUndeliveredElement(channelSender.undeliveredHandler, this.first, sessionProvider.context);
                }
                return unit;
            }
            // Search screen content. The search bar is emitted only when the search view model's
            // state and the speech recognizer's state can both be collected; if either view model
            // is absent, nothing is emitted. The incoming focus handle goes straight to the bar.
            case 2: {
                SearchViewModel searchViewModel = (SearchViewModel) this.first;
                SearchHost searchHost = (SearchHost) this.second;
                FeedItem feedItem = (FeedItem) this.third;
                FocusRequester focusHandle = (FocusRequester) obj;
                Composer composerHandle2 = (Composer) obj2;
                int changedFlags2 = (Integer) obj3;
                // Same change-bit logic as case 0, applied to the focus handle argument and
                // written as one expression.
                int flags = (changedFlags2 & 6) == 0 ? changedFlags2 | (((ComposerImpl) composerHandle2).changed(focusHandle) ? 4 : 2) : changedFlags2;
                boolean shouldRun2 = (flags & 0x13) != 18;
                ComposerImpl composer2 = (ComposerImpl) composerHandle2;
                if (composer2.shouldExecute(shouldRun2, flags & 1)) {
                    // A null view model leaves uiStateFlow null. Every later use of
                    // searchViewModel happens only after a non-null uiState, so searchViewModel is
                    // guaranteed to be non-null there.
                    ReadOnlyStateFlow uiStateFlow = searchViewModel != null ? FlowExtensions.asReadOnly(searchViewModel.stateFlow) : null;
                    State uiState;
                    // Each branch opens its own replace group, so the slots created by
                    // collectAsState stay tied to the branch that made them when the flow appears
                    // or disappears.
                    if (uiStateFlow == null) {
                        composer2.startReplaceGroup(1723293985);
                        composer2.endReplaceGroup();
                        uiState = null;
                    } else {
                        composer2.startReplaceGroup(-498599200);
                        // collectAsState subscribes to the flow and recomposes this lambda
                        // whenever a new value is emitted.
                        uiState = androidx.compose.runtime.SnapshotStateKt.collectAsState(uiStateFlow, null, composer2, 0, 7);
                        composer2.endReplaceGroup();
                    }
                    if (uiState != null) {
                        SpeechRecognizerViewModel speechViewModel = searchHost.speechViewModel();
                        // The speech view model comes from the host. If it is absent, speechState
                        // stays null and the rest of the branch is skipped.
                        ReadOnlyStateFlow speechStateFlow = speechViewModel != null ? FlowExtensions.asReadOnly(speechViewModel.state) : null;
                        State speechState;
                        if (speechStateFlow == null) {
                            composer2.startReplaceGroup(1723459649);
                            composer2.endReplaceGroup();
                            speechState = null;
                        } else {
                            composer2.startReplaceGroup(-498593856);
                            speechState = androidx.compose.runtime.SnapshotStateKt.collectAsState(speechStateFlow, null, composer2, 0, 7);
                            composer2.endReplaceGroup();
                        }
                        if (speechState != null) {
                            // Reuses the keyboard focus handle stored in the next slot, or creates
                            // one through ComposeSupport on first composition. It is shared by the
                            // back action, the thunk, the focus action and the bar.
                            Object rememberedFocus = composer2.rememberedValue();
                            FocusRequester keyboardFocus = (FocusRequester) (rememberedFocus == empty ? ComposeSupport.createFocusHandle(composer2) : rememberedFocus);
                            // The coroutine object is rebuilt whenever any of the three instances
                            // it captures changes, so a fresh effect always sees the current view
                            // model, feed item and host.
                            boolean effectChanged = composer2.changedInstance(searchViewModel) | composer2.changedInstance(feedItem) | composer2.changedInstance(searchHost);
                            Object effect = composer2.rememberedValue();
                            if (effectChanged || effect == empty) {
                                effect = new SearchFeedItemCoroutine(searchViewModel, feedItem, searchHost, null);
                                composer2.updateRememberedValue(effect);
                            }
                            // Because the key is Unit, LaunchedEffect starts the coroutine once
                            // when this lambda enters composition. A rebuilt coroutine object
                            // passed on a later recomposition does not restart it.
                            EffectsKt.LaunchedEffect(unit, (TwoArgFunction) effect, composer2, 0);
                            SearchResult searchResult = (SearchResult) speechState.getValue();
                            // While speech is recognizing, each recomposition copies the current
                            // search state with the recognized text and voice input mode and
                            // writes it back through updateState.
                            if (searchResult instanceof RecognizingResult) {
                                String recognized = ((RecognizingResult) searchResult).result;
                                StateFlowHolder stateFlow = searchViewModel.stateFlow;
                                stateFlow.updateState(null, SearchUiState.copy((SearchUiState) stateFlow.getValue(), false, recognized, null, false, false, InputMode.VOICE, 93));
                            }
                            // Back handling is enabled while speech is in any of these three
                            // states or the search UI is active. For example, inactive search with
                            // speech in some fourth state leaves the handler disabled.
                            boolean backEnabled = ((SearchResult) speechState.getValue()) instanceof RecognizingResult
                                    || ((SearchResult) speechState.getValue()) instanceof EmptyTextFieldState
                                    || ((SearchResult) speechState.getValue()) instanceof DefaultSpec
                                    || ((SearchUiState) uiState.getValue()).isActive;
                            // The back action captures uiState as well, so it is also keyed on the
                            // uiState object.
                            boolean backChanged = composer2.changed(uiState) | composer2.changedInstance(searchViewModel) | composer2.changedInstance(searchHost);
                            Object backAction = composer2.rememberedValue();
                            if (backChanged || backAction == empty) {
                                backAction = new ForegroundActionTask(searchViewModel, keyboardFocus, searchHost, uiState, (byte) 0);
                                composer2.updateRememberedValue(backAction);
                            }
                            BackHandlers.BackHandlerEffect(backEnabled, (NoArgAction) backAction, composer2, 0, 0);
                            Modifier searchModifier = androidx.compose.foundation.layout.b.q(SizeKt.fillMaxWidth(modifier, 1.0f));
                            SearchUiState searchUiState = (SearchUiState) uiState.getValue();
                            // Each remembered callback below is keyed on exactly the instances it
                            // captures and is rebuilt only when one of them changes, so the bar
                            // receives stable instances between recompositions.
                            boolean dispatchChanged = composer2.changedInstance(searchViewModel);
                            Object dispatch = composer2.rememberedValue();
                            if (dispatchChanged || dispatch == empty) {
                                dispatch = new FlowEventDispatcher(searchViewModel, (byte) 6);
                                composer2.updateRememberedValue(dispatch);
                            }
                            TwoArgFunction onDispatch = (TwoArgFunction) dispatch;
                            boolean thunkChanged = composer2.changedInstance(searchViewModel) | composer2.changedInstance(searchHost);
                            Object thunk = composer2.rememberedValue();
                            if (thunkChanged || thunk == empty) {
                                thunk = new TaggedThunk(searchViewModel, searchHost, keyboardFocus, (byte) 3);
                                composer2.updateRememberedValue(thunk);
                            }
                            NoArgAction noArgAction = (NoArgAction) thunk;
                            boolean focusActionChanged = composer2.changedInstance(searchViewModel);
                            Object focusAction = composer2.rememberedValue();
                            if (focusActionChanged || focusAction == empty) {
                                focusAction = new MultiActionLambda(searchViewModel, keyboardFocus, (byte) 6);
                                composer2.updateRememberedValue(focusAction);
                            }
                            NoArgAction noArgAction2 = (NoArgAction) focusAction;
                            boolean contentChanged = composer2.changedInstance(searchViewModel);
                            Object contentLambda = composer2.rememberedValue();
                            if (contentChanged || contentLambda == empty) {
                                contentLambda = new ContentLambda(searchViewModel, (byte) 1);
                                composer2.updateRememberedValue(contentLambda);
                            }
                            ThreeArgFunction content = (ThreeArgFunction) contentLambda;
                            boolean showChanged = composer2.changedInstance(searchViewModel);
                            Object show = composer2.rememberedValue();
                            if (showChanged || show == empty) {
                                // Keyboard show and hide are bound method references on the view
                                // model, cached until the view model instance changes.
                                ActionReference showReference = new ActionReference(0, searchViewModel, SearchViewModel.class, "showKeyboard", "showKeyboard()V", 0, (byte) 4);
                                composer2.updateRememberedValue(showReference);
                                show = showReference;
                            }
                            NoArgAction showKeyboard = (NoArgAction) (ReflectedFunction) show;
                            boolean hideChanged = composer2.changedInstance(searchViewModel);
                            Object hide = composer2.rememberedValue();
                            if (hideChanged || hide == empty) {
                                ActionReference hideReference = new ActionReference(0, searchViewModel, SearchViewModel.class, "hideKeyboard", "hideKeyboard()V", 0, (byte) 5);
                                composer2.updateRememberedValue(hideReference);
                                hide = hideReference;
                            }
                            NoArgAction hideKeyboard = (NoArgAction) (ReflectedFunction) hide;
                            // The speech view model is read from the host again, and the bar is
                            // emitted only if it is non-null at this point.
                            SpeechRecognizerViewModel speechViewModel2 = searchHost.speechViewModel();
                            if (speechViewModel2 != null) {
                                boolean speechActionChanged = composer2.changedInstance(searchViewModel) | composer2.changedInstance(searchHost);
                                Object speechAction = composer2.rememberedValue();
                                if (speechActionChanged || speechAction == empty) {
                                    speechAction = new MultiActionLambda(searchViewModel, searchHost, (byte) 7);
                                    composer2.updateRememberedValue(speechAction);
                                }
                                // flags & 0xe forwards only the focus handle's change bits (bits 1
                                // to 3); the other integers are passed as given.
                                SearchBarKt.searchBar(searchModifier, searchUiState, onDispatch, noArgAction, noArgAction2, content, showKeyboard, hideKeyboard, speechViewModel2, keyboardFocus, focusHandle, (NoArgAction) speechAction, composer2, 939524102,
                                        flags & 0xe);
                            }
                        }
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            }
            // Debug panel feature list: one featuresContainer per map entry, titled with the key's
            // enum name and given the entry's list as a persistent list. The scope's change bits
            // are not checked, so skipping depends on bits 0 and 4 only; for example, flags 16
            // give 16 & 0x11 = 16 and allow a skip.
            case 3: {
                FeaturesSource featuresSource = (FeaturesSource) this.first;
                NoArgAction noArgAction3 = (NoArgAction) this.second;
                OneArgFunction onFeatureChange = (OneArgFunction) this.third;
                ColumnScope columnScopeLike2 = (ColumnScope) obj;
                Composer composerHandle3 = (Composer) obj2;
                int changedFlags3 = (Integer) obj3;
                boolean shouldRun3 = (changedFlags3 & 0x11) != 16;
                ComposerImpl composer3 = (ComposerImpl) composerHandle3;
                if (composer3.shouldExecute(shouldRun3, changedFlags3 & 1)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.renritec.common.debugpanel.core.DebugPanelFeaturesScreen.<anonymous> (DebugPanelScreen.kt:155)");
                    }
                    // Entries have no per-item keys, so each iteration takes the next remembered
                    // slot. A callback is rebuilt when the key's ordinal, the action or the change
                    // handler differs from what that position held on the last composition.
                    for (Map.Entry entry : (Set<Map.Entry>) ((EntrySource) featuresSource).entries()) {
                        DebugFeatureKey debugFeatureKey = (DebugFeatureKey) entry.getKey();
                        List list = (List) entry.getValue();
                        String name = debugFeatureKey.name();
                        ReadOnlyList persistentList = SharedExtensions.toPersistentList((Iterable) list);
                        boolean featureChanged = composer3.changedInt(debugFeatureKey.ordinal()) | composer3.changed(noArgAction3) | composer3.changed(onFeatureChange);
                        Object callback = composer3.rememberedValue();
                        if (featureChanged || callback == empty) {
                            callback = new FeatureEntryCallback(debugFeatureKey, noArgAction3, onFeatureChange, (byte) 3);
                            composer3.updateRememberedValue(callback);
                        }
                        AppHelpers.featuresContainer(name, persistentList, (OneArgFunction) callback, composer3, 0);
                    }
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit;
            }
            // Environment chooser: a fixed message in the theme's warning color, an 8 dp spacer,
            // then a full-width radio group of environments. Skipping uses the same bits 0 and 4
            // rule as case 3.
            case 4: {
                NavState navState = (NavState) this.first;
                EnvironmentHolder environmentHolder = (EnvironmentHolder) this.second;
                OneArgFunction onEnvironmentSelect = (OneArgFunction) this.third;
                ColumnScope columnScopeLike3 = (ColumnScope) obj;
                Composer composerHandle4 = (Composer) obj2;
                int changedFlags4 = (Integer) obj3;
                boolean shouldRun4 = (changedFlags4 & 0x11) != 16;
                ComposerImpl composer4 = (ComposerImpl) composerHandle4;
                if (composer4.shouldExecute(shouldRun4, changedFlags4 & 1)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.renritec.common.debugpanel.core.features.environment.EnvironmentScreen.<anonymous> (EnvironmentScreen.kt:27)");
                    }
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.renritec.uikit.theme.<get-extendedColors> (ExtendedColors.kt:54)");
                    }
                    // Extended colors come from their composition local; only the warning color is
                    // used.
                    ExtendedColors extendedColors = (ExtendedColors) composer4.consume(ExtendedColorsProvider.LocalExtendedColors);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                    TextBlocks.text("Требуется перезагрузка для корректного применения окружения.", null, extendedColors.warning, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer4, 6, 0, 262138);
                    VerticalSpacersKt.verticalSpacer(8.0f, null, composer4, 6);
                    Modifier b = SizeKt.fillMaxWidth(modifier, 1.0f);
                    // Options are the ids of every NavState constant in declaration order. The
                    // selected id is the captured navState's own id, so it is always one of the
                    // listed options.
                    NavState[] values = NavState.values();
                    ArrayList arrayList = new ArrayList<>(values.length);
                    for (NavState navState2 : values) {
                        arrayList.add(navState2.getId());
                    }
                    ReadOnlyList persistentList2 = SharedExtensions.toPersistentList(arrayList);
                    String id = navState.getId();
                    // The selection callback wraps the holder and the caller's handler, and is
                    // rebuilt only when either one changes.
                    boolean selectChanged = composer4.changedInstance(environmentHolder) | composer4.changed(onEnvironmentSelect);
                    Object onSelect = composer4.rememberedValue();
                    if (selectChanged || onSelect == empty) {
                        onSelect = new SelectionLambda(environmentHolder, onEnvironmentSelect, (byte) 25);
                        composer4.updateRememberedValue(onSelect);
                    }
                    SharedUiKt.RadioGroup(b, persistentList2, id, (OneArgFunction) onSelect, composer4, 6);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    composer4.skipToGroupEnd();
                }
                return unit;
            }
            // Gallery sample filter chips: one chip per string in enumSettingItem.items, in list
            // order. An empty list emits no chips. Skipping follows the bits 0 and 4 rule.
            case 5: {
                EnumSettingItem enumSettingItem = (EnumSettingItem) this.first;
                OneArgFunction onChipSelect = (OneArgFunction) this.second;
                IntValueHolder intValueHolder = (IntValueHolder) this.third;
                FilterScope filterScope = (FilterScope) obj;
                Composer composerHandle5 = (Composer) obj2;
                int changedFlags5 = (Integer) obj3;
                boolean shouldRun5 = (changedFlags5 & 0x11) != 16;
                ComposerImpl composer5 = (ComposerImpl) composerHandle5;
                if (composer5.shouldExecute(shouldRun5, changedFlags5 & 1)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.renritec.common.designsystem.gallery.presentation.ui.screens.sample.blocks.filters.chips.KubGalleryFilterChips.<anonymous>.<anonymous> (KubGalleryFilterChips.kt:50)");
                    }
                    List items = (List) enumSettingItem.items;
                    // The indexed loop reads the size once, before any chip is emitted.
                    int size = ((Collection) items).size();
                    for (int index = 0; index < size; index++) {
                        String item = (String) items.get(index);
                        // The click action captures only the index and the holder and is keyed
                        // only on the index; for example, chip 2 gets FilterChipClick(2,
                        // intValueHolder).
                        boolean indexChanged = composer5.changed(index);
                        Object onClick = composer5.rememberedValue();
                        if (indexChanged || onClick == empty) {
                            onClick = new FilterChipClick(index, intValueHolder);
                            composer5.updateRememberedValue(onClick);
                        }
                        NoArgAction noArgAction4 = (NoArgAction) onClick;
                        // The selection callback captures the index, the item text, the setting
                        // item, the handler and the holder. It is rebuilt when the index, setting
                        // item, item or handler changes.
                        boolean chipChanged = composer5.changed(index) | composer5.changed(enumSettingItem) | composer5.changed(item) | composer5.changed(onChipSelect);
                        Object onSelect = composer5.rememberedValue();
                        if (chipChanged || onSelect == empty) {
                            FilterChipCallback filterChipCallback = new FilterChipCallback(index, enumSettingItem, item, onChipSelect, intValueHolder);
                            composer5.updateRememberedValue(filterChipCallback);
                            onSelect = filterChipCallback;
                        }
                        FilterChips.filterChip(item, noArgAction4, (NoArgAction) onSelect, null, composer5, 0);
                    }
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    composer5.skipToGroupEnd();
                }
                return unit;
            }
            // Banner section, drawn only when the resource has a picture URL; otherwise the branch
            // emits nothing. The focus handle is attached after the padding, so focus requests
            // target the padded element.
            case 6: {
                ResourceFeedItem resourceFeedItem = (ResourceFeedItem) this.first;
                BannerActions bannerActions = (BannerActions) this.second;
                BannerViewHolder bannerViewHolder = (BannerViewHolder) this.third;
                FocusRequester focusHandle2 = (FocusRequester) obj;
                Composer composerHandle6 = (Composer) obj2;
                int changedFlags6 = (Integer) obj3;
                if ((changedFlags6 & 6) == 0) {
                    changedFlags6 |= ((ComposerImpl) composerHandle6).changed(focusHandle2) ? 4 : 2;
                }
                boolean shouldRun6 = (changedFlags6 & 0x13) != 18;
                ComposerImpl composer6 = (ComposerImpl) composerHandle6;
                if (composer6.shouldExecute(shouldRun6, changedFlags6 & 1)) {
                    Modifier focusModifier = FocusRequesterModifierKt.focusRequester(PaddingModifiers.padding(Modifier.Companion, 0.0f, 20.0f, 0.0f, 25.0f), focusHandle2);
                    String pictureUrl = resourceFeedItem.getResource().getPictureUrl();
                    if (pictureUrl != null) {
                        // The title falls back to an empty string when the resource has no button
                        // or the button has no title.
                        Button button = resourceFeedItem.getResource().getButton();
                        if (button != null) {
                            str = button.getTitle();
                        }
                        if (str == null) {
                            str = "";
                        }
                        boolean bannerChanged = composer6.changedInstance(bannerActions);
                        Object onShow = composer6.rememberedValue();
                        if (bannerChanged || onShow == empty) {
                            // A bound reference to bannerActions.onBannerShow, passed as the
                            // on-show action and cached per actions instance.
                            onShow = new ActionInvoker(0, bannerActions, BannerActions.class, "onBannerShow", "onBannerShow()V", 0, (byte) 12);
                            composer6.updateRememberedValue(onShow);
                        }
                        ReflectedFunction onShowReference = (ReflectedFunction) onShow;
                        // Clicks are delegated to the hosting View's performClick; the reference
                        // is rebuilt when the view instance changes.
                        View view = bannerViewHolder.view;
                        boolean viewChanged = composer6.changedInstance(view);
                        Object onClick = composer6.rememberedValue();
                        if (viewChanged || onClick == empty) {
                            onClick = new ViewMethodReference(0, view, View.class, "performClick", "performClick()Z", 8, (byte) 4);
                            composer6.updateRememberedValue(onClick);
                        }
                        TvUiUtils.sectionWithTitle(0, composer6, (NoArgAction) onClick, (NoArgAction) onShowReference, focusModifier, pictureUrl, str);
                    }
                } else {
                    composer6.skipToGroupEnd();
                }
                return unit;
            }
            // Button for a communication feed item: unpacks the item's content fields and passes
            // them, with three cached callbacks, to communicationButton. The literal true fixes
            // one of its flags.
            case 7: {
                CommunicationFeedItem communicationFeedItem = (CommunicationFeedItem) this.first;
                CommunicationPopupComponent communicationPopupComponent = (CommunicationPopupComponent) this.second;
                ViewTarget viewTarget = (ViewTarget) this.third;
                FocusRequester focusHandle4 = (FocusRequester) obj;
                Composer composerHandle7 = (Composer) obj2;
                int changedFlags7 = (Integer) obj3;
                if ((changedFlags7 & 6) == 0) {
                    changedFlags7 |= ((ComposerImpl) composerHandle7).changed(focusHandle4) ? 4 : 2;
                }
                boolean shouldRun7 = (changedFlags7 & 0x13) != 18;
                ComposerImpl composer7 = (ComposerImpl) composerHandle7;
                if (composer7.shouldExecute(shouldRun7, changedFlags7 & 1)) {
                    Modifier focusModifier = FocusRequesterModifierKt.focusRequester(PaddingModifiers.padding(Modifier.Companion, 0.0f, 20.0f, 0.0f, 25.0f), focusHandle4);
                    String title = communicationFeedItem.getContent().title;
                    String description = communicationFeedItem.getContent().description;
                    String text = communicationFeedItem.getContent().text;
                    Integer rating = communicationFeedItem.getContent().rating;
                    String participantNames = communicationFeedItem.getContent().participantNames;
                    boolean isSpecial = communicationFeedItem.getContent().isSpecial;
                    ContentRequest contentRequest = communicationFeedItem.getContent().contentRequest;
                    // The click action dispatches with the component and the item. The
                    // one-argument continuation and the dismiss action both capture the component
                    // and the view target. Each is keyed on exactly the instances it captures.
                    boolean itemChanged = composer7.changedInstance(communicationPopupComponent) | composer7.changedInstance(communicationFeedItem);
                    Object onClick = composer7.rememberedValue();
                    if (itemChanged || onClick == empty) {
                        onClick = new DispatchTask(communicationPopupComponent, communicationFeedItem, (byte) 14);
                        composer7.updateRememberedValue(onClick);
                    }
                    NoArgAction noArgAction5 = (NoArgAction) onClick;
                    boolean targetChanged = composer7.changedInstance(communicationPopupComponent) | composer7.changedInstance(viewTarget);
                    Object continuation = composer7.rememberedValue();
                    if (targetChanged || continuation == empty) {
                        continuation = new ContinuationLambda(communicationPopupComponent, viewTarget, (byte) 12);
                        composer7.updateRememberedValue(continuation);
                    }
                    OneArgFunction continuationLambda = (OneArgFunction) continuation;
                    boolean dismissChanged = composer7.changedInstance(communicationPopupComponent) | composer7.changedInstance(viewTarget);
                    Object onDismiss = composer7.rememberedValue();
                    if (dismissChanged || onDismiss == empty) {
                        onDismiss = new DispatchTask(communicationPopupComponent, viewTarget, (byte) 15);
                        composer7.updateRememberedValue(onDismiss);
                    }
                    CommunicationButtonKt.communicationButton(focusModifier, title, description, text, rating, participantNames, contentRequest, isSpecial, true, noArgAction5, continuationLambda, (NoArgAction) onDismiss, null, composer7, 100663296, 0, 4096);
                } else {
                    composer7.skipToGroupEnd();
                }
                return unit;
            }
            // Snackbar container that fades and scales its content in. Opacity animates from 0 and
            // scale from 0.8, using tweens that share the same delay. A layout node then hosts the
            // content with the current scale and alpha applied through a graphics layer and with
            // semantics built from the snackbar text.
            case 8: {
                ArrayList arrayList2 = (ArrayList) this.second;
                SnackbarState snackbarState = (SnackbarState) this.third;
                String str3 = (String) this.first;
                TwoArgFunction content = (TwoArgFunction) obj;
                Composer composerHandle8 = (Composer) obj2;
                int changedFlags8 = (Integer) obj3;
                if ((changedFlags8 & 6) == 0) {
                    changedFlags8 |= ((ComposerImpl) composerHandle8).changedInstance(content) ? 4 : 2;
                }
                boolean shouldRun8 = (changedFlags8 & 0x13) != 18;
                ComposerImpl composer8 = (ComposerImpl) composerHandle8;
                if (composer8.shouldExecute(shouldRun8, changedFlags8 & 1)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("androidx.compose.material.FadeInFadeOutWithScale.<anonymous>.<anonymous> (SnackbarHost.kt:257)");
                    }
                    int delay;
                    // The delay depends on how many non-null entries the list holds. Exactly one
                    // gives 0, so a lone snackbar starts at once; two or more, for example, give
                    // 75.
                    if (kotlin.collections.CollectionsKt.filterNotNull(arrayList2).size() != 1) {
                        delay = 75;
                    } else {
                        delay = 0;
                    }
                    FadeEasing fadeEasing = Easings.FADE;
                    // A tween built from 150, the chosen delay and the fade easing; the scale
                    // tween below differs only in its easing.
                    TweenAnimation opacitySpec = new TweenAnimation(150, delay, fadeEasing);
                    // The finish callback captures snackbarState and is rebuilt when that state
                    // changes.
                    boolean hostChanged = composer8.changedInstance(null) | composer8.changedInstance(snackbarState);
                    Object onFinished = composer8.rememberedValue();
                    if (hostChanged || onFinished == empty) {
                        onFinished = new DispatchingInvoker(snackbarState, (byte) 7);
                        composer8.updateRememberedValue(onFinished);
                    }
                    NoArgAction noArgAction6 = (NoArgAction) onFinished;
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("androidx.compose.material.animatedOpacity (SnackbarHost.kt:340)");
                    }
                    // The opacity Animatable is created once, in its own slot starting at 0, so
                    // recompositions keep animating the same instance instead of restarting from
                    // zero.
                    Object rememberedOpacity = composer8.rememberedValue();
                    if (rememberedOpacity == empty) {
                        rememberedOpacity = AnimatableFactory.create(0.0f);
                        composer8.updateRememberedValue(rememberedOpacity);
                    }
                    AnimatableValue opacity = (AnimatableValue) rememberedOpacity;
                    Boolean opacityKey = true;
                    // The effect is keyed on the constant true, so LaunchedEffect runs it once per
                    // entry into composition. A rebuilt effect object on later recompositions does
                    // not restart the animation, and the finish callback is passed into it.
                    boolean opacityChanged = composer8.changedInstance(opacity) | composer8.changed(true) | composer8.changedInstance(opacitySpec) | composer8.changed(noArgAction6);
                    Object opacityEffect = composer8.rememberedValue();
                    if (opacityChanged || opacityEffect == empty) {
                        opacityEffect = new AnimatedOpacityEffect(opacity, true, opacitySpec, noArgAction6, null);
                        composer8.updateRememberedValue(opacityEffect);
                    }
                    EffectsKt.LaunchedEffect(opacityKey, (TwoArgFunction) opacityEffect, composer8, 0);
                    AnimationStateHolder opacityState = opacity.internalState;
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                    ScaleEasing scaleEasing = Easings.SCALE;
                    TweenAnimation scaleSpec = new TweenAnimation(150, delay, scaleEasing);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("androidx.compose.material.animatedScale (SnackbarHost.kt:350)");
                    }
                    Object rememberedScale = composer8.rememberedValue();
                    if (rememberedScale == empty) {
                        // The scale Animatable starts at 0.8 and, like opacity, is created only
                        // once.
                        rememberedScale = AnimatableFactory.create(0.8f);
                        composer8.updateRememberedValue(rememberedScale);
                    }
                    AnimatableValue scale = (AnimatableValue) rememberedScale;
                    Boolean scaleKey = true;
                    boolean scaleChanged = composer8.changedInstance(scale) | composer8.changed(true) | composer8.changedInstance(scaleSpec);
                    Object scaleEffect = composer8.rememberedValue();
                    if (scaleChanged || scaleEffect == empty) {
                        scaleEffect = new ScaleVisibilityContinuation(scale, true, scaleSpec, null);
                        composer8.updateRememberedValue(scaleEffect);
                    }
                    EffectsKt.LaunchedEffect(scaleKey, (TwoArgFunction) scaleEffect, composer8, 0);
                    AnimationStateHolder scaleState = scale.internalState;
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                    // Scale is read twice, for X and for Y, and opacity is read for alpha. These
                    // snapshot reads happen during composition, so each animation frame that
                    // changes them recomposes this lambda.
                    float floatValue = ((Number) ((SnapshotValue) scaleState.value).getValue()).floatValue();
                    float floatValue1 = ((Number) ((SnapshotValue) scaleState.value).getValue()).floatValue();
                    float floatValue2 = ((Number) ((SnapshotValue) opacityState.value).getValue()).floatValue();
                    Modifier layered = GraphicsLayers.graphicsLayer(Modifier.Companion, floatValue, floatValue1, floatValue2, 0.0f, null, 131064);
                    // The semantics block captures the snackbar text together with true and is
                    // rebuilt when the text changes.
                    boolean semanticsChanged = composer8.changed(true) | composer8.changed(str3) | composer8.changedInstance(null);
                    Object semanticsBlock = composer8.rememberedValue();
                    if (semanticsChanged || semanticsBlock == empty) {
                        semanticsBlock = new SemanticsLambda(true, str3);
                        composer8.updateRememberedValue(semanticsBlock);
                    }
                    Modifier boxModifier = SemanticsModifiers.semantics(layered, false, (OneArgFunction) semanticsBlock);
                    // A top-start box measure policy; the node below is emitted by hand with it,
                    // the resolved locals, the key hash and the materialized modifier.
                    androidx.compose.ui.layout.MeasurePolicy boxMeasurePolicy = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
                    // The key hash and locals are read before the node is started, so they
                    // describe this call position.
                    int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer8, 0);
                    androidx.compose.runtime.CompositionLocalMap localMap = composer8.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composer8, boxModifier);
                    UiNode.Companion.getClass();
                    kotlin.jvm.functions.Function0 constructor = ComposeUiNode.Companion.getConstructor();
                    // Node emission must keep this order: start the reusable node, create it when
                    // inserting or reuse the existing one, apply the setters to that current node,
                    // emit the children, then call endNode.
                    composer8.startReusableNode();
                    if (composer8.getInserting()) {
                        composer8.createNode(constructor);
                    } else {
                        composer8.useNode();
                    }
                    AnimationSpecs2.set(composer8, ComposeUiNode.Companion.getSetMeasurePolicy(), boxMeasurePolicy);
                    AnimationSpecs2.set(composer8, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
                    kotlin.jvm.functions.Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // The key hash is written only on insert or when it differs from the stored
                    // value, which avoids a redundant update on each recomposition.
                    if (composer8.getInserting() || !Intrinsics.areEqual(composer8.rememberedValue(), compositeKeyHash)) {
                        AnimationSpecs2.setCompositeHash(composer8, compositeKeyHash, setCompositeKeyHash);
                    }
                    AnimationSpecs2.set(composer8, ComposeUiNode.Companion.getSetModifier(), materialized);
                    // The content runs between the node's start and end, so whatever it emits
                    // becomes the node's children. Its change bits are forwarded from bits 1 to 3
                    // of the flags.
                    content.invoke(composer8, changedFlags8 & 0xe);
                    composer8.endNode();
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    composer8.skipToGroupEnd();
                }
                return unit;
            }
            // Modifier builder rather than UI content. It ignores the flags, never skips, attaches
            // the first focus handle to the incoming modifier, adds a callback through
            // withCallback, and returns the resulting Modifier instead of Unit.
            default: {
                FocusRequester focusHandle6 = (FocusRequester) this.first;
                FocusRequester focusHandle7 = (FocusRequester) this.second;
                ReadOnlyList readOnlyList = (ReadOnlyList) this.third;
                Modifier baseModifier = (Modifier) obj;
                Composer composerHandle9 = (Composer) obj2;
                ((Integer) obj3).intValue();
                ComposerImpl composer9 = (ComposerImpl) composerHandle9;
                // A replace group with a fixed key holds the remembered callback, keeping its slot
                // paired with this call site.
                composer9.startReplaceGroup(-1834246794);
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventStart("ru.renritec.communicationpopup.tv.presentation.UserCommunicationButtonsVertical.<anonymous>.<anonymous>.<anonymous> (UserCommunicationScreen.kt:322)");
                }
                // Focus requests on the first handle target whichever element this modifier is
                // applied to.
                Modifier withCustomModifier = FocusRequesterModifierKt.focusRequester(baseModifier, focusHandle6);
                // The shortcut callback captures the second focus handle and the list, and is
                // rebuilt when either one changes.
                boolean shortcutChanged = composer9.changed(focusHandle7) | composer9.changedInstance(readOnlyList);
                Object shortcut = composer9.rememberedValue();
                if (shortcutChanged || shortcut == empty) {
                    shortcut = new ShortcutLambda(focusHandle7, readOnlyList, (byte) 7);
                    composer9.updateRememberedValue(shortcut);
                }
                Modifier result = SharedExtensions.withCallback(withCustomModifier, (OneArgFunction) shortcut);
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
                composer9.endReplaceGroup();
                return result;
            }
        }
    }
}
