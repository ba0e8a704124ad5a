/*
 * A single function object whose invoke runs one of twenty behaviours: nineteen numbered cases and
 * a default, chosen by the state byte fixed at construction. The four payload fields carry the
 * values captured for that behaviour, and their types depend on the state. Typed constructors fix
 * the state for some branches, while the two generic constructors take it as a parameter and map
 * their arguments onto the payloads in different orders. The branches cover Compose list building,
 * drag handling, node placement and a frame-driven animation clock, as well as launching an auth
 * tab, navigation, building a logout request, channel reads and restarting playlist playback. All
 * fields are final, so any effect of a branch lands in the captured refs, states and holders.
 */
package unnamed;
import androidx.navigation.NavBackStackEntry;
import kotlin.NoWhenBranchMatchedException;
import androidx.compose.animation.core.SuspendAnimationKt;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Ref.FloatRef;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.focus.FocusState;
import kotlin.coroutines.CoroutineContext;

import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import java.lang.ref.WeakReference;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.nio.channels.ReadableByteChannel;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CancellationException;

import ru.ralveto.sdk.log.GidLogger;
import ru.renritec.multiplatform.shared.authorization.tokenstore.internal.LogoutBody;
import ru.renritec.multiplatform.shared.authorization.tokenstore.internal.RefreshTokenRepositoryImpl;
import ru.renritec.player.plugin.renritec.playlist.RenritecPlaylistContent;
import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;
import kotlin.math.MathKt;
import kotlin.collections.CollectionsKt;

public final class StateMachineFunction implements OneArgFunction {
    /**
     * Branch selector read by invoke. Values 0 to 18 have their own case, and every other value,
     * including any passed to the generic constructors, runs the default playback branch.
     */
    public final byte state;
    /**
     * invoke casts each payload to the type its branch expects, so a payload of the wrong type
     * fails with ClassCastException only when the function is invoked, not when it is built.
     */
    public final Object payloadB;
    public final Object payloadD;
    public final Object payloadE;
    public final Object payloadC;

    /**
     * Fixes state 13, the search-submit branch. payloadB holds the owner of the recent queries,
     * payloadC the query text state, payloadD the expanded flag and payloadE the submit callback.
     */
    public StateMachineFunction(StateOwner owner, OneArgFunction onSubmit, FocusState queryState, FocusState expandedState) {
        this.state = (byte) 13;
        this.payloadB = owner;
        this.payloadE = onSubmit;
        this.payloadC = queryState;
        this.payloadD = expandedState;
    }

    /**
     * Fixes state 0, the checkbox branch. payloadB is the launch scope, payloadC receives the
     * checked value, payloadD is cleared when unchecked and payloadE is the awaitable handed to
     * the bring-into-view coroutine.
     */
    public StateMachineFunction(CoroutineScope scope, FocusState checkedState, Awaitable awaitable, FocusState otherState) {
        this.state = (byte) 0;
        this.payloadB = scope;
        this.payloadC = checkedState;
        this.payloadE = awaitable;
        this.payloadD = otherState;
    }

    /**
     * Fixes state 4, a lazy-list branch that reads its items from the State in payloadC each time
     * it runs.
     */
    public StateMachineFunction(FocusState itemsState, FeatureNestedSerialContentWidget featureNestedSerialContentWidget, FocusRequester focusRequester, FocusState selectedState) {
        this.state = (byte) 4;
        this.payloadC = itemsState;
        this.payloadB = featureNestedSerialContentWidget;
        this.payloadE = focusRequester;
        this.payloadD = selectedState;
    }

    /**
     * Fixes state 6, the view-creation branch. The theme picks the UI mode, and the factory,
     * settings and callback are passed to createView.
     */
    public StateMachineFunction(AppTheme appTheme, ViewFactory viewFactory, SettingsSource settingsSource, OneArgFunction callback) {
        this.state = (byte) 6;
        this.payloadB = appTheme;
        this.payloadC = viewFactory;
        this.payloadD = settingsSource;
        this.payloadE = callback;
    }

    /**
     * Fixes state 8, the size-summing branch. payloadB collects totals, payloadC is the counter,
     * payloadD bounds the counter and payloadE gives the orientation.
     */
    public StateMachineFunction(ArrayList arrayList, kotlin.jvm.internal.Ref.IntRef mutableInt, List list, int i, LayoutConfig layoutConfig) {
        this.state = (byte) 8;
        this.payloadB = arrayList;
        this.payloadC = mutableInt;
        this.payloadD = list;
        this.payloadE = layoutConfig;
    }

