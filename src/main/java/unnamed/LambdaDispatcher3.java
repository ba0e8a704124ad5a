/*
 * Single-argument function object whose behaviour is chosen by caseId, with state holding the
 * captured object each branch casts to its own type. The branches cover gallery and checkbox
 * action handling, graphics-layer clipping and color fills, drag-delta consumption for list and
 * grid scroll states, pruning of daily-usage preferences, and restoring navigation controller
 * state from a Bundle. They also cover resolving a back-stack entry through a navigator, an age
 * check on timestamped entries, closing a handle and refreshing a screen. Branch locals share
 * defaults declared before the switch.
 */
package unnamed;
import androidx.navigation.NavBackStackEntry;

import androidx.compose.ui.graphics.drawscope.DrawContext;
import kotlin.Unit;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import ru.renritec.common.designsystem.gallery.presentation.fragment.GalleryComponentsFragment;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.State;
import kotlin.math.MathKt;

public final class LambdaDispatcher3 implements OneArgFunction {
    /**
     * Selects the branch: 0 to 28 each have a case, and any other value falls to the default
     * refresh branch.
     */
    public final byte caseId;
    /**
     * Captured object cast to the branch's expected type, so a caseId paired with state of another
     * type throws ClassCastException.
     */
    public final Object state;

    /**
     * Always selects case 26; the options argument is not kept.
     */
    public LambdaDispatcher3(BackStackNavigator navigator, NavigationOptions options) {
        caseId = 26;
        this.state = navigator;
    }

