/*
 * A single three-argument function object stands in for many unrelated callbacks: the constructor
 * stores a byte selector and one captured object, and invoke switches on the selector, casting the
 * captured object and the three arguments to whatever that branch expects. Most branches are
 * composable bodies taking a scope or modifier, a Composer and an int of change flags, which
 * decide whether to run or skip, bracket their work with trace events and cache objects in the
 * composer's remembered slots. Other branches are plain callbacks: a search result click, a text
 * selection update, a download position forwarder and an exit screen video click. Kind 20 builds a
 * second instance of this class with kind 21 around a mutable TextFieldLayoutHolder, so the
 * minimum size it computes during composition is read later by measureWithMinSize during layout.
 * Remembered slots are positional, so within a branch they must be read and written in the same
 * order on every composition.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.text.TextStyle;

import ru.renritec.app.ui.Router;

import ru.renritec.app.manager.analytics.AnalyticsProvider;
import ru.renritec.app.manager.analytics.models.TvAnalyticsEventsEnum;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import ru.renritec.app.model.feeditems.FeedItem;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.unit.ConstraintsKt;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.foundation.text.HandleState;
import androidx.compose.ui.layout.IntrinsicMeasureScope;
import kotlin.reflect.KProperty;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.Placeable;
import ru.renritec.rutubeplayer.model.RtVideo;
import ru.renritec.app.ui.fragment.search.SearchState;
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.lifecycle.viewmodel.ViewModelInitializer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import ru.renritec.app.ui.fragment.exit.ExitFragment;
import ru.renritec.app.ui.fragment.search.start.SearchFragment;
import ru.renritec.player.tv.TvPlayerFragment;
import ru.renritec.dranevik.impl.tv.RuPassFragmentFullscreen;
import ru.renritec.dranevik.impl.tv.RuPassFragmentInjected;
import ru.renritec.speechrecognition.tv.internal.SpeechRecognizerViewModel;
import ru.renritec.tv.feature.paidsubscriptions.promocodes.presentation.PromocodeFragment;
import ru.renritec.tv.feature.paidsubscriptions.subs.presentation.deeplink.DeeplinkPaymentFragment;
import ru.renritec.tv.feature.profile.presentation.ProfileFragment;
import ru.renritec.tv.feature.safemode.exit.presentation.SafeModeExitFragment;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.SnapshotLongStateKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.media3.common.Timeline;
import androidx.compose.ui.input.key.KeyInputModifierKt;
import androidx.compose.runtime.EffectsKt;
import kotlin.jvm.functions.Function0;
import ru.renritec.renritecAnalytics.model.actions.AnalyticsActions;
import androidx.compose.ui.platform.CompositionLocalsKt;
import coil3.request.ImageRequest;

/**
 * Three-argument lambdas (mostly composable content) selected by {@link #kind}.
 */
public final class ComposeContentLambda2 implements Function3 {
    /**
     * Selects the branch of invoke that runs. Values 0 to 26 have their own cases and any other
     * value falls into the default branch, which expects captured to be a PlayerState.
     */
    public final byte kind;
    /**
     * The one context object the chosen branch works on. Its type depends on kind, and a
     * mismatched pair fails with a ClassCastException at that branch's first cast.
     */
    public final Object captured;

    /**
     * Builds the kind 7 lambda, which turns the captured PresenterFactory into a remembered
     * ContentDrawer. Only the first argument is kept in captured.
     */
    public ComposeContentLambda2(PresenterFactory indication, InteractionSourceHolder interactionSource) {
        kind = 7;
        this.captured = indication;
    }

    // Measures the content with the text field minimum size coerced into the incoming constraints.
    private final Object measureWithMinSize(Object o, Object o1, Object o2) {
        TextFieldLayoutHolder holder = (TextFieldLayoutHolder) this.captured;
        ViewFactory scope = (ViewFactory) o;
        IntrinsicMeasureScope measurable = (IntrinsicMeasureScope) o1;
        ConstraintsKt constraints = (ConstraintsKt) o2;
        // minSize packs two ints into one long, with the width in the high 32 bits and the height
        // in the low 32 bits. The shift and the mask below unpack them.
        long minSize = holder.minSize;
        long value = constraints.value;
        int minWidth = ConstraintsKt.minWidth(value);
        long value2 = constraints.value;
        // Each packed dimension is clamped into the parent's allowed range before measuring. For
        // example, with minSize (120 << 32) | 40, a width range of 0..100 and a height range of
        // 50..200, the width clamps to 100 and the height to 50. The content is then measured with
        // at least the text field's minimum size, but never outside what the parent allows.
        Placeable placeable = measurable.measure(ConstraintsKt.copy(
                RangesKt.coerceIn((int) (minSize >> 32), minWidth, ConstraintsKt.maxWidth(value2)), 0,
                RangesKt.coerceIn((int) (minSize & 0xffffffffL), ConstraintsKt.minHeight(value2),
                        ConstraintsKt.maxHeight(value2)),
                0, 10, value));
        // The layout reports exactly the measured content size, so the clamped minimum shows
        // through only when the content itself is smaller.
        int width = placeable.getWidth();
        int height = placeable.getHeight();
        // Placement is deferred to this action object, which createView receives together with the
        // size, and no alignment lines are exported.
        PlacementAction placement = new PlacementAction(placeable, (byte) 5);
        return scope.createView(width, height, NoAlignmentLines.INSTANCE, placement);
    }