    /**
     * Generic form that takes the state last and fills payloadB, C, D and E in argument order.
     */
    public StateMachineFunction(Object obj, Object obj2, Object obj3, Object obj4, byte b) {
        this.state = b;
        this.payloadB = obj;
        this.payloadC = obj2;
        this.payloadD = obj3;
        this.payloadE = obj4;
    }

    /**
     * Generic form that takes the state first. Its second argument goes to payloadC and the
     * remaining three fill B, D and E, so its argument order differs from the other generic
     * constructor.
     */
    public StateMachineFunction(byte b, FocusState mutableState, Object obj, Object obj2, Object obj3) {
        this.state = b;
        this.payloadB = obj;
        this.payloadD = obj2;
        this.payloadE = obj3;
        this.payloadC = mutableState;
    }

    /**
     * Fixes state 5, the animation-clock branch. payloadC may hold an override time, payloadD is
     * the handler with the entries, payloadE caches the duration scale and payloadB supplies the
     * coroutine context that the scale is read from.
     */
    public StateMachineFunction(FocusState overrideState, ToolingOverrideHandler toolingOverrideHandler, FloatRef ref, CoroutineScope coroutineScope) {
        this.state = (byte) 5;
        this.payloadC = overrideState;
        this.payloadD = toolingOverrideHandler;
        this.payloadE = ref;
        this.payloadB = coroutineScope;
    }