    @Override
    public final Object invoke(Object obj) {
        byte caseId = this.caseId;
        // Shared defaults: consumed stays 0 when a scroll is blocked, flag stays false for the
        // deep-link and age checks, and defaultMatch answers case 22 without a predicate.
        float consumed = 0.0F;
        boolean flag = false;
        NavBackStackEntry resultEntry = null;
        boolean defaultMatch = true;
        Unit unit = Unit.INSTANCE;
        Object state = this.state;
        switch (caseId) {
            case 0:
                {
                    GalleryComponentsFragment fragment = (GalleryComponentsFragment) state;
                    GalleryAction action = (GalleryAction) obj;
                    // A back action exits through the router; every other action goes to the view
                    // model's action handler.
                    boolean isBack = action.equals(GalleryBackAction.INSTANCE);
                    LazyValue viewModel = fragment.components;
                    if (isBack) {
                        ((GalleryViewModel) viewModel.getValue()).router.exit();
                    } else {
                        GalleryViewModel value = (GalleryViewModel) viewModel.getValue();
                        ((GalleryActionHandler) value.actionHandler.getValue()).handle(action);
                    }
                    return unit;
                }
            case 1:
                {
                    // Rewrites preferences in place. Each Set-valued entry holding today's day key
                    // is cut down to just that key and counted, and each Set entry lacking it is
                    // removed. Non-set entries are left alone. COUNT_KEY then holds the count, or
                    // is removed when it is zero. With three set entries of which two hold today's
                    // key, two are rewritten, one is removed and the count is 2.
                    DailyUsageTracker tracker = (DailyUsageTracker) state;
                    MutablePreferences preferences = (MutablePreferences) obj;
                    PreferenceKey countKey = DailyUsageTracker.COUNT_KEY;
                    long count = 0L;
                    for (Map.Entry entry : (Set<Map.Entry>) preferences.asMap().entrySet()) {
                        if (!(entry.getValue() instanceof Set)) {
                            continue;
                        }
                        PreferenceKey key = (PreferenceKey) entry.getKey();
                        Set value = (Set) entry.getValue();
                        String today = tracker.dayKey(System.currentTimeMillis());
                        if (!value.contains(today)) {
                            preferences.remove(key);
                            continue;
                        }
                        // Keep only today's marker in the stored set
                        Object[] elements = {today};
                        HashSet set = new HashSet<>(1);
                        Object element = elements[0];
                        Objects.requireNonNull(element);
                        if (!set.add(element)) {
                            Checks.fail(Texts.prefixed(element, "duplicate element: "));
                            return null;
                        }
                        // Stored as an unmodifiable one-element set.
                        preferences.set(key, Collections.unmodifiableSet(set));
                        count += 1L;
                    }
                    if (count == 0L) {
                        preferences.remove(countKey);
                    } else {
                        preferences.set(countKey, count);
                    }
                    return null;
                }
            // Returns the captured state and ignores the argument.
            case 2:
                return (StyleState) state;
            case 3:
                {
                    Attempt counter = (Attempt) state;
                    KeyedTransformation transformation = (KeyedTransformation) obj;
                    // Post-increment: with the counter at 4 and cache key k, this returns "4:k"
                    // and leaves the counter at 5.
                    return counter.element++ + ":" + transformation.cacheKey();
                }
            case 4:
                return (CheckboxModel2) state;
            case 5:
                {
                    CardDimensions dimensions = (CardDimensions) state;
                    androidx.compose.ui.graphics.GraphicsLayerScope layer = (androidx.compose.ui.graphics.GraphicsLayerScope) obj;
                    // Clipping must be on for the rounded shape to cut the layer's content.
                    layer.setClip(true);
                    layer.setShape(DpUtils.rounded(dimensions.shape.cornerRadius));
                    return unit;
                }
            case 6:
                {
                    KubCheckboxGroupModel model = (KubCheckboxGroupModel) state;
                    KubCheckboxGroupItem item = (KubCheckboxGroupItem) obj;
                    OneArgFunction onSelect = model.onSelect;
                    // A missing callback means selection is ignored, yet Unit is still returned.
                    if (onSelect != null) {
                        onSelect.invoke(item);
                    }
                    return unit;
                }
            case 7:
                {
                    ChipsDimensionScheme2 scheme = (ChipsDimensionScheme2) state;
                    androidx.compose.ui.graphics.GraphicsLayerScope layer = (androidx.compose.ui.graphics.GraphicsLayerScope) obj;
                    layer.setClip(true);
                    float radius = scheme.cornerRadius;
                    // The corner radius is scaled by layer density into pixels: radius 8 at
                    // density 2.5 gives 20 px, applied to all four corners.
                    float radiusPx = layer.getDensity() * radius;
                    CornerShape defaultShape = DpUtils.DEFAULT_SHAPE;
                    androidx.compose.foundation.shape.CornerSize corner = androidx.compose.foundation.shape.CornerSizeKt.CornerSize(radiusPx);
                    layer.setShape(new androidx.compose.foundation.shape.RoundedCornerShape(corner, corner, corner, corner));
                    return unit;
                }
            case 8:
                {
                    EnabledIconColor color = (EnabledIconColor) state;
                    DrawContext drawContext = (DrawContext) obj;
                    // Fills through DrawContext.fillRect with the captured color; cases 9, 11, 12
                    // and 13 do the same with their own color holders.
                    DrawContext.fillRect(drawContext, color.value, 0L, 0L, 0.0F, null, 126);
                    return unit;
                }
            case 9:
                {
                    EnabledContainerColor color = (EnabledContainerColor) state;
                    DrawContext drawContext = (DrawContext) obj;
                    DrawContext.fillRect(drawContext, color.value, 0L, 0L, 0.0F, null, 126);
                    return unit;
                }
            case 10:
                {
                    ChipShapeScheme scheme = (ChipShapeScheme) state;
                    androidx.compose.ui.graphics.GraphicsLayerScope layer = (androidx.compose.ui.graphics.GraphicsLayerScope) obj;
                    layer.setClip(true);
                    // Same pixel conversion and four equal corners as case 7, taken from the chip
                    // shape scheme.
                    float radius = scheme.cornerRadius;
                    float radiusPx = layer.getDensity() * radius;
                    CornerShape defaultShape = DpUtils.DEFAULT_SHAPE;
                    androidx.compose.foundation.shape.CornerSize corner = androidx.compose.foundation.shape.CornerSizeKt.CornerSize(radiusPx);
                    layer.setShape(new androidx.compose.foundation.shape.RoundedCornerShape(corner, corner, corner, corner));
                    return unit;
                }
            case 11:
                {
                    EnabledTextColor color = (EnabledTextColor) state;
                    DrawContext drawContext = (DrawContext) obj;
                    DrawContext.fillRect(drawContext, color.value, 0L, 0L, 0.0F, null, 126);
                    return unit;
                }
            case 12:
                {
                    SuffixColor color = (SuffixColor) state;
                    DrawContext drawContext = (DrawContext) obj;
                    DrawContext.fillRect(drawContext, color.value, 0L, 0L, 0.0F, null, 126);
                    return unit;
                }
            case 13:
                {
                    SuffixOutlineColor color = (SuffixOutlineColor) state;
                    DrawContext drawContext = (DrawContext) obj;
                    DrawContext.fillRect(drawContext, color.value, 0L, 0L, 0.0F, null, 126);
                    return unit;
                }
            case 14:
                {
                    PanelStyle style = (PanelStyle) state;
                    androidx.compose.ui.graphics.GraphicsLayerScope layer = (androidx.compose.ui.graphics.GraphicsLayerScope) obj;
                    layer.setClip(true);
                    layer.setShape(DpUtils.rounded(style.cornerSize));
                    return unit;
                }
            case 15:
                // The argument must be an Integer index.
                return ((PageList) state).itemAt((Integer) obj);
            case 16:
                {
                    ListScrollState scrollState = (ListScrollState) state;
                    // The drag delta is negated here and the consumed amount negated again on
                    // return, so the caller keeps its own sign convention.
                    float distance = -(Float) obj;
                    // Blocked when moving forward while the list cannot scroll forward, or
                    // backward while it cannot scroll backward; a blocked drag returns 0.
                    if ((!(distance < 0.0F) || scrollState.canScrollForward()) && (!(distance > 0.0F) || scrollState.canScrollBackward())) {
                        // Precondition: no more than half a pixel may be left pending from an
                        // earlier drag.
                        if (!(Math.abs(scrollState.scrollToBeConsumed) <= 0.5F)) {
                            ErrorThrower.throwIllegalState("entered drag with non-zero pending scroll");
                        }
                        // Sub-pixel drags only accumulate: 0.3 and then 0.3 leave 0.3 with no
                        // layout, then reach 0.6 and trigger one.
                        if (Math.abs(scrollState.scrollToBeConsumed += distance) > 0.5F) {
                            float pending = scrollState.scrollToBeConsumed;
                            // Rounded to whole pixels, so -10.3 becomes -10.
                            int delta = MathKt.roundToInt(pending);
                            // Fast path: shift the current layout result without remeasuring,
                            // passing whether lookahead has not run.
                            ListLayoutResult shifted = ((ListLayoutResult) ((State) scrollState.layoutResultState).getValue()).shiftedBy(delta, !scrollState.lookaheadDone);
                            if (shifted != null) {
                                ListLayoutResult approach = scrollState.approachResult;
                                // Any approach result must shift as well; if it cannot, the fast
                                // path is dropped.
                                if (approach != null) {
                                    ListLayoutResult approachShifted = approach.shiftedBy(delta, true);
                                    if (approachShifted != null) {
                                        scrollState.approachResult = approachShifted;
                                    } else {
                                        shifted = null;
                                    }
                                }
                            }
                            if (shifted != null) {
                                // Applies the shifted result, invalidates placement by writing
                                // Unit to its state, and reports the pending amount minus what
                                // remains.
                                scrollState.applyResult(shifted, scrollState.lookaheadDone, true);
                                scrollState.placementInvalidator.setValue(unit);
                                scrollState.notifyScrolled(pending - scrollState.scrollToBeConsumed, shifted);
                            } else {
                                // Slow path: asks for a full remeasure and reports against the
                                // current layout result.
                                RemeasureHandle remeasurement = scrollState.remeasurement;
                                if (remeasurement != null) {
                                    remeasurement.forceRemeasure();
                                }
                                scrollState.notifyScrolled(pending - scrollState.scrollToBeConsumed, scrollState.currentResult());
                            }
                        }
                        // A remainder over half a pixel counts as unconsumed and is cleared:
                        // distance -10.3 with -2 left over consumes -8.3 and returns 8.3.
                        if (!(Math.abs(scrollState.scrollToBeConsumed) <= 0.5F)) {
                            distance -= scrollState.scrollToBeConsumed;
                            scrollState.scrollToBeConsumed = 0.0F;
                        }
                        consumed = distance;
                    }
                    return -consumed;
                }
            case 17:
                {
                    ListLayoutOwner owner = (ListLayoutOwner) state;
                    // Wraps the owner in a fresh dispatcher with fixed branch 6; case 18 does the
                    // same for grids with branch 8.
                    return new LayoutLambdaDispatcher(owner, (byte) 6);
                }
            case 18:
                {
                    GridLayoutOwner owner = (GridLayoutOwner) state;
                    return new LayoutLambdaDispatcher(owner, (byte) 8);
                }
            case 19:
                return state;
            case 20:
                {
                    IndexedContent content = (IndexedContent) state;
                    // Looks up content at the Integer index, passing the content's own fallback.
                    return content.contentAt((Integer) obj, content.fallback);
                }
            case 21:
                {
                    // Mirrors case 16 for the grid state, with the thresholds and fast and slow
                    // paths unchanged.
                    GridScrollState gridState = (GridScrollState) state;
                    float distance = -(Float) obj;
                    if ((!(distance < 0.0F) || gridState.canScrollForward()) && (!(distance > 0.0F) || gridState.canScrollBackward())) {
                        if (!(Math.abs(gridState.scrollToBeConsumed) <= 0.5F)) {
                            ErrorThrower.throwIllegalState("entered drag with non-zero pending scroll");
                        }
                        // Marks that a scroll was attempted even when the accumulated delta stays
                        // under half a pixel.
                        gridState.scrollInvoked = true;
                        if (Math.abs(gridState.scrollToBeConsumed += distance) > 0.5F) {
                            float pending = gridState.scrollToBeConsumed;
                            // Math.round rounds half up, so -10.5 becomes -10 and 10.5 becomes 11.
                            int round = Math.round(pending);
                            GridLayoutResult shifted = ((GridLayoutResult) ((State) gridState.layoutResultState).getValue()).shiftedBy(round, !gridState.lookaheadDone);
                            if (shifted != null) {
                                GridLayoutResult approach = gridState.approachResult;
                                if (approach != null) {
                                    GridLayoutResult approachShifted = approach.shiftedBy(round, true);
                                    if (approachShifted != null) {
                                        gridState.approachResult = approachShifted;
                                    } else {
                                        shifted = null;
                                    }
                                }
                            }
                            if (shifted != null) {
                                gridState.applyResult(shifted, gridState.lookaheadDone, true);
                                gridState.placementInvalidator.setValue(unit);
                                gridState.notifyScrolled(pending - gridState.scrollToBeConsumed, shifted);
                            } else {
                                RemeasureHandle remeasurement = gridState.remeasurement;
                                if (remeasurement != null) {
                                    remeasurement.forceRemeasure();
                                }
                                gridState.notifyScrolled(pending - gridState.scrollToBeConsumed, gridState.currentResult());
                            }
                        }
                        if (!(Math.abs(gridState.scrollToBeConsumed) <= 0.5F)) {
                            distance -= gridState.scrollToBeConsumed;
                            gridState.scrollToBeConsumed = 0.0F;
                        }
                        consumed = distance;
                    }
                    return -consumed;
                }
            case 22:
                {
                    ItemPredicate predicate = (ItemPredicate) state;
                    // A null predicate matches every item.
                    return predicate != null ? predicate.test(obj) : defaultMatch;
                }
            case 23:
                return ((ImageInfoProvider) state).getImageInfo((Integer) obj);
            case 24:
                {
                    PlaylistController controller = (PlaylistController) state;
                    PlaylistItem item = (PlaylistItem) obj;
                    ArrayList plugins = controller.plugins;
                    BaseBundle extras = item.metadata.extras;
                    // Only items whose metadata extras carry a plugin identifier look at the
                    // plugin list; other items return null.
                    if (extras != null && extras.getString("PLUGIN_IDENTIFIER_KEY") != null) {
                        Iterator iterator = plugins.iterator();
                        if (iterator.hasNext()) {
                            throw CastErrors.fromNext(iterator);
                        }
                    }
                    return null;
                }
            case 25:
                {
                    // Builds a controller from the context and restores it from the saved Bundle;
                    // a null bundle yields the controller untouched.
                    Context context = (Context) state;
                    Bundle bundle = (Bundle) obj;
                    NavigatorActivity activity = NavControllers.create(context);
                    if (bundle != null) {
                        // The controller context's class loader is used to unmarshal parcelables
                        // stored in the bundle.
                        bundle.setClassLoader(activity.context.getClassLoader());
                    }
                    NavStateData data = activity.stateData;
                    LinkedHashMap latestBackStack = data.backStackStates;
                    if (bundle != null) {
                        Bundle navigatorState;
                        // A key that is present with a null value fails through missingKey, while
                        // an absent key leaves navigatorState null.
                        if (bundle.containsKey("android-support-nav:controller:navigatorState")) {
                            navigatorState = bundle.getBundle("android-support-nav:controller:navigatorState");
                            if (navigatorState == null) {
                                BundleErrors.missingKey("android-support-nav:controller:navigatorState");
                                throw null;
                            }
                        } else {
                            navigatorState = null;
                        }
                        data.navigatorState = navigatorState;
                        data.backStack = bundle.containsKey("android-support-nav:controller:backStack")
                                ? (Bundle[]) BufferUtil.getBundleList(bundle, "android-support-nav:controller:backStack")
                                .toArray(new Bundle[0]) : null;
                        // Saved back stacks are cleared first so none survive from earlier state.
                        latestBackStack.clear();
                        // Both arrays are required and parallel: destination id i pairs with
                        // back-stack id i, and an empty string becomes null. destIds [3, 7] with
                        // ids ["a", ""] give 3 to a and 7 to null. The id list must be at least as
                        // long as destIds.
                        if (bundle.containsKey("android-support-nav:controller:backStackDestIds")
                                && bundle.containsKey("android-support-nav:controller:backStackIds")) {
                            int[] destIds = bundle.getIntArray("android-support-nav:controller:backStackDestIds");
                            if (destIds == null) {
                                BundleErrors.missingKey("android-support-nav:controller:backStackDestIds");
                                throw null;
                            }
                            List backStackIds = bundle.getStringArrayList("android-support-nav:controller:backStackIds");
                            if (backStackIds == null) {
                                BundleErrors.missingKey("android-support-nav:controller:backStackIds");
                                throw null;
                            }
                            int index = 0;
                            for (int destId : destIds) {
                                int nextIndex = index + 1;
                                Integer key = destId;
                                data.backStackMap.put(key,
                                        !Intrinsics.areEqual(backStackIds.get(index), "") ? (String) backStackIds.get(index) : null);
                                index = nextIndex;
                            }
                        }
                        if (bundle.containsKey("android-support-nav:controller:backStackStates")) {
                            Iterable backStackStateIds = bundle.getStringArrayList("android-support-nav:controller:backStackStates");
                            if (backStackStateIds == null) {
                                BundleErrors.missingKey("android-support-nav:controller:backStackStates");
                                throw null;
                            }
                            // Each listed id rebuilds its back stack as a deque of SavedEntryState
                            // in bundle order; ids without their own key are skipped.
                            for (String backStackId : (Iterable<String>) backStackStateIds) {
                                if (bundle.containsKey("android-support-nav:controller:backStackStates:" + backStackId)) {
                                    List backStack = BufferUtil.getBundleList(bundle, "android-support-nav:controller:backStackStates:" + backStackId);
                                    SlidingBuffer deque = new SlidingBuffer(backStack.size());
                                    for (Bundle entryBundle : (List<Bundle>) backStack) {
                                        deque.addLast(new SavedEntryState(entryBundle));
                                    }
                                    latestBackStack.put(backStackId, deque);
                                }
                            }
                        }
                    }
                    if (bundle != null) {
                        boolean handled = bundle.getBoolean("android-support-nav:controller:deepLinkHandled", false);
                        Boolean deepLinkHandled;
                        // A missing key reads as false with one default and true with the other
                        if (!handled && bundle.getBoolean("android-support-nav:controller:deepLinkHandled", true)) {
                            deepLinkHandled = null;
                        } else {
                            deepLinkHandled = handled;
                        }
                        // A missing key leaves deepLinkHandled false; a present key is copied.
                        activity.deepLinkHandled = deepLinkHandled != null ? deepLinkHandled.booleanValue() : flag;
                    }
                    return activity;
                }
            case 26:
                {
                    BackStackNavigator navigator = (BackStackNavigator) state;
                    NavBackStackEntry entry = (NavBackStackEntry) obj;
                    EntryArguments entryState = entry.arguments;
                    DestinationBase destination = entry.destination;
                    if (destination == null) {
                        destination = null;
                    }
                    if (destination != null) {
                        entryState.currentArguments();
                        DestinationBase resolvedDestination = navigator.resolve(destination);
                        if (resolvedDestination != null) {
                            // The entry is returned unchanged when the navigator resolves to the
                            // same destination. Otherwise a new entry is created with the current
                            // arguments passed through withDefaults of the resolved destination. A
                            // missing or unresolved destination returns null.
                            resultEntry = resolvedDestination.equals(destination) ? entry : navigator.getNavigatorState().createEntry(resolvedDestination, resolvedDestination.withDefaults(entryState.currentArguments()));
                        }
                    }
                    return resultEntry;
                }
            case 27:
                {
                    NotifyRequest request = (NotifyRequest) state;
                    // Expired means at least 300000 ms have passed: timestamp 1000000 at elapsed
                    // time 1300000 is not later, so this returns true.
                    if (((TimestampedEntry) obj).timestamp + 300000L > SystemClock.elapsedRealtime()) {
                        flag = true;
                    }
                    boolean expired = !flag;
                    if (!flag) {
                        String tag = request.tag;
                        boolean debugEnabled = DebugFlags.enabled;
                    }
                    return expired;
                }
            case 28:
                {
                    CancellableHandle handle = (CancellableHandle) state;
                    // Closes the captured handle and ignores the argument.
                    handle.close();
                    return unit;
                }
            default:
                {
                    RefreshableScreen screen = (RefreshableScreen) state;
                    // Every caseId above 28 or below 0 ends here.
                    RefreshableScreen.refresh(screen);
                    return unit;
                }
        }
    }

    /**
     * The only way to select any branch other than 26; the caller must pair each caseId with state
     * of the matching type.
     */
    public LambdaDispatcher3(Object state, byte caseId) {
        this.caseId = caseId;
        this.state = state;
    }
}