    /**
     * Kind 22. This is a composable body taking a Modifier, the Composer and the change flags, and
     * it draws the ad surface view for the captured AdManager.
     */
    private final Object adSurfaceContent(Object o, Object o1, Object o2) {
        AdManager adManager = (AdManager) this.captured;
        Modifier modifier = (Modifier) o;
        Composer composer = (Composer) o1;
        int intValue = (Integer) o2;
        // getClass is used as a null check here: a null modifier throws a NullPointerException
        // before the composer is touched.
        modifier.getClass();
        // Bits 1 and 2 (mask 6) hold what is known about the modifier's change. When both are zero
        // the state is unknown, so composer.changed decides: it sets 4 if the modifier differs
        // from the last composition and 2 if it is the same.
        if ((intValue & 6) == 0) {
            intValue |= ((ComposerImpl) composer).changed(modifier) ? 4 : 2;
        }
        // Skipping is possible only when the masked bits equal 18, meaning bit 4 is set, the
        // modifier is marked the same, and the force bit is clear. For example, flags 0 become 2
        // after an unchanged check, and 2 & 0x13 = 2, so the body runs. Flags 16 with an unchanged
        // modifier become 18, so the body may skip.
        boolean shouldRun = (intValue & 0x13) != 18;
        int force = intValue & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // When shouldExecute says no, skipToGroupEnd keeps the previous output of this group in
        // place of running the body again.
        if (composerImpl.shouldExecute(shouldRun, force)) {
            // Trace calls are made only while a trace is being recorded, and each start is paired
            // with the end below, so an early return between them would leave a trace section
            // open.
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.adsdk.video.instream.ui.tv.internal.surface.TvAdSurface.<anonymous> (TvAdSurface.kt:99)");
            }
            // Only the modifier's bits (mask 0xe, bits 1 to 3) are forwarded to the child as its
            // flags. For example, 0x16 becomes 0x6.
            TvAdSurfaceView.render(modifier, adManager, composerImpl, intValue & 0xe);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Kind 23. This follows the same skip logic as adSurfaceContent, but it renders the overlay
     * content held by the captured AdSurfaceOverlay.
     */
    private final Object adOverlayContent(Object o, Object o1, Object o2) {
        AdSurfaceOverlay adSurfaceOverlay = (AdSurfaceOverlay) this.captured;
        Modifier modifier = (Modifier) o;
        Composer composer = (Composer) o1;
        int intValue = (Integer) o2;
        modifier.getClass();
        if ((intValue & 6) == 0) {
            intValue |= ((ComposerImpl) composer).changed(modifier) ? 4 : 2;
        }
        boolean shouldRun = (intValue & 0x13) != 18;
        int force = intValue & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(shouldRun, force)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.adsdk.video.instream.ui.tv.internal.surface.TvAdSurface.<anonymous> (TvAdSurface.kt:105)");
            }
            AdOverlayContent.render(modifier, adSurfaceOverlay.overlay, composerImpl, intValue & 0xe);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Kind 24. There is no skip check here: the body runs every time it is invoked and reads the
     * captured MutableState. Reading the state during composition subscribes this scope, so a new
     * MediaState value causes it to run again.
     */
    private final Object playerStateContent(Object o, Object o1, Object o2) {
        State mediaState = (MutableState) this.captured;
        AnimatedVisibilityScope scope = (AnimatedVisibilityScope) o;
        Composer composer = (Composer) o1;
        ((Integer) o2).getClass();
        scope.getClass();
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventStart("ru.renritec.player.tv.TvPlayerFragment.PlayerScreen.<anonymous>.<anonymous>.<anonymous> (TvPlayerFragment.kt:584)");
        }
        PlayerStateViews.render((MediaState) mediaState.getValue(), composer, 0);
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Kind 25 is the player fragment's top-level content. It collects the view model's load state
     * and shows one of three things: a back overlay for an AdState, the player screen for an
     * ErrorState that carries a PlayerState, or a loader for an EmptyState.
     */
    private final Object playerLoadContent(Object o, Object o1, Object o2) {
        TvPlayerFragment tvPlayerFragment = (TvPlayerFragment) this.captured;
        PlayerErrorScope scope = (PlayerErrorScope) o;
        Composer composer = (Composer) o1;
        int intValue = (Integer) o2;
        scope.getClass();
        // The scope is not compared, so only two bits matter: bit 4 set with the force bit clear
        // (16) allows a skip, while 17 or 0 run the body.
        boolean shouldRun = (intValue & 0x11) != 16;
        int force = intValue & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        boolean execute = composerImpl.shouldExecute(shouldRun, force);
        Unit unit = Unit.INSTANCE;
        if (execute) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.player.tv.TvPlayerFragment.onCreateView.<anonymous>.<anonymous>.<anonymous>.<anonymous> (TvPlayerFragment.kt:154)");
            }
            // collectAsState turns the view model's loadState flow into a State, and every emitted
            // value recomposes this body.
            State loadState = SnapshotStateKt.collectAsState(tvPlayerFragment.getViewModel().loadState, null, composerImpl, 0, 7);
            PlayerLoadState playerLoadState = (PlayerLoadState) loadState.getValue();
            boolean isAdState = playerLoadState instanceof AdState;
            // The empty sentinel is what rememberedValue returns for a slot that has never been
            // written. Each slot check below compares against it to decide whether to create the
            // value for the first time.
            Object empty = Composer.Companion.getEmpty();
            if (isAdState) {
                // Each branch sits in its own replace group with its own key, so switching between
                // ad, error and empty states does not hand one branch's remembered slots to
                // another.
                composerImpl.startReplaceGroup(576332426);
                Object requesterSlot = composerImpl.rememberedValue();
                FocusRequester focusRequester = (FocusRequester) (requesterSlot == empty
                        ? ComposeHelpers.rememberFocusRequester(composerImpl) : requesterSlot);
                Modifier fillElement = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
                BackNavigator backNavigator = (BackNavigator) tvPlayerFragment.backNavigator.getValue();
                // The back action is a function reference bound to the current BackNavigator. It
                // is rebuilt only when the lazily obtained navigator instance differs from the
                // last composition.
                boolean navigatorChanged = composerImpl.changedInstance(backNavigator);
                Object backSlot = composerImpl.rememberedValue();
                if (navigatorChanged || backSlot == empty) {
                    FunctionReferenceLambda backReference = new FunctionReferenceLambda(0, backNavigator,
                            BackNavigator.class, "back", "back()V", 0, (byte) 1);
                    composerImpl.updateRememberedValue(backReference);
                    backSlot = backReference;
                }
                // The overlay fills the screen, takes the remembered focus requester, and runs the
                // remembered back reference when activated.
                BackOverlay.render(fillElement, focusRequester, (NoArgAction) (FunctionReferenceBase) backSlot, composerImpl, 54);
                // The effect object is replaced when the fragment instance changes. LaunchedEffect
                // is keyed on Unit, so it starts when this branch enters composition and is not
                // restarted just because a new effect object was remembered.
                boolean fragmentChanged = composerImpl.changedInstance(tvPlayerFragment);
                Object effectSlot = composerImpl.rememberedValue();
                if (fragmentChanged || effectSlot == empty) {
                    effectSlot = new FocusRequestEffect(tvPlayerFragment, focusRequester, null);
                    composerImpl.updateRememberedValue(effectSlot);
                }
                EffectsKt.LaunchedEffect(unit, (Function2) effectSlot, composerImpl, 0);
                composerImpl.endReplaceGroup();
            } else if (playerLoadState instanceof ErrorState) {
                composerImpl.startReplaceGroup(577150795);
                PlayerState playerState = ((PlayerLoadState) loadState.getValue()).getPlayerState();
                if (playerState == null) {
                    composerImpl.startReplaceGroup(577150794);
                    composerImpl.endReplaceGroup();
                } else {
                    composerImpl.startReplaceGroup(577150795);
                    // The controller is prepared with the state in this same composition, before
                    // PlayerScreen receives that controller. The effect that follows is keyed on
                    // Unit as well.
                    tvPlayerFragment.playerController.prepare(playerState, composerImpl, 0);
                    tvPlayerFragment.PlayerScreen(playerState, null, tvPlayerFragment.playerController, composerImpl, 0);
                    boolean fragmentChanged = composerImpl.changedInstance(tvPlayerFragment);
                    Object effectSlot = composerImpl.rememberedValue();
                    if (fragmentChanged || effectSlot == empty) {
                        effectSlot = new PlayerStartEffect(tvPlayerFragment, null);
                        composerImpl.updateRememberedValue(effectSlot);
                    }
                    EffectsKt.LaunchedEffect(unit, (Function2) effectSlot, composerImpl, 0);
                    composerImpl.endReplaceGroup();
                }
                composerImpl.endReplaceGroup();
            } else {
                // Any load state that is not AdState, ErrorState or EmptyState ends composition of
                // this body with an exception.
                if (!(playerLoadState instanceof EmptyState)) {
                    throw WhenBranches.noBranchMatched(-535599102, composerImpl, false);
                }
                composerImpl.startReplaceGroup(578257743);
                // The empty state shows a full-size loader and remembers nothing.
                LoaderIndicator.show(FillColor.FULL, false, null, 0.0F, 0.0F, composerImpl, 6, 30);
                composerImpl.endReplaceGroup();
            }
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            return unit;
        }
        composerImpl.skipToGroupEnd();
        return unit;
    }

    /**
     * Kind 26. This follows the same skip logic as adSurfaceContent, but it calls the captured
     * holder's Controls with the incoming modifier and the modifier's change bits.
     */
    private final Object playerControlsContent(Object o, Object o1, Object o2) {
        PlayerControlsHolder playerControlsHolder = (PlayerControlsHolder) this.captured;
        Modifier modifier = (Modifier) o;
        Composer composer = (Composer) o1;
        int intValue = (Integer) o2;
        modifier.getClass();
        if ((intValue & 6) == 0) {
            intValue |= ((ComposerImpl) composer).changed(modifier) ? 4 : 2;
        }
        boolean shouldRun = (intValue & 0x13) != 18;
        int force = intValue & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(shouldRun, force)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.player.tv.TvPlayerFragment.PlayerScreen.<anonymous>.<anonymous> (TvPlayerFragment.kt:390)");
            }
            playerControlsHolder.Controls(modifier, composerImpl, intValue & 0xe);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        // These shared values are read once before the switch, and the branches use only those
        // they need. accepted starts true and is the result of case 2 unless a check clears it.
        // rejected stays false and is the fallback of several shouldRun ternaries.
        byte kind = this.kind;
        AnalyticsParam videoIdParam = AnalyticsParam.VIDEO_ID;
        AnalyticsActions click = AnalyticsActions.CLICK;
        AnalyticsParam actionParam = AnalyticsParam.ACTION;
        Modifier.Companion companion = Modifier.Companion;
        Object empty = Composer.Companion.getEmpty();
        boolean accepted = true;
        Unit unit = Unit.INSTANCE;
        Object target = this.captured;
        boolean rejected = false;
        // The selector picks one branch. Each branch casts captured and the three arguments to its
        // own types, so callers must pair each kind with the matching argument shapes.
        switch (kind) {
            case 0:
                {
                    // Kind 0 is a modifier factory rather than a content body. It returns the
                    // incoming modifier with an animation driven by the captured animation's
                    // transition, and it never skips, because a value must be returned every time.
                    BottomSheetAnimation animation = (BottomSheetAnimation) target;
                    Modifier modifier = (Modifier) o;
                    Composer composer = (Composer) o1;
                    ((Integer) o2).getClass();
                    modifier.getClass();
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    composerImpl.startReplaceGroup(-639268386);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.renritec.common.universaldialog.core.ui.BottomSheetAnimatedContainer.<anonymous>.<anonymous>.<anonymous> (BottomSheetContainer.kt:97)");
                    }
                    Modifier result = AnimatedModifiers.animate(modifier, animation.transition, null);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                    composerImpl.endReplaceGroup();
                    return result;
                }
            case 1:
                {
                    // Kind 1 handles a click on a search result. o is the clicked feed item, o1
                    // may be the list of items shown and o2 is the item's position. The handler
                    // sends one analytics event and then opens the video if it can be played.
                    SearchViewModel5 searchViewModel5 = (SearchViewModel5) target;
                    FeedItem feedItem = (FeedItem) o;
                    Integer position = (Integer) o2;
                    position.getClass();
                    feedItem.getClass();
                    StateFlowHolder stateFlow = searchViewModel5.stateFlow;
                    // The cast requires a ResourceFeedItem, and any other FeedItem subtype throws
                    // here.
                    ResourceFeedItem resourceFeedItem = (ResourceFeedItem) feedItem;
                    Lazy apiConfig = searchViewModel5.apiConfig;
                    // toVideo can return null, in which case the event is still sent with a null
                    // video id and no navigation follows.
                    RtVideo video = AppUtils2.toVideo(resourceFeedItem, ((FeedSettings) apiConfig.getValue()).feedKey);
                    SearchPreferencesValue preferences = (SearchPreferencesValue) searchViewModel5.searchPreferences.getValue();
                    String videoId = video != null ? video.getVideoId() : null;
                    EventParam[] params = new EventParam[6];
                    String authorId = searchViewModel5.authorId;
                    // The query and the input mode are read from the state flow's current value at
                    // click time, not from a snapshot taken when the list was shown.
                    String query = ((SearchState) stateFlow.getValue()).query;
                    InputMode inputMode = ((SearchState) stateFlow.getValue()).inputMode;
                    SearchPreferencesImpl preferencesImpl = (SearchPreferencesImpl) preferences;
                    preferencesImpl.getClass();
                    inputMode.getClass();
                    AnalyticsProvider analyticsSource = preferencesImpl.analytics;
                    EventParam actionEntry = new EventParam(actionParam, click);
                    AnalyticsParam channelIdParam = AnalyticsParam.CHANNEL_ID;
                    EventParam channelEntry = new EventParam(channelIdParam, authorId);
                    AnalyticsParam searchWordParam = AnalyticsParam.SEARCH_WORD;
                    EventParam searchWordEntry = new EventParam(searchWordParam, query);
                    EventParam videoEntry = new EventParam(videoIdParam, videoId);
                    // The input mode's value becomes the "from" parameter, so the event records
                    // how the query was entered.
                    String from = inputMode.getValue();
                    AnalyticsParam fromParam = AnalyticsParam.FROM;
                    EventParam fromEntry = new EventParam(fromParam, from);
                    AnalyticsParam listPositionParam = AnalyticsParam.LIST_POSITION;
                    EventParam positionEntry = new EventParam(listPositionParam, position);
                    // The event carries six parameters in this order: action CLICK, channel id
                    // from the view model's author id, search word, video id, the input mode's
                    // value and the list position.
                    params[0] = actionEntry;
                    params[1] = channelEntry;
                    params[2] = searchWordEntry;
                    params[3] = videoEntry;
                    params[4] = fromEntry;
                    params[5] = positionEntry;
                    Map map = MapUtils2.mapOf(params);
                    ((AnalyticsProvider) analyticsSource).sendEvent(TvAnalyticsEventsEnum.SEARCH_CHANNEL, map);
                    // Navigation happens only for a non-null, playable video.
                    if (video != null && video.isPlayable()) {
                        List list;
                        if (o1 instanceof List) {
                            list = (List) o1;
                        } else {
                            list = null;
                        }
                        if (list != null) {
                            Iterable iterable = (Iterable) list;
                            ArrayList videos = new ArrayList<>();
                            for (ResourceFeedItem item : (Iterable<ResourceFeedItem>) iterable) {
                                RtVideo itemVideo = AppUtils2.toVideo(item, ((FeedSettings) apiConfig.getValue()).feedKey);
                                if (itemVideo != null) {
                                    videos.add(itemVideo);
                                }
                            }
                        }
                        // The router is obtained lazily from the view model, and the video opens
                        // with default values for the remaining arguments.
                        PlaylistActions.openVideo((Router) searchViewModel5.navigator.getValue(), video, null, null, 12);
                    }
                    return unit;
                }
            case 2:
                {
                    // Kind 2 applies a selection request to a text field. o and o1 are the start
                    // and end offsets and o2 tells whether they are already in original-text
                    // coordinates. The Boolean result reports whether a new selection was applied.
                    TextFieldSelectionState selectionState = (TextFieldSelectionState) target;
                    int start = (Integer) o;
                    int end = (Integer) o1;
                    boolean isOriginalOffset = (Boolean) o2;
                    // Offsets in transformed text, such as text with visual changes applied, are
                    // mapped back to the underlying text before any comparison.
                    if (!isOriginalOffset) {
                        start = selectionState.offsetMapping.transformedToOriginal(start);
                    }
                    if (!isOriginalOffset) {
                        end = selectionState.offsetMapping.transformedToOriginal(end);
                    }
                    // A disabled field rejects the request, returning false and leaving the state
                    // untouched.
                    if (selectionState.getEnabled()) {
                        long selection = selectionState.textValue.selection;
                        int emptyRange = TextRangeDefaults.EMPTY;
                        // The current selection is packed with the start in the high 32 bits and
                        // the end in the low 32 bits. For example, a current selection of (2 <<
                        // 32) | 4 with a request for 2 to 4 matches, so nothing changes and the
                        // result is false.
                        if (start != (int) (selection >> 32) || end != (int) (selection & 0xffffffffL)) {
                            int min = Math.min(start, end);
                            HandleState none = HandleState.None;
                            // The range must lie within the text. For example, with text length 5,
                            // a request for 2 to 7 has a maximum of 7, which is greater than 5, so
                            // the toolbar and handles are hidden and the result is false.
                            if (min >= 0 && Math.max(start, end) <= selectionState.textValue.annotatedString.text.length()) {
                                // Selection mode is entered only for a non-empty range that came
                                // from transformed offsets. A collapsed range, or one given in
                                // original offsets, hides the floating toolbar and the handles
                                // instead, but the value is still updated.
                                if (!isOriginalOffset && start != end) {
                                    selectionState.manager.enterSelectionMode(true);
                                } else {
                                    Timeline manager = selectionState.manager;
                                    manager.setShowFloatingToolbar(false);
                                    manager.setHandleState(none);
                                }
                                ValueChangeCallback onValueChange = selectionState.textState.onValueChange;
                                AnnotatedText text = selectionState.textValue.annotatedString;
                                long range = TextRangeKt.range(start, end);
                                // The new value keeps the current annotated text and replaces only
                                // the selection with the packed range of the requested offsets.
                                onValueChange.invoke(new TextFieldValue(text, range, null));
                            } else {
                                Timeline manager = selectionState.manager;
                                manager.setShowFloatingToolbar(false);
                                manager.setHandleState(none);
                                accepted = false;
                            }
                        } else {
                            accepted = false;
                        }
                    } else {
                        accepted = false;
                    }
                    return accepted;
                }
            case 3:
                {
                    // Kind 3 is the debug info panel body. It shows a progress indicator while
                    // loading, an error text when loading failed, and otherwise one focusable row
                    // per item, checked in that order.
                    DebugInfoState debugInfoState = (DebugInfoState) target;
                    Modifier scope = (Modifier) o;
                    Composer composer = (Composer) o1;
                    int intValue = (Integer) o2;
                    scope.getClass();
                    // This uses the same change-bit handling as adSurfaceContent, applied to the
                    // incoming scope modifier.
                    if ((intValue & 6) == 0) {
                        intValue |= ((ComposerImpl) composer).changed(scope) ? 4 : 2;
                    }
                    boolean shouldRun = (intValue & 0x13) != 18;
                    int force = intValue & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.shouldExecute(shouldRun, force)) {
                        if (ComposeTracer.isTraceInProgress()) {
                            ComposeTracer.traceEventStart("ru.renritec.common.debugpanel.core.features.info.base.DebugPanelInfoScreen.<anonymous> (DebugPanelInfoScreen.kt:28)");
                        }
                        if (debugInfoState.isLoading) {
                            composerImpl.startReplaceGroup(197306695);
                            ProgressIndicatorKt.show(0L, null, 0L, 0.0F, 0.0F, composerImpl, 6);
                            composerImpl.endReplaceGroup();
                        } else if (debugInfoState.hasError) {
                            composerImpl.startReplaceGroup(1821628787);
                            // The error text is laid out inside the incoming scope applied to a
                            // fresh modifier, styled with the theme's body typography.
                            Modifier applyTo = scope.applyTo(companion);
                            if (ComposeTracer.isTraceInProgress()) {
                                ComposeTracer.traceEventStart("androidx.compose.material.MaterialTheme.<get-typography> (MaterialTheme.kt:105)");
                            }
                            // The typography comes from a composition local, so a theme change
                            // recomposes this branch.
                            TypographyHolder typography = (TypographyHolder) composerImpl.consume(TypographyLocals.LOCAL);
                            if (ComposeTracer.isTraceInProgress()) {
                                ComposeTracer.traceEventEnd();
                            }
                            TextStyle bodyStyle = typography.body;
                            TextComposables.text("Ошибка загрузки информации",
                                    applyTo, 0L, 0L, null, null, 0L, new TextAlignValue(3), 0L, 0, false, 0, 0, bodyStyle, composerImpl, 6, 0, 65020);
                            composerImpl.endReplaceGroup();
                        } else {
                            composerImpl.startReplaceGroup(1821929115);
                            // Each item takes its own run of remembered slots in a fixed order: a
                            // view requester, a coroutine scope and a focus callback. A change in
                            // the number or order of items shifts which slots each item reads.
                            for (DebugInfoItem debugInfoItem : (List<DebugInfoItem>) debugInfoState.items) {
                                Object requesterSlot = composerImpl.rememberedValue();
                                if (requesterSlot == empty) {
                                    requesterSlot = new ViewRequesterImpl();
                                    composerImpl.updateRememberedValue(requesterSlot);
                                }
                                ViewRequester viewRequester = (ViewRequester) requesterSlot;
                                Object scopeSlot = composerImpl.rememberedValue();
                                if (scopeSlot == empty) {
                                    scopeSlot = HeadersUtils.rememberCoroutineScope(composerImpl);
                                    composerImpl.updateRememberedValue(scopeSlot);
                                }
                                CoroutineScope coroutineScope = (CoroutineScope) scopeSlot;
                                // The row modifier fills the width, becomes focusable, and is tied
                                // to the view requester so that the row can be brought into view.
                                Modifier itemModifier = ComposeModifiers.withRequester(
                                        FocusModifiers.focusable(ComposeUtils2.fillWidth(companion), false, null, 3), viewRequester);
                                // The non-short-circuit | makes both changedInstance calls run on
                                // every pass, which keeps the slot sequence the same from one
                                // composition to the next. The callback is rebuilt when either the
                                // scope or the requester differs.
                                boolean callbackChanged = composerImpl.changedInstance(coroutineScope) | composerImpl.changedInstance(viewRequester);
                                Object callbackSlot = composerImpl.rememberedValue();
                                if (callbackChanged || callbackSlot == empty) {
                                    callbackSlot = new ItemCallbackLambda(coroutineScope, viewRequester, (byte) 0);
                                    composerImpl.updateRememberedValue(callbackSlot);
                                }
                                // The remembered callback runs on each focus event of the row,
                                // using the item's scope and requester.
                                Modifier focusModifier = ComposableLambdas.onFocusEvent(itemModifier, (OneArgFunction) callbackSlot);
                                // The lines from here to endNode lay out a top-start aligned box
                                // by hand: obtain the measure policy, read the key hash and
                                // composition locals, and materialize the modifier before opening
                                // the node.
                                androidx.compose.ui.layout.MeasurePolicy boxMeasurePolicy = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.Companion.getTopStart(), false);
                                int currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
                                CompositionLocalMap currentCompositionLocalMap = composerImpl.getCurrentCompositionLocalMap();
                                Modifier materialize = ComposedModifierKt.materializeModifier(composerImpl, focusModifier);
                                ComposeUiNode.Companion.getClass();
                                Function0 constructor = ComposeUiNode.Companion.getConstructor();
                                composerImpl.startReusableNode();
                                // A new layout node is created only while inserting. On
                                // recomposition, the existing node is reused.
                                if (composerImpl.getInserting()) {
                                    composerImpl.createNode(constructor);
                                } else {
                                    composerImpl.useNode();
                                }
                                AnimationSpecs2.set(composerImpl, ComposeUiNode.Companion.getSetMeasurePolicy(), boxMeasurePolicy);
                                AnimationSpecs2.set(composerImpl, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), currentCompositionLocalMap);
                                kotlin.jvm.functions.Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                                // The composite key hash is written when the node is new, or when
                                // it differs from the value stored for this node, so unchanged
                                // nodes skip that update.
                                if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), currentCompositeKeyHash)) {
                                    AnimationSpecs2.setCompositeHash(composerImpl, currentCompositeKeyHash, setCompositeKeyHash);
                                }
                                AnimationSpecs2.set(composerImpl, ComposeUiNode.Companion.getSetModifier(), materialize);
                                // The row's content is emitted as the child of the node before it
                                // is closed, using the item's label, value and details.
                                RenritecComposeUtils.PanelInfoListItem(null, debugInfoItem.label, debugInfoItem.value, debugInfoItem.details, composerImpl, 0);
                                composerImpl.endNode();
                            }
                            composerImpl.endReplaceGroup();
                        }
                        if (ComposeTracer.isTraceInProgress()) {
                            ComposeTracer.traceEventEnd();
                        }
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return unit;
                }
            case 4:
                {
                    // Kind 4 hosts the deeplink payment content and, through a LaunchedEffect
                    // keyed on Unit, runs a setup step with the fragment and its lazily created
                    // view model.
                    DeeplinkPaymentFragment deeplinkPaymentFragment = (DeeplinkPaymentFragment) target;
                    FocusRequester focusRequester = (FocusRequester) o;
                    Composer composer = (Composer) o1;
                    int intValue = (Integer) o2;
                    focusRequester.getClass();
                    // The ternary evaluates to the comparison itself: skipping is allowed only for
                    // flags 16 with the force bit clear.
                    boolean shouldRun = (intValue & 0x11) != 16 ? true : rejected;
                    int force = intValue & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.shouldExecute(shouldRun, force)) {
                        if (ComposeTracer.isTraceInProgress()) {
                            ComposeTracer.traceEventStart("ru.renritec.tv.feature.paidsubscriptions.subs.presentation.deeplink.DeeplinkPaymentFragment.onCreateView.<anonymous>.<anonymous> (DeeplinkPaymentFragment.kt:29)");
                        }
                        FragmentProvider fragmentProvider = new FragmentProvider(deeplinkPaymentFragment, (byte) 12);
                        ViewModelInitializer initializer = new ViewModelInitializer(deeplinkPaymentFragment, fragmentProvider, (byte) 5);
                        // NONE means the lazy value is created without synchronization, so it must
                        // be read from one thread, as composition does.
                        Lazy viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, initializer);
                        ComposableContentHost.host(ComposableContentProviders.PAYMENT, composerImpl, 6);
                        // Both changedInstance calls run because of the non-short-circuit |. The
                        // setup object is replaced when either the lazy view model instance or the
                        // fragment differs.
                        boolean changed = composerImpl.changedInstance(viewModel) | composerImpl.changedInstance(deeplinkPaymentFragment);
                        Object setupSlot = composerImpl.rememberedValue();
                        if (changed || setupSlot == empty) {
                            setupSlot = new DeeplinkPaymentSetup(deeplinkPaymentFragment, viewModel, null);
                            composerImpl.updateRememberedValue(setupSlot);
                        }
                        EffectsKt.LaunchedEffect(unit, (Function2) setupSlot, composerImpl, 0);
                        if (ComposeTracer.isTraceInProgress()) {
                            ComposeTracer.traceEventEnd();
                        }
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return unit;
                }
            case 5:
                {
                    // Kind 5 forwards the current item's position to the captured callback,
                    // wrapped in a new PackedOffset.
                    OneArgFunction oneArgFunction = (OneArgFunction) target;
                    DownloadItem previous = (DownloadItem) o;
                    DownloadItem current = (DownloadItem) o1;
                    PackedOffset offset = (PackedOffset) o2;
                    long position = current.position;
                    oneArgFunction.invoke(new PackedOffset(position));
                    return unit;
                }
            case 6:
                {
                    // Kind 6 handles a click on a feed item on the exit screen. o is the item, o1
                    // may be the list shown and o2 is a position, which is only null-checked.
                    ExitFragment exitFragment = (ExitFragment) target;
                    FeedItem feedItem = (FeedItem) o;
                    ((Integer) o2).getClass();
                    KProperty[] delegatedProperties = ExitFragment.delegatedProperties;
                    feedItem.getClass();
                    FeedViewModel viewModel = exitFragment.getViewModel();
                    viewModel.getClass();
                    Router mainNavigator2 = viewModel.navigator;
                    // Items that are not ResourceFeedItem are ignored, with no event and no
                    // navigation.
                    if ((feedItem instanceof ResourceFeedItem ? (ResourceFeedItem) feedItem : null) != null) {
                        ResourceFeedItem resourceFeedItem = (ResourceFeedItem) feedItem;
                        // The feed key used to build videos is read once per click, so the clicked
                        // item and every list item are converted with the same source.
                        String source = viewModel.sourceProvider.get();
                        RtVideo video = AppUtils2.toVideo(resourceFeedItem, source);
                        if (video != null && video.isPlayable()) {
                            List list;
                            // o1 counts as a list only when it is a List. Otherwise no videos list
                            // is built and the position stays null.
                            if (o1 instanceof List) {
                                list = (List) o1;
                            } else {
                                list = null;
                            }
                            ArrayList videos;
                            if (list != null) {
                                Iterable iterable = (Iterable) list;
                                ArrayList resourceItems = new ArrayList<>();
                                // Only resource items are kept before conversion, and items whose
                                // conversion returns null are dropped. The index is therefore
                                // counted among convertible items, not among all shown items.
                                for (Object element : iterable) {
                                    if (element instanceof ResourceFeedItem) {
                                        resourceItems.add(element);
                                    }
                                }
                                videos = new ArrayList<>();
                                for (ResourceFeedItem item : (ArrayList<ResourceFeedItem>) resourceItems) {
                                    RtVideo itemVideo = AppUtils2.toVideo(item, source);
                                    if (itemVideo != null) {
                                        videos.add(itemVideo);
                                    }
                                }
                            } else {
                                videos = null;
                            }
                            PlayerAnalyticsHolder playerAnalyticsHolder = viewModel.analyticsHolder;
                            playerAnalyticsHolder.getClass();
                            AnalyticsProvider analytics = playerAnalyticsHolder.analytics;
                            EventParam actionEntry = new EventParam(actionParam, click);
                            String videoId = video.getVideoId();
                            EventParam videoEntry = new EventParam(videoIdParam, videoId);
                            AnalyticsParam listNameParam = AnalyticsParam.LIST_NAME;
                            EventParam listNameEntry = new EventParam(listNameParam,
                                    "Забыли посмотреть");
                            // indexOf uses equals on the converted videos. For example, if the
                            // clicked video is the third convertible item the position is 2, if it
                            // is not found it is -1, and with no list it is null.
                            Integer position = videos != null ? Integer.valueOf(videos.indexOf(video)) : null;
                            // The event carries four parameters: action CLICK, video id, the fixed
                            // list name and the list position.
                            EventParam[] params = new EventParam[4];
                            params[0] = actionEntry;
                            params[1] = videoEntry;
                            params[2] = listNameEntry;
                            AnalyticsParam listPositionParam = AnalyticsParam.LIST_POSITION;
                            params[3] = new EventParam(listPositionParam, position);
                            Map map = MapUtils2.mapOf(params);
                            ((AnalyticsProvider) analytics).sendEvent(TvAnalyticsEventsEnum.PLAY_VIDEO, map);
                            // Navigation returns home first and then opens the video, so the
                            // player is opened on top of the home screen.
                            mainNavigator2.goHome();
                            PlaylistActions.openVideo(mainNavigator2, video, null, null, 12);
                        }
                    }
                    return unit;
                }
            case 7:
                {
                    // Kind 7 is the indication modifier body. It returns a ContentDrawer
                    // remembered for the composition and replaced only when the singleton it is
                    // keyed on reports a change.
                    PresenterFactory presenterFactory = (PresenterFactory) target;
                    Modifier modifier = (Modifier) o;
                    Composer composer = (Composer) o1;
                    ((Integer) o2).getClass();
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    composerImpl.startReplaceGroup(-353972293);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("androidx.compose.foundation.indication.<anonymous> (Indication.kt:176)");
                    }
                    presenterFactory.getClass();
                    composerImpl.startReplaceGroup(1257603829);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("androidx.compose.foundation.Indication.rememberUpdatedInstance (Indication.kt:74)");
                    }
                    RetryableError retryableError = RetryableError.INSTANCE;
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                    composerImpl.endReplaceGroup();
                    // The key is the shared RetryableError instance, so after the first
                    // composition the same drawer is normally returned.
                    boolean changed = composerImpl.changed(retryableError);
                    Object drawerSlot = composerImpl.rememberedValue();
                    if (changed || drawerSlot == empty) {
                        drawerSlot = new ContentDrawer();
                        composerImpl.updateRememberedValue(drawerSlot);
                    }
                    ContentDrawer contentDrawer = (ContentDrawer) drawerSlot;
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                    composerImpl.endReplaceGroup();
                    return contentDrawer;
                }
            case 8:
                {
                    // Kind 8 builds a key-event modifier around the captured key handler function.
                    // The incoming modifier is only null-checked and the result starts from a
                    // fresh Modifier, as a composed modifier factory returns its replacement
                    // element.
                    Function2 onKeyPress = (Function2) target;
                    Modifier modifier = (Modifier) o;
                    Composer composer = (Composer) o1;
                    ((Integer) o2).getClass();
                    modifier.getClass();
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    composerImpl.startReplaceGroup(826656581);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.renritec.uikit.tv.extensions.onLeftRightKeyPress.<anonymous> (KeyEventsModifierExtensions.kt:23)");
                    }
                    // A long state starting at 0 is remembered once and shared with the
                    // KeyHandler, so its value lasts across recompositions and across key events.
                    Object timeSlot = composerImpl.rememberedValue();
                    if (timeSlot == empty) {
                        timeSlot = SnapshotLongStateKt.mutableLongStateOf(0L);
                        composerImpl.updateRememberedValue(timeSlot);
                    }
                    MutableLongState mutableLongState = (MutableLongState) timeSlot;
                    // The handler is rebuilt when the constant 150 or the callback differs. Both
                    // changed calls always run, which keeps the slot order fixed.
                    boolean changed = composerImpl.changed(150L) | composerImpl.changed(onKeyPress);
                    Object handlerSlot = composerImpl.rememberedValue();
                    if (changed || handlerSlot == empty) {
                        handlerSlot = new KeyHandler(mutableLongState, onKeyPress, (byte) 10);
                        composerImpl.updateRememberedValue(handlerSlot);
                    }
                    Modifier result = KeyInputModifierKt.onKeyEvent(companion, (OneArgFunction) handlerSlot);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                    composerImpl.endReplaceGroup();
                    return result;
                }
            case 9:
                {
                    // Kind 9 draws a gallery sample page from the captured renderer, using the
                    // two-bit skip check.
                    PageRenderer pageRenderer = (PageRenderer) target;
                    Modifier scope = (Modifier) o;
                    Composer composer = (Composer) o1;
                    int intValue = (Integer) o2;
                    scope.getClass();
                    boolean shouldRun = (intValue & 0x11) != 16;
                    int force = intValue & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.shouldExecute(shouldRun, force)) {
                        if (ComposeTracer.isTraceInProgress()) {
                            ComposeTracer.traceEventStart("ru.renritec.common.designsystem.gallery.presentation.ui.screens.sample.KubGalleryBaseSampleScreen.Content.<anonymous>.<anonymous>.<anonymous> (KubGalleryBaseSampleScreen.kt:141)");
                        }
                        if (!(pageRenderer instanceof PageRenderer)) {
                            throw WhenBranches.noBranchMatched(757184294, composerImpl, false);
                        }
                        composerImpl.startReplaceGroup(1997967373);
                        UiHelpers2.SampleContent(pageRenderer, null, composerImpl, 0);
                        composerImpl.endReplaceGroup();
                        if (ComposeTracer.isTraceInProgress()) {
                            ComposeTracer.traceEventEnd();
                        }
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return unit;
                }
            case 10:
                {
                    // Kind 10 shows the captured animated icon inside an animated visibility
                    // scope. The icon fades in and out over 150 ms with fast-out-slow-in easing,
                    // on top of whatever transition the scope applies.
                    AnimatedIconPainter animatedIconPainter = (AnimatedIconPainter) target;
                    AnimatedVisibilityScope animationScope = (AnimatedVisibilityScope) o;
                    Composer composer = (Composer) o1;
                    ((Integer) o2).getClass();
                    animationScope.getClass();
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.renritec.common.debugpanel.core.devKit.AnimatedCheckIcon.<anonymous> (PanelCheckBox.kt:204)");
                    }
                    ComposeUtils3.KubImageContent(animatedIconPainter, null,
                            animationScope.animateEnterExit(Modifier.Companion, androidx.compose.animation.EnterExitTransitionKt.fadeIn(androidx.compose.animation.core.AnimationSpecKt.tween(150, 0, androidx.compose.animation.core.EasingKt.getFastOutSlowInEasing()), 0.0F),
                                    androidx.compose.animation.EnterExitTransitionKt.fadeOut(androidx.compose.animation.core.AnimationSpecKt.tween(150, 0, androidx.compose.animation.core.EasingKt.getFastOutSlowInEasing()), 0.0F), "animateEnterExit"),
                            null, SharedInstances2.FIT, 0.0F, null, composer, 24632, 104);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                    return unit;
                }
            case 11:
                {
                    // Kind 11 emits one advantage item per entry of the captured list, in list
                    // order. An empty list emits nothing.
                    ReadOnlyList readOnlyList = (ReadOnlyList) target;
                    ProductInfoScope productInfoScope = (ProductInfoScope) o;
                    Composer composer = (Composer) o1;
                    int intValue = (Integer) o2;
                    productInfoScope.getClass();
                    boolean shouldRun = (intValue & 0x11) != 16;
                    int force = intValue & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.shouldExecute(shouldRun, force)) {
                        if (ComposeTracer.isTraceInProgress()) {
                            ComposeTracer.traceEventStart("ru.renritec.tv.feature.common.widgets.productinfo.ProductInfoCard.<anonymous>.<anonymous> (ProductInfoPanelWidget.kt:119)");
                        }
                        for (PaymentAdvantageUi advantage : (Iterable<PaymentAdvantageUi>) readOnlyList) {
                            ProductInfoPanelWidgetKt.AdvantageItem(advantage, composerImpl, 0);
                        }
                        if (ComposeTracer.isTraceInProgress()) {
                            ComposeTracer.traceEventEnd();
                        }
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return unit;
                }
            case 12:
                {
                    // Kind 12 hosts the profile content. The composable lambda is remembered under
                    // a fixed key, so its identity stays stable across recompositions while it
                    // captures the current fragment and focus requester.
                    ProfileFragment profileFragment = (ProfileFragment) target;
                    FocusRequester focusRequester = (FocusRequester) o;
                    Composer composer = (Composer) o1;
                    int intValue = (Integer) o2;
                    focusRequester.getClass();
                    // The change bits for the focus requester are filled in the same way as for a
                    // modifier, and shouldRun then uses the 0x13 mask.
                    if ((intValue & 6) == 0) {
                        intValue |= ((ComposerImpl) composer).changed(focusRequester) ? 4 : 2;
                    }
                    boolean shouldRun = (intValue & 0x13) != 18;
                    int force = intValue & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.shouldExecute(shouldRun, force)) {
                        if (ComposeTracer.isTraceInProgress()) {
                            ComposeTracer.traceEventStart("ru.renritec.tv.feature.profile.presentation.ProfileFragment.onCreateView.<anonymous>.<anonymous> (ProfileFragment.kt:27)");
                        }
                        ComposableContentHost.host(ComposableLambdaKt.rememberComposableLambda(-263762594, true, new ProfileContentLambda(profileFragment, focusRequester, (byte) 0), composerImpl, 54), composerImpl, 6);
                        if (ComposeTracer.isTraceInProgress()) {
                            ComposeTracer.traceEventEnd();
                        }
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return unit;
                }
            case 13:
                {
                    // Kind 13 hosts the promocode content with a remembered composable lambda
                    // built from the focus requester and the fragment, in the same way as kind 12.
                    PromocodeFragment promocodeFragment = (PromocodeFragment) target;
                    FocusRequester focusRequester = (FocusRequester) o;
                    Composer composer = (Composer) o1;
                    int intValue = (Integer) o2;
                    focusRequester.getClass();
                    if ((intValue & 6) == 0) {
                        intValue |= ((ComposerImpl) composer).changed(focusRequester) ? 4 : 2;
                    }
                    boolean shouldRun = (intValue & 0x13) != 18;
                    int force = intValue & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.shouldExecute(shouldRun, force)) {
                        if (ComposeTracer.isTraceInProgress()) {
                            ComposeTracer.traceEventStart("ru.renritec.tv.feature.paidsubscriptions.promocodes.presentation.PromocodeFragment.onCreateView.<anonymous>.<anonymous> (PromocodeFragment.kt:40)");
                        }
                        ComposableContentHost.host(ComposableLambdaKt.rememberComposableLambda(2213064, true, new PromocodeFragmentLambda(focusRequester, promocodeFragment, (byte) 0), composerImpl, 54), composerImpl, 6);
                        if (ComposeTracer.isTraceInProgress()) {
                            ComposeTracer.traceEventEnd();
                        }
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return unit;
                }
            case 14:
                {
                    // Kind 14 hosts the fullscreen pass content. Unlike kinds 12 and 13, it does
                    // not compare the focus requester and uses the two-bit skip check.
                    RuPassFragmentFullscreen ruPassFragmentFullscreen = (RuPassFragmentFullscreen) target;
                    FocusRequester focusRequester = (FocusRequester) o;
                    Composer composer = (Composer) o1;
                    int intValue = (Integer) o2;
                    focusRequester.getClass();
                    boolean shouldRun = (intValue & 0x11) != 16 ? true : rejected;
                    int force = intValue & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.shouldExecute(shouldRun, force)) {
                        if (ComposeTracer.isTraceInProgress()) {
                            ComposeTracer.traceEventStart("ru.renritec.dranevik.impl.tv.RuPassFragmentFullscreen.onCreateView.<anonymous>.<anonymous> (RuPassFragmentFullscreen.kt:28)");
                        }
                        ComposableContentHost.host(ComposableLambdaKt.rememberComposableLambda(1721618931, true, new ContentLambda5(ruPassFragmentFullscreen, (byte) 5), composerImpl, 54), composerImpl, 6);
                        if (ComposeTracer.isTraceInProgress()) {
                            ComposeTracer.traceEventEnd();
                        }
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return unit;
                }
            case 15:
                {
                    // Kind 15 hosts the injected pass content, passing the fragment and the focus
                    // requester to the remembered lambda.
                    RuPassFragmentInjected ruPassFragmentInjected = (RuPassFragmentInjected) target;
                    FocusRequester focusRequester = (FocusRequester) o;
                    Composer composer = (Composer) o1;
                    int intValue = (Integer) o2;
                    focusRequester.getClass();
                    if ((intValue & 6) == 0) {
                        intValue |= ((ComposerImpl) composer).changed(focusRequester) ? 4 : 2;
                    }
                    boolean shouldRun = (intValue & 0x13) != 18 ? true : rejected;
                    int force = intValue & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.shouldExecute(shouldRun, force)) {
                        if (ComposeTracer.isTraceInProgress()) {
                            ComposeTracer.traceEventStart("ru.renritec.dranevik.impl.tv.RuPassFragmentInjected.onCreateView.<anonymous>.<anonymous> (RuPassFragmentInjected.kt:37)");
                        }
                        ComposableContentHost.host(ComposableLambdaKt.rememberComposableLambda(-1176348195, true, new ComposableLambda(ruPassFragmentInjected, focusRequester, (byte) 13), composerImpl, 54), composerImpl, 6);
                        if (ComposeTracer.isTraceInProgress()) {
                            ComposeTracer.traceEventEnd();
                        }
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return unit;
                }
            case 16:
                {
                    // Kind 16 hosts the safe-mode exit content, in the same way as the other
                    // fragment hosts.
                    SafeModeExitFragment safeModeExitFragment = (SafeModeExitFragment) target;
                    FocusRequester focusRequester = (FocusRequester) o;
                    Composer composer = (Composer) o1;
                    int intValue = (Integer) o2;
                    focusRequester.getClass();
                    if ((intValue & 6) == 0) {
                        intValue |= ((ComposerImpl) composer).changed(focusRequester) ? 4 : 2;
                    }
                    boolean shouldRun = (intValue & 0x13) != 18;
                    int force = intValue & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.shouldExecute(shouldRun, force)) {
                        if (ComposeTracer.isTraceInProgress()) {
                            ComposeTracer.traceEventStart("ru.renritec.tv.feature.safemode.exit.presentation.SafeModeExitFragment.onCreateView.<anonymous>.<anonymous> (SafeModeExitFragment.kt:33)");
                        }
                        ComposableContentHost.host(ComposableLambdaKt.rememberComposableLambda(2050761379, true, new SafeModeExitLambda(focusRequester, safeModeExitFragment, (byte) 0), composerImpl, 54), composerImpl, 6);
                        if (ComposeTracer.isTraceInProgress()) {
                            ComposeTracer.traceEventEnd();
                        }
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return unit;
                }
            case 17:
                {
                    // Kind 17 draws the search screen content from the fragment's speech
                    // recognizer, TV state and focus flag. There are no trace calls in this
                    // branch.
                    SearchFragment searchFragment = (SearchFragment) target;
                    FocusRequester focusRequester = (FocusRequester) o;
                    Composer composer = (Composer) o1;
                    int intValue = (Integer) o2;
                    ComposePreviews composePreviews = SearchFragment.Companion;
                    focusRequester.getClass();
                    if ((intValue & 6) == 0) {
                        intValue |= ((ComposerImpl) composer).changed(focusRequester) ? 4 : 2;
                    }
                    boolean shouldRun = (intValue & 0x13) == 18 ? false : accepted;
                    int force = intValue & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.shouldExecute(shouldRun, force)) {
                        SpeechRecognizerViewModel speechRecognizer = searchFragment.getSpeechRecognizer();
                        boolean isActive = ((MediaMetadata2) searchFragment.tvState.getValue()).isActive();
                        // The focus flag is read from a MutableState during composition, so
                        // changing it recomposes this body.
                        boolean focusRequested = (Boolean) ((MutableState) searchFragment.focusRequested).getValue();
                        // The focus action is a remembered lambda over the fragment, replaced only
                        // when the fragment instance changes.
                        boolean changed = composerImpl.changedInstance(searchFragment);
                        Object actionSlot = composerImpl.rememberedValue();
                        if (changed || actionSlot == empty) {
                            actionSlot = new FocusRequestLambda(searchFragment, (byte) 0);
                            composerImpl.updateRememberedValue(actionSlot);
                        }
                        // The focus requester's change bits are moved into the callee's third
                        // parameter position. For example, flags 4 shift to 0x100, and ORed with
                        // 0x40 this gives 0x140.
                        CommonUtils.SearchContent(null, speechRecognizer, focusRequester, isActive, focusRequested, 0.0F,
                                (NoArgAction) actionSlot, composerImpl, 0x40 | intValue << 6 & 0x380, 33);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return unit;
                }
            case 18:
                {
                    // Kind 18 shows a segment preview image at full width with a 16:9 aspect
                    // ratio, loaded from the captured source's url.
                    Source source = (Source) target;
                    Modifier scope = (Modifier) o;
                    Composer composer = (Composer) o1;
                    int intValue = (Integer) o2;
                    scope.getClass();
                    boolean shouldRun = (intValue & 0x11) != 16 ? true : rejected;
                    int force = intValue & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.shouldExecute(shouldRun, force)) {
                        if (ComposeTracer.isTraceInProgress()) {
                            ComposeTracer.traceEventStart("ru.renritec.player.tv.tempui.timebar.segments.SegmentPreviewCard.<anonymous>.<anonymous> (SegmentPreviewCard.kt:82)");
                        }
                        // A remembered state holding the current image value starts as null. The
                        // success and loading setters write into it.
                        Object imageSlot = composerImpl.rememberedValue();
                        if (imageSlot == empty) {
                            imageSlot = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
                            composerImpl.updateRememberedValue(imageSlot);
                        }
                        MutableState mutableState = (MutableState) imageSlot;
                        Modifier imageModifier = AspectRatioModifiers.aspectRatio(SizeKt.fillMaxWidth(companion, 1.0F), 16.0f / 9.0f);
                        Context context = (Context) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext());
                        ImageRequestBuilder builder = new ImageRequestBuilder(context);
                        builder.data = source.url;
                        // The state's value is read while building the request, so a change of
                        // image value recomposes this body and builds a new request.
                        ImageValue imageValue = (ImageValue) mutableState.getValue();
                        builder.listener = new LambdaDispatcher3(imageValue, (byte) 2);
                        // The request is rebuilt on every execution, with a 100 ms crossfade and a
                        // listener over the current image value.
                        ImageRequests.crossfade(builder, 100);
                        ImageRequest request = builder.build();
                        Object successSlot = composerImpl.rememberedValue();
                        if (successSlot == empty) {
                            // The success and loading setters are remembered once without keys,
                            // because they capture only the remembered state, which stays the same
                            // object.
                            successSlot = new StateSetterLambda(mutableState, (byte) 10);
                            composerImpl.updateRememberedValue(successSlot);
                        }
                        OneArgFunction onSuccess = (OneArgFunction) successSlot;
                        Object loadingSlot = composerImpl.rememberedValue();
                        if (loadingSlot == empty) {
                            loadingSlot = new StateSetterLambda(mutableState, (byte) 9);
                            composerImpl.updateRememberedValue(loadingSlot);
                        }
                        SubcomposeAsyncImageKt.render(request, imageModifier, null, null, onSuccess, (OneArgFunction) loadingSlot,
                                SharedInstances2.FIT, composerImpl, 113246640, 31352);
                        if (ComposeTracer.isTraceInProgress()) {
                            ComposeTracer.traceEventEnd();
                        }
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return unit;
                }
            case 19:
                {
                    // Kind 19 builds the text field magnifier modifier. It remembers a size state
                    // starting at zero and two lambdas over it, one giving the magnifier's center
                    // from the timeline and one updating the size from density, then joins them
                    // into a pointer input modifier.
                    Timeline timeline = (Timeline) target;
                    Modifier modifier = (Modifier) o;
                    Composer composer = (Composer) o1;
                    ((Integer) o2).getClass();
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    composerImpl.startReplaceGroup(1980580247);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("androidx.compose.foundation.text.selection.textFieldMagnifier.<anonymous> (TextFieldSelectionManager.android.kt:54)");
                    }
                    DensityConverter densityConverter = (DensityConverter) composerImpl.consume(CompositionLocalsKt.getLocalDensity());
                    Object sizeSlot = composerImpl.rememberedValue();
                    if (sizeSlot == empty) {
                        sizeSlot = SnapshotStateKt.mutableStateOf(new Millis(0L), SnapshotStateKt.structuralEqualityPolicy());
                        composerImpl.updateRememberedValue(sizeSlot);
                    }
                    MutableState magnifierSize = (MutableState) sizeSlot;
                    boolean timelineChanged = composerImpl.changedInstance(timeline);
                    Object centerSlot = composerImpl.rememberedValue();
                    // The center lambda is rebuilt when the timeline instance differs, and the
                    // position lambda below when the density differs. Both share the same size
                    // state.
                    if (timelineChanged || centerSlot == empty) {
                        centerSlot = new DispatchTask3(timeline, magnifierSize, (byte) 23);
                        composerImpl.updateRememberedValue(centerSlot);
                    }
                    NoArgAction noArgAction = (NoArgAction) centerSlot;
                    boolean densityChanged = composerImpl.changed(densityConverter);
                    Object positionSlot = composerImpl.rememberedValue();
                    if (densityChanged || positionSlot == empty) {
                        positionSlot = new MagnifierPositionLambda(densityConverter, magnifierSize, (byte) 0);
                        composerImpl.updateRememberedValue(positionSlot);
                    }
                    OneArgFunction oneArgFunction = (OneArgFunction) positionSlot;
                    MagnifierStyle magnifierStyle = MagnifierDefaults.DEFAULT;
                    Modifier result = ModifierNodes.pointerInput(modifier, new ComposeLambda5(noArgAction, oneArgFunction, (byte) 13));
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                    composerImpl.endReplaceGroup();
                    return result;
                }
            case 20:
                {
                    // Kind 20 computes a text field's minimum size from its style and returns a
                    // layout modifier that enforces that size. The captured style, the density,
                    // the font family resolver and the layout direction are its inputs.
                    TextStyle spacingHolder = (TextStyle) target;
                    Modifier modifier = (Modifier) o;
                    Composer composer = (Composer) o1;
                    ((Integer) o2).getClass();
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    composerImpl.startReplaceGroup(1582736677);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("androidx.compose.foundation.text.textFieldMinSize.<anonymous> (TextFieldSize.kt:37)");
                    }
                    DensityConverter densityConverter = (DensityConverter) composerImpl.consume(CompositionLocalsKt.getLocalDensity());
                    FontFamilyResolver fontFamilyResolver = (FontFamilyResolver) composerImpl.consume(CompositionLocalsKt.getLocalFontFamilyResolver());
                    LayoutDirection layoutDirection = (LayoutDirection) composerImpl.consume(CompositionLocalsKt.getLocalLayoutDirection());
                    // The style is resolved for the layout direction and recomputed only when the
                    // style or the direction's ordinal differs.
                    boolean styleChanged = composerImpl.changed(spacingHolder) | composerImpl.changed(layoutDirection.ordinal());
                    Object styleSlot = composerImpl.rememberedValue();
                    if (styleChanged || styleSlot == empty) {
                        styleSlot = ContextFactory.resolveTextStyle(spacingHolder, layoutDirection);
                        composerImpl.updateRememberedValue(styleSlot);
                    }
                    TextStyle resolvedStyle = (TextStyle) styleSlot;
                    boolean fontChanged = composerImpl.changed(fontFamilyResolver) | composerImpl.changed(resolvedStyle);
                    Object typefaceSlot = composerImpl.rememberedValue();
                    if (fontChanged || typefaceSlot == empty) {
                        ParagraphStyleData paragraphStyleData = resolvedStyle.spanStyle;
                        GenericFontFamilies genericFontFamilies = paragraphStyleData.fontFamily;
                        FontWeight weight = paragraphStyleData.fontWeight;
                        // Missing span attributes fall back to defaults before the typeface is
                        // resolved: weight NORMAL, style 0 and synthesis 65535.
                        FontWeight fontWeight = weight == null ? FontWeight.NORMAL : weight;
                        FontStyleHolder fontStyleHolder = paragraphStyleData.fontStyle;
                        int fontStyle = fontStyleHolder != null ? fontStyleHolder.value : 0;
                        FontSynthesisHolder fontSynthesisHolder = paragraphStyleData.fontSynthesis;
                        int fontSynthesis = fontSynthesisHolder != null ? fontSynthesisHolder.value : 65535;
                        // The resolver returns a State of the typeface. It is remembered and
                        // replaced only when the resolver or the resolved style differs.
                        typefaceSlot = ((CachingFontLoader) fontFamilyResolver).resolve(genericFontFamilies, fontWeight, fontStyle, fontSynthesis);
                        composerImpl.updateRememberedValue(typefaceSlot);
                    }
                    State typefaceState = (State) typefaceSlot;
                    Object holderSlot = composerImpl.rememberedValue();
                    // The holder is created once per composition slot and starts with the
                    // unresolved style. The comparison below uses the resolved style, so on the
                    // first pass the holder is refreshed whenever the two differ.
                    if (holderSlot == empty) {
                        Object initialTypeface = typefaceState.getValue();
                        TextFieldLayoutHolder created = new TextFieldLayoutHolder();
                        holderSlot = created;
                        created.layoutDirection = layoutDirection;
                        created.density = densityConverter;
                        created.fontFamilyResolver = fontFamilyResolver;
                        created.style = spacingHolder;
                        created.typeface = initialTypeface;
                        created.minSize = TextStyleMerger.merge(spacingHolder, densityConverter, fontFamilyResolver);
                        composerImpl.updateRememberedValue(holderSlot);
                    }
                    TextFieldLayoutHolder textFieldLayoutHolder = (TextFieldLayoutHolder) holderSlot;
                    Object typeface = typefaceState.getValue();
                    // If any input differs from what the holder last saw, the holder's fields are
                    // updated in place and minSize is recomputed from the resolved style. For
                    // example, a density change alone triggers a new minSize.
                    if (layoutDirection != textFieldLayoutHolder.layoutDirection
                            || !Intrinsics.areEqual(densityConverter, textFieldLayoutHolder.density)
                            || !Intrinsics.areEqual(fontFamilyResolver, textFieldLayoutHolder.fontFamilyResolver)
                            || !Intrinsics.areEqual(resolvedStyle, textFieldLayoutHolder.style)
                            || !Intrinsics.areEqual(typeface, textFieldLayoutHolder.typeface)) {
                        textFieldLayoutHolder.layoutDirection = layoutDirection;
                        textFieldLayoutHolder.density = densityConverter;
                        textFieldLayoutHolder.fontFamilyResolver = fontFamilyResolver;
                        textFieldLayoutHolder.style = resolvedStyle;
                        textFieldLayoutHolder.typeface = typeface;
                        textFieldLayoutHolder.minSize = TextStyleMerger.merge(resolvedStyle, densityConverter, fontFamilyResolver);
                    }
                    // The holder is the same remembered object across passes and is mutated in
                    // place, so the kind 21 measure lambda is normally created once and reads the
                    // latest minSize at each measure.
                    boolean holderChanged = composerImpl.changedInstance(textFieldLayoutHolder);
                    Object measureSlot = composerImpl.rememberedValue();
                    if (holderChanged || measureSlot == empty) {
                        measureSlot = new ComposeContentLambda2(textFieldLayoutHolder, (byte) 21);
                        composerImpl.updateRememberedValue(measureSlot);
                    }
                    // The returned modifier starts from a fresh Modifier and applies
                    // measureWithMinSize through the remembered lambda.
                    Modifier layoutContent = DelayHelper.layoutContent(companion, (Function3) measureSlot);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                    composerImpl.endReplaceGroup();
                    return layoutContent;
                }
            // Kinds 21 to 26 are handled by the private methods above, each receiving the same
            // three arguments unchanged.
            case 21:
                return measureWithMinSize(o, o1, o2);
            case 22:
                return adSurfaceContent(o, o1, o2);
            case 23:
                return adOverlayContent(o, o1, o2);
            case 24:
                return playerStateContent(o, o1, o2);
            case 25:
                return playerLoadContent(o, o1, o2);
            case 26:
                return playerControlsContent(o, o1, o2);
            default:
                {
                    // The default kind shows video info for the captured PlayerState inside an
                    // error scope, with padding of 50 on the left, 25 on the top, 50 on the right
                    // and 0 on the bottom.
                    PlayerState playerState = (PlayerState) target;
                    PlayerErrorScope scope = (PlayerErrorScope) o;
                    Composer composer = (Composer) o1;
                    int intValue = (Integer) o2;
                    scope.getClass();
                    boolean shouldRun = (intValue & 0x11) != 16 ? true : rejected;
                    int force = intValue & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.shouldExecute(shouldRun, force)) {
                        if (ComposeTracer.isTraceInProgress()) {
                            ComposeTracer.traceEventStart("ru.renritec.player.tv.TvPlayerFragment.PlayerScreen.<anonymous>.<anonymous> (TvPlayerFragment.kt:606)");
                        }
                        Modifier paddingOf = PaddingModifiers.padding(Modifier.Companion, 50.0F, 25.0F, 50.0F, 0.0F);
                        // The loop scans the player's plugins in order and stops at the first
                        // AttachedPlugin. If none is found, plugin ends as null.
                        Iterator iterator = playerState.plugins.items.iterator();
                        Object plugin;
                        do {
                            if (!iterator.hasNext()) {
                                plugin = null;
                                break;
                            }
                            plugin = iterator.next();
                        } while (!((PlayerAwareComponent) plugin instanceof AttachedPlugin));
                        AttachedPlugin attachedPlugin = (AttachedPlugin) (!(plugin instanceof AttachedPlugin) ? null : plugin);
                        // With an attached plugin, its info is shown as the video info block and
                        // the body returns Unit.
                        if (attachedPlugin != null) {
                            ScaffoldLayout.videoInfo(paddingOf, true, attachedPlugin.info, composerImpl, 48);
                            if (ComposeTracer.isTraceInProgress()) {
                                ComposeTracer.traceEventEnd();
                            }
                            return unit;
                        }
                        // Without an attached plugin, an error naming the missing plugin type is
                        // reported and the call returns null in place of Unit.
                        MultiAdapter.error(HashUtils.concatClassName(AttachedPlugin.class, " plugin not attached to the player"));
                        return null;
                    }
                    composerImpl.skipToGroupEnd();
                    return unit;
                }
        }
    }

    /**
     * General constructor used by the factory sites, including kind 20's measure lambda. The pair
     * of captured object and kind must match one of the branches in invoke.
     */
    public ComposeContentLambda2(Object captured, byte kind) {
        this.kind = kind;
        this.captured = captured;
    }
}