    @Override
    public final Object invoke(Object $this$forEach) {
        // The argument's meaning and the return value depend on the branch; most branches return
        // Unit.
        switch (this.state) {
            case 0:
                Container container = (Container) $this$forEach;
                container.getClass();
                MutableState segment = (MutableState) this.payloadC;
                // Mirrors the new checked value into payloadC. When it is checked, a coroutine on
                // payloadB brings the awaitable's target into view; otherwise the flag in payloadD
                // is set to false.
                segment.setValue(((Condition2) container).isChecked());
                if (((Condition2) container).isChecked()) {
                    CoroutineLauncher.launch((CoroutineScope) this.payloadB, null, null, new BringIntoViewLambda((Awaitable) this.payloadE, null), 3);
                } else {
                    ((MutableState) this.payloadD).setValue(false);
                }
                return Unit.INSTANCE;
            case 1:
                ContentScope dimensions = (ContentScope) $this$forEach;
                // Only a ready holder is prepared; when the holder is not ready nothing happens,
                // yet the same ResultSignal is still returned.
                if (((TextLayoutHolder) this.payloadB).isReady()) {
                    ResultCallback finishCallback = ((TextLayoutHolder) this.payloadB).valueC;
                    // The ref reaches the ViewOwner empty and is filled only after the dispatcher
                    // exists, so the owner can reach the pending dispatcher through it only after
                    // that point.
                    kotlin.jvm.internal.Ref.ObjectRef pendingRef = new kotlin.jvm.internal.Ref.ObjectRef();
                    ViewOwner composable = new ViewOwner(((TextLayoutHolder) this.payloadB).valueA, ((TextLayoutHolder) this.payloadB).valueB, pendingRef, (byte) 23);
                    PlaybackHandler composable2 = ((SlotHolder) this.payloadC).source;
                    composable2.onPrepare((ComponentState2) this.payloadD, (PrepareCallback) this.payloadE, composable, finishCallback);
                    ConditionalDispatcher pendingHolder = new ConditionalDispatcher((SlotHolder) this.payloadC, composable2);
                    ((SlotHolder) this.payloadC).pending.set(pendingHolder);
                    pendingRef.element = pendingHolder;
                    ((TextLayoutHolder) this.payloadB).pending = pendingHolder;
                }
                return new ResultSignal((byte) 2);
            case 2:
                DragState drag = (DragState) $this$forEach;
                // offset is the movement since the last position seen. Example: a position of 120
                // after 100 gives an offset of 20; if damping returns 19, the unconsumed 1 exceeds
                // 0.5 and the drag settles.
                float offset = ((Number) ((MutableState) drag.position).getValue()).floatValue() - ((FloatRef) this.payloadB).element;
                float delta = ((ScrollScope2) this.payloadC).applyDamping(offset);
                ((FloatRef) this.payloadB).element = ((Number) ((MutableState) drag.position).getValue()).floatValue();
                ((FloatRef) this.payloadD).element = ((Number) drag.mapper.mapFn.invoke(drag.target)).floatValue();
                if (Math.abs(offset - delta) > 0.5f) {
                    drag.settle();
                }
                ((ScrollCompletion) this.payloadE).getClass();
                return Unit.INSTANCE;
            case 3:
                LazyListBuilder listBuilder = (LazyListBuilder) $this$forEach;
                listBuilder.getClass();
                FeaturePlaylistWidget $this$forEachIndexed$iv = (FeaturePlaylistWidget) this.payloadB;
                OneArgFunction itemCallback = (OneArgFunction) this.payloadD;
                List items = (List) $this$forEachIndexed$iv.items;
                // Registers one lazy item per entry of the widget's items. Keys come from the key
                // factory and labels from the item function, and each row's content is built from
                // the item, the widget, the callback, the focus requester and the focus state.
                SwitchFunction2 keyFactory = new SwitchFunction2((byte) 5);
                int size = items.size();
                listBuilder.items(size, new IndexedItemLambda(keyFactory, items), new ItemLabelFunction(items), new ComposableLambdaImpl(-1091073711, true, new ItemContent(items, $this$forEachIndexed$iv, itemCallback, (FocusRequester) this.payloadE, (FocusState) this.payloadC)));
                return Unit.INSTANCE;
            case 4:
                LazyListBuilder listBuilder2 = (LazyListBuilder) $this$forEach;
                listBuilder2.getClass();
                // Works like the previous branch, but the item list is read from payloadC's State
                // at the moment this runs.
                List items2 = (List) ((State) this.payloadC).getValue();
                SwitchFunction2 keyFactory2 = new SwitchFunction2((byte) 7);
                int size2 = items2.size();
                listBuilder2.items(size2, new IndexedItemLambda2(keyFactory2, items2), new ItemLabelFunction2(items2), new ComposableLambdaImpl(-1091073711, true, new ItemContentLambda2(items2, (FeatureNestedSerialContentWidget) this.payloadB, (FocusRequester) this.payloadE, (FocusState) this.payloadD)));
                return Unit.INSTANCE;
            case 5:
                long timeNanos = ((Long) $this$forEach).longValue();
                State override = (State) ((State) this.payloadC).getValue();
                // A non-null override State in payloadC replaces the frame time when play times
                // are computed.
                long frameTime = override != null ? ((Number) override.getValue()).longValue() : timeNanos;
                // The clock restarts on the first frame, while lastTimeMs is still Long.MIN_VALUE,
                // or when the coroutine's duration scale differs from the one cached in payloadE.
                // Every entry is then flagged to take a new start time, and the new scale is
                // cached.
                if (((ToolingOverrideHandler) this.payloadD).lastTimeMs == Long.MIN_VALUE || ((FloatRef) this.payloadE).element != SuspendAnimationKt.getDurationScale(((CoroutineScope) this.payloadB).getCoroutineContext())) {
                    ((ToolingOverrideHandler) this.payloadD).lastTimeMs = timeNanos;
                    EntryList $this$forEach$iv = ((ToolingOverrideHandler) this.payloadD).animations;
                    Object[] elements$iv = $this$forEach$iv.elements;
                    int size$iv = $this$forEach$iv.size;
                    int index$iv = 0;
                    while (index$iv < size$iv) {
                        index$iv++;
                        ((AnimatedEntry) elements$iv[index$iv - 1]).needsReset = true;
                    }
                    ((FloatRef) this.payloadE).element = SuspendAnimationKt.getDurationScale(((CoroutineScope) this.payloadB).getCoroutineContext());
                }
                // A scale of zero snaps every animation to its end value and flags it for reset,
                // which also avoids the division by zero below.
                if (((FloatRef) this.payloadE).element == 0.0f) {
                    EntryList $this$forEach$iv2 = ((ToolingOverrideHandler) this.payloadD).animations;
                    Object[] elements$iv2 = $this$forEach$iv2.elements;
                    int size$iv2 = $this$forEach$iv2.size;
                    int index$iv2 = 0;
                    while (index$iv2 < size$iv2) {
                        AnimatedEntry it = (AnimatedEntry) elements$iv2[index$iv2];
                        ((MutableState) it.valueState).setValue(it.animation.endValue);
                        it.needsReset = true;
                        index$iv2++;
                    }
                } else {
                    // Elapsed time is divided by the scale: a frame time of 1000, a lastTimeMs of
                    // 600 and a scale of 2 give 200.
                    long playTimeMs = (long) ((frameTime - ((ToolingOverrideHandler) this.payloadD).lastTimeMs) / ((FloatRef) this.payloadE).element);
                    EntryList $this$forEach$iv3 = ((ToolingOverrideHandler) this.payloadD).animations;
                    Object[] elements$iv3 = $this$forEach$iv3.elements;
                    int size$iv3 = $this$forEach$iv3.size;
                    int index$iv3 = 0;
                    boolean allDone = true;
                    while (true) {
                        if (index$iv3 >= size$iv3) {
                            break;
                        }
                        AnimatedEntry it2 = (AnimatedEntry) elements$iv3[index$iv3];
                        // Finished entries are skipped. An entry flagged for reset takes the
                        // current play time as its start, so its own play time restarts at 0.
                        if (!it2.done) {
                            ((MutableState) it2.finishedHolder.finishedFlag).setValue(false);
                            if (it2.needsReset) {
                                it2.needsReset = false;
                                it2.startTime = playTimeMs;
                            }
                            long playTime = playTimeMs - it2.startTime;
                            ((MutableState) it2.valueState).setValue(it2.animation.valueAt(playTime));
                            it2.done = it2.animation.isFinished(playTime);
                        }
                        if (!it2.done) {
                            allDone = false;
                        }
                        index$iv3++;
                    }
                    ((MutableState) ((ToolingOverrideHandler) this.payloadD).allFinished).setValue(Boolean.valueOf(!allDone));
                }
                return Unit.INSTANCE;
            case 6:
                Integer num = null;
                Context $this$createConfigurationContext = (Context) $this$forEach;
                $this$createConfigurationContext.getClass();
                AppTheme appTheme = (AppTheme) this.payloadB;
                appTheme.getClass();
                // The theme ordinal picks the uiMode. Ordinal 0 keeps the context unchanged,
                // ordinals 1 and 2 set 16 and 32, and any other ordinal throws
                // NoWhenBranchMatchedException.
                int ordinal = appTheme.ordinal();
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        num = 16;
                    } else if (ordinal == 2) {
                        num = 32;
                    } else {
                        throw new NoWhenBranchMatchedException();
                    }
                }
                if (num != null) {
                    Configuration configuration = $this$createConfigurationContext.getResources().getConfiguration();
                    // The configuration is copied before uiMode is replaced, so the context's own
                    // resources stay untouched. If createConfigurationContext returns null, the
                    // original context is used.
                    Configuration configuration2 = new Configuration(configuration);
                    configuration2.uiMode = num.intValue();
                    Context createConfigurationContext = $this$createConfigurationContext.createConfigurationContext(configuration2);
                    if (createConfigurationContext != null) {
                        $this$createConfigurationContext = createConfigurationContext;
                    }
                }
                FragmentUtils.prepareContext($this$createConfigurationContext);
                // The factory receives only a weak reference to the context, which is themed when
                // the theme asked for it.
                View createdView = ((ViewFactory) this.payloadC).createView(new WeakReference<>($this$createConfigurationContext), (SettingsSource) this.payloadD, (OneArgFunction) this.payloadE);
                // A null view is reported to Sentry as a message and is still returned to the
                // caller.
                if (createdView == null) {
                    io.sentry.Sentry.captureMessage("XML Implementation is null");
                }
                return createdView;
            case 7:
                Uri callbackUri = (Uri) $this$forEach;
                MultiTypeHolder holder = (MultiTypeHolder) this.payloadC;
                CustomTabIntent customTabIntent = (CustomTabIntent) this.payloadB;
                String str = (String) this.payloadD;
                OneArgFunction resultCallback = (OneArgFunction) this.payloadE;
                callbackUri.getClass();
                try {
                    ((TabLauncher) holder.primary).launch(customTabIntent.intent.setData(callbackUri).putExtra("androidx.browser.auth.extra.REDIRECT_SCHEME", str));
                    resultCallback.invoke(true);
                } catch (Exception e) {
                    GidLogger.INSTANCE.e("Failed to launch AuthTab", e);
                    resultCallback.invoke(false);
                }
                return Unit.INSTANCE;
            case 8:
                MeasureInfo $this$forEachIndexed$iv2 = (MeasureInfo) $this$forEach;
                SizeProvider sizeProvider = $this$forEachIndexed$iv2.sizes;
                // A null size provider counts as zero items, so the total stays 0.
                int count$iv = sizeProvider != null ? sizeProvider.count() : 0;
                int totalSize = 0;
                int index$iv4 = 0;
                // Sums each item's size along the main axis. For an item packed with width 100 and
                // height 40, a vertical layout adds 40 and any other orientation adds 100.
                while (index$iv4 < count$iv) {
                    SizeProvider sizeProvider2 = $this$forEachIndexed$iv2.sizes;
                    // Packed size: height in the low 32 bits, width in the high 32 bits
                    totalSize += (int) ((((LayoutConfig) this.payloadE).orientation == Orientation2.Vertical ? sizeProvider2 != null ? sizeProvider2.sizeAt(index$iv4) : 0 : (sizeProvider2 != null ? sizeProvider2.sizeAt(index$iv4) : 0) >> 32) & 4294967295L);
                    index$iv4++;
                }
                // The total is appended to payloadB only when that list exists.
                List list = (List) this.payloadB;
                if (list != null) {
                    list.add(Integer.valueOf(totalSize));
                }
                // The counter in payloadC grows by one per call until it equals the size of
                // payloadD, then stays there.
                if (((kotlin.jvm.internal.Ref.IntRef) this.payloadC).element != ((List) this.payloadD).size()) {
                    ((kotlin.jvm.internal.Ref.IntRef) this.payloadC).element++;
                }
                return Unit.INSTANCE;
            case 9:
                ContentScope lazyScope = (ContentScope) $this$forEach;
                ((CallbackHolder) this.payloadB).callback = new LazyItemCallback((LazyItemContent) this.payloadC, (ItemProvider) this.payloadD, (ScopeProvider) this.payloadE);
                return new MultiCaseRunnable((CallbackHolder) this.payloadB, (byte) 7);
            case 10:
                DragState drag2 = (DragState) $this$forEach;
                float newVal2 = ((Number) ((MutableState) drag2.position).getValue()).floatValue();
                // diff is the movement since the last accepted position. Near-zero moves skip
                // straight to the stop check.
                float diff = newVal2 - ((FloatRef) this.payloadB).element;
                if (!RenritecComposeUtils.isNearZero(diff)) {
                    // If the fling behaviour's estimate leaves a near-zero remainder, the move is
                    // added to the position in payloadB. Otherwise the drag settles at once and
                    // the stop check is not run.
                    float remainingOff = diff - ((FlingBehavior) this.payloadC).estimateOffset((CoroutineScopeLike) this.payloadD, diff);
                    if (RenritecComposeUtils.isNearZero(remainingOff)) {
                        ((FloatRef) this.payloadB).element += diff;
                    } else {
                        drag2.settle();
                        return Unit.INSTANCE;
                    }
                }
                // The predicate in payloadE receives the accepted position, and a true result
                // settles the drag.
                Boolean bool = (Boolean) ((MultiLambda) this.payloadE).invoke(((FloatRef) this.payloadB).element);
                if (bool.booleanValue()) {
                    drag2.settle();
                }
                return Unit.INSTANCE;
            case 11:
                NavBackStackEntry $this$navigate = (NavBackStackEntry) $this$forEach;
                $this$navigate.getClass();
                ((BooleanRef) this.payloadB).element = true;
                ((NavigationHandler) this.payloadC).navigate((DestinationBase) this.payloadD, (Bundle) this.payloadE, $this$navigate, NavigationExtras.NONE);
                return Unit.INSTANCE;
            case 12:
                ByteBuffer buffer = (ByteBuffer) $this$forEach;
                try {
                    ((kotlin.jvm.internal.Ref.IntRef) this.payloadB).element = ((ReadableByteChannel) this.payloadC).read(buffer);
                    return Unit.INSTANCE;
                } catch (Throwable e2) {
                    Throwable th = e2;
                    Object awaitResult;
                    try {
                        // On failure, the result of the job tied to payloadE's context is awaited.
                        // A failure there becomes a FailureResult and is set aside.
                        awaitResult = CoroutineLauncher.asyncResult((CoroutineContext) this.payloadE).awaitResult();
                    } catch (Throwable e3) {
                        awaitResult = new FailureResult(e3);
                    }
                    boolean z = awaitResult instanceof FailureResult;
                    Object th2 = awaitResult;
                    if (z) {
                        th2 = null;
                    }
                    // A cancellation exception returned by that await takes the place of the
                    // original error.
                    CancellationException it3 = (CancellationException) th2;
                    if (it3 != null) {
                        th = it3;
                    }
                    // A socket timeout is wrapped together with the request in payloadD; any other
                    // throwable is rethrown as it is, checked or not, through rethrow$.
                    if (th instanceof SocketTimeoutException) {
                        throw rethrow$(TimeoutMapper.wrapTimeout((AdRequest) this.payloadD, th));
                    }
                    throw rethrow$(th);
                }
            case 13:
                $this$forEach.getClass();
                // A blank query is not saved to the recent list but is still passed to the submit
                // callback, after which the expanded flag in payloadD is set to false.
                if (!StringUtils.isBlank((String) ((MutableState) ((FocusState) this.payloadC)).getValue())) {
                    StateOwner $this$updateState$iv = (StateOwner) this.payloadB;
                    String value$iv = (String) ((MutableState) ((FocusState) this.payloadC)).getValue();
                    value$iv.getClass();
                    AtomicState $this$update$iv$iv = $this$updateState$iv.recentQueries;
                    Object previous;
                    Set updated;
                    // Compare-and-set retry loop. The list passes through a set, so a query
                    // already present is not added twice, and the loop retries if another writer
                    // changed the list in between.
                    do {
                        previous = $this$update$iv$iv.getValue();
                        updated = CollectionsKt.toMutableSet((List) previous);
                        updated.add(value$iv);
                    } while (!$this$update$iv$iv.compareAndSet(previous, CollectionUtils.toList(updated)));
                }
                ((OneArgFunction) this.payloadE).invoke(((MutableState) ((FocusState) this.payloadC)).getValue());
                ((MutableState) this.payloadD).setValue(false);
                return Unit.INSTANCE;
            case 14:
                RequestBuilder $this$httpRequestBuilding = (RequestBuilder) $this$forEach;
                $this$httpRequestBuilding.getClass();
                // Builds a POST to the logout path under the repository's source name.
                $this$httpRequestBuilding.method = RequestMethod.POST;
                $this$httpRequestBuilding.url = UrlUtils.join(((RefreshTokenRepositoryImpl) this.payloadB).sourceName, "multipass/api/accounts/logout/");
                String str2 = ((RefreshTokenRepositoryImpl) this.payloadB).deviceId;
                // User-Agent is sent only when deviceId is set, and visitorid only when payloadD
                // is non-null.
                if (str2 != null) {
                    $this$httpRequestBuilding.addHeader("User-Agent", str2);
                }
                Map extras = ((RefreshTokenRepositoryImpl) this.payloadB).extras;
                extras.getClass();
                // Every entry of extras becomes a form field on the request.
                Iterator<Map.Entry> it4 = ((Set<Map.Entry>) extras.entrySet()).iterator();
                while (it4.hasNext()) {
                    Map.Entry element$iv5 = it4.next();
                    $this$httpRequestBuilding.addFormField((String) element$iv5.getValue(), (String) element$iv5.getKey());
                }
                // payloadC is sent as the bearer token, and payloadE is placed in the JSON logout
                // body encoded with the default codec.
                $this$httpRequestBuilding.addHeader("Authorization", "Bearer " + ((String) this.payloadC));
                $this$httpRequestBuilding.addHeader("x-device-Id", ((RefreshTokenRepositoryImpl) this.payloadB).clientId);
                if (((String) this.payloadD) != null) {
                    $this$httpRequestBuilding.addHeader("visitorid", (String) this.payloadD);
                }
                LogoutBody logoutBody = new LogoutBody((String) this.payloadE);
                JsonCodec default_json = JsonDefaults.DEFAULT;
                default_json.getClass();
                $this$httpRequestBuilding.host = default_json.encodeToString((EncodingStrategy) LogoutBody.Companion.serializer(), logoutBody);
                if ($this$httpRequestBuilding.scheme == null) {
                    $this$httpRequestBuilding.scheme = "application/json";
                }
                $this$httpRequestBuilding.scheme = "application/json";
                return Unit.INSTANCE;
            case 15:
                ActivityNavigationHolder navigationHolder = (ActivityNavigationHolder) $this$forEach;
                navigationHolder.getClass();
                // Opens the sign-up auth route with payloadB, C and D; a null Boolean in payloadE
                // counts as false.
                ActivityNavigationHolder.navigateTo(navigationHolder, AuthRoutes.buildAuthRoute((String) this.payloadB, AuthFlow.SIGN_UP, (Integer) this.payloadC, (String) this.payloadD, ((Boolean) this.payloadE) == null ? false : ((Boolean) this.payloadE).booleanValue(), false, 32));
                return Unit.INSTANCE;
            case 16:
                LayoutPlacer layoutPlacer = (LayoutPlacer) $this$forEach;
                layoutPlacer.getClass();
                TimebarState state2 = (TimebarState) this.payloadB;
                AbstractPositionedNode node = (AbstractPositionedNode) this.payloadD;
                long constraints = ((PackedConstraints) this.payloadE).value;
                // The target x is the distance between payloadC's value and the x held as float
                // bits in the high 32 bits of positionInRoot, plus the drag offset in draggingPx.
                float coerceAtMost4 = Math.abs(((Number) ((State) this.payloadC).getValue()).intValue() - Float.intBitsToFloat((int) (state2.positionInRoot >> 32))) + state2.draggingPx;
                int offsetX;
                // A NaN target or one whose left half would fall below 0 places the node at 0.
                // Otherwise it is centred on the target: a target of 50, centerX of 40 and maximum
                // of 300 give 50 minus 20, which is 30.
                if (!Float.isNaN(coerceAtMost4)) {
                    // centerX is halved by integer division before widening to float, so a centerX
                    // of 41 gives 20.
                    float halfWidth = node.centerX / 2;
                    if (!(coerceAtMost4 - halfWidth < 0.0f)) {
                        // Aligned to the right edge when centering would overflow it
                        if (halfWidth + coerceAtMost4 > PackedConstraints.maxDimension(constraints)) {
                            offsetX = PackedConstraints.maxDimension(constraints) - node.centerX;
                        } else {
                            offsetX = MathKt.roundToInt(coerceAtMost4) - node.centerX / 2;
                        }
                    } else {
                        offsetX = 0;
                    }
                } else {
                    offsetX = 0;
                }
                LayoutPlacer.placeRelativeAt(layoutPlacer, node, offsetX, 0);
                return Unit.INSTANCE;
            case 17:
                DragEvent event = (DragEvent) $this$forEach;
                event.getClass();
                ((TwoArgFunction) ((State) this.payloadC).getValue()).invoke((PeekAction) ((State) this.payloadD).getValue(), event);
                ((MutableState) this.payloadD).setValue(PeekAction.Peek);
                CoroutineLauncher.launch((CoroutineScope) this.payloadB, null, null, new SheetWidgetUpdateCoroutine((KeyState) this.payloadE, null), 3);
                return Unit.INSTANCE;
            case 18:
                LazyListBuilder listBuilder3 = (LazyListBuilder) $this$forEach;
                listBuilder3.getClass();
                List items3 = (List) this.payloadB;
                KeyFunction keyFunction = new KeyFunction((byte) 4);
                int size3 = items3.size();
                listBuilder3.items(size3, new KeyProvider(keyFunction, items3), new ListItemAccessor(items3), new ComposableLambdaImpl(-1091073711, true, new ItemContentProvider(items3, (OneArgFunction) this.payloadC, (TwoArgFunction) this.payloadD, (TwoArgFunction) this.payloadE)));
                return Unit.INSTANCE;
            default:
                PlayerState $this$startVideo = (PlayerState) $this$forEach;
                $this$startVideo.getClass();
                // The player is stopped and reset before anything else, so playback halts even
                // when the plugin is missing.
                $this$startVideo.stop();
                $this$startVideo.reset();
                // Finds the first plugin that is a PlaylistContentHolder. Without one, the branch
                // raises an illegal-state error and returns null.
                Iterator it5 = $this$startVideo.pluginRegistry.plugins.iterator();
                Object next;
                while (true) {
                    if (it5.hasNext()) {
                        next = it5.next();
                        if (next instanceof PlaylistContentHolder) {
                            break;
                        }
                    } else {
                        next = null;
                        break;
                    }
                }
                PlaylistContentHolder playlistContentHolder = next instanceof PlaylistContentHolder ? (PlaylistContentHolder) next : null;
                if (playlistContentHolder != null) {
                    int stableFlags = PlaylistContentHolder.$stable;
                    String playlistId = (String) this.payloadB;
                    String videoId = (String) this.payloadC;
                    String videoPath = (String) this.payloadD;
                    Integer num2 = (Integer) this.payloadE;
                    // playlistId and videoId must be non-null; videoPath and the Integer in
                    // payloadE may be null.
                    playlistId.getClass();
                    videoId.getClass();
                    playlistContentHolder.getPlayerState().setCurrentIndex(0);
                    RenritecPlaylistContent playlistContent = new RenritecPlaylistContent(playlistId, videoId, videoPath);
                    PositionNavigator navigator = playlistContentHolder.navigator;
                    navigator.getClass();
                    // The navigator's stored position for the video, converted through
                    // toLongOrZero, becomes the start position of the queued item.
                    long startPos = Util.toLongOrZero(navigator.getPosition(videoId));
                    PlayerState playerState = playlistContentHolder.getPlayerState();
                    PlaybackSessionTracker playbackSessionTracker = playerState.sessionTracker;
                    playbackSessionTracker.getClass();
                    // An active tracker gets a fresh random session id and a coroutine for that
                    // session before the item is queued and prepared.
                    if (playbackSessionTracker.active) {
                        String uuid = UUID.randomUUID().toString();
                        playbackSessionTracker.stateFlow.setValue(uuid);
                        CoroutineLauncher.launch(playbackSessionTracker.scope, null, null, new PlayingSessionSuspend(uuid, playerState, null), 3);
                    }
                    PlayerQueue playerQueue = playerState.queue;
                    playerQueue.enqueue(playlistContentHolder.toMediaItem(playlistContent), startPos);
                    playerState.setAutoAdvance(true);
                    playerState.prepare();
                    SearchViewModel searchViewModel = playlistContentHolder.stateHolder;
                    // A blank videoId is passed to the search model as null.
                    if (StringUtils.isBlank(videoId)) {
                        videoId = null;
                    }
                    searchViewModel.getClass();
                    CoroutineScopeHolder coroutineScopeHolder = searchViewModel.scope;
                    AtomicState $this$update$iv$iv2 = searchViewModel.stateFlow;
                    ListHolder currentState = (ListHolder) $this$update$iv$iv2.getValue();
                    CurrentUser user = playlistContent.source;
                    // Online content for the same user reuses the current state. Nothing happens
                    // while it is loading; a refreshing state gets the query and a refresh, a
                    // state with results gets only the query, and otherwise a full search runs.
                    if (!playlistContent.isOffline && Objects2.isEqual(currentState.currentUser.user, user)) {
                        if (!currentState.isLoading) {
                            if (currentState.isRefreshing) {
                                searchViewModel.updateQuery(videoId);
                                searchViewModel.refreshSearch();
                            } else if (currentState.hasResults) {
                                searchViewModel.updateQuery(videoId);
                            } else {
                                searchViewModel.search(videoId);
                            }
                        }
                    } else {
                        // Otherwise the model's running work is cancelled, its state is replaced
                        // with fresh search params by a compare-and-set retry, and a new load is
                        // launched.
                        CoroutineLauncher.cancelScope(coroutineScopeHolder.coroutineContext);
                        Object expected;
                        SearchParams searchParams;
                        do {
                            expected = $this$update$iv$iv2.getValue();
                            String title = searchViewModel.resources.getString(2131953058);
                            searchParams = new SearchParams(user, title, videoId, num2, 89);
                        } while (!$this$update$iv$iv2.compareAndSet(expected, new ListHolder(searchParams, 381)));
                        CoroutineLauncher.launch(coroutineScopeHolder, null, null, new LoadSearchSuspend(searchViewModel, user, videoId, num2, null), 3);
                    }
                    return Unit.INSTANCE;
                } else {
                    StateErrors.illegalState(HashUtils.concatClassName(PlaylistContentHolder.class, " plugin not attached to the player"));
                    return null;
                }
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable is thrown unchanged. The
        // RuntimeException return type is never reached and only lets callers write throw.
        throw (T) thrown;
    }
}
