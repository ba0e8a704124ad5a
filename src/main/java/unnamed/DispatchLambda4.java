/*
 * Implements many unrelated two-argument callbacks in one class: the kind byte chosen at
 * construction selects a branch, and the single target field is cast to whatever that branch
 * needs. Most branches re-invoke a composable with the target and a Composer. Some update
 * view-model state flows, and others compute values such as alignment results, bottom-sheet
 * anchors or a clamped long. Branches that rebuild a composable ignore the Integer argument's
 * value, while those gated on shouldExecute read its low bits. A target of the wrong type for its
 * kind fails with ClassCastException when invoked.
 */
package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.compose.runtime.Composer;

import ru.renritec.app.R;

import android.graphics.Bitmap;
import android.graphics.RectF;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import ru.ralveto.sdk.lite.presentationlayer.GidCaptchaActivity;
import ru.ralveto.sdk.objects.CaptchaInfo;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.State;
import androidx.media3.common.Timeline;
import kotlin.Pair;
import androidx.compose.ui.Alignment;
import kotlin.text.StringsKt;
import kotlin.NoWhenBranchMatchedException;

/** Two-argument lambda whose body is picked by {@link #kind}; {@link #target} is the captured value. */
public final class DispatchLambda4 implements Function2 {
    /**
     * Chooses the branch in invoke. Values 0 through 28 have their own cases, and every other
     * value, negative bytes included, falls to the play/pause indicator branch.
     */
    public final byte kind;
    /**
     * The only captured value; each branch casts it to its own type, and the movable-content
     * branch never reads it.
     */
    public final Object target;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte kind = this.kind;
        Pair result = null;
        boolean z = false;
        switch (kind) {
            case 0:
                xfe strategy = (xfe) this.target;
                RectF rectF = (RectF) obj;
                RectF rectF2 = (RectF) obj2;
                // Both rectangles go through y3b.l0 before reaching strategy.b, whose result is
                // returned unchanged.
                return strategy.b(y3b.l0(rectF), y3b.l0(rectF2));
            case 1:
                Alignment.Horizontal horizontal = (Alignment.Horizontal) this.target;
                Integer unbox = (Integer) obj;
                androidx.compose.ui.unit.LayoutDirection layoutDirection = (androidx.compose.ui.unit.LayoutDirection) obj2;
                // Returns the Alignment call's result, passing 0 first, then the caller's boxed
                // Integer and layout direction.
                return horizontal.a(0, unbox, layoutDirection);
            case 2:
                Alignment.Vertical vertical = (Alignment.Vertical) this.target;
                int unbox2 = (Integer) obj;
                androidx.compose.ui.unit.LayoutDirection layoutDirection2 = (androidx.compose.ui.unit.LayoutDirection) obj2;
                // Unlike the horizontal branch, the layout direction is cast but not passed on.
                return vertical.a(0, unbox2);
            case 3:
                ContactStepModel contactStepModel = (ContactStepModel) this.target;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The Integer argument is unboxed only to check its type. The composable is
                // re-invoked with androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), not with that value.
                AuthContactUi.ContactStep(contactStepModel, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 4:
                AuthContactViewModel vm = (AuthContactViewModel) this.target;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                AuthContactUi.AuthContactScreen(vm, composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 5:
                SignInState signInState = (SignInState) this.target;
                CaptchaInfo captchaInfo = (CaptchaInfo) obj;
                Throwable th = (Throwable) obj2;
                MutableStateFlow uiState = signInState.uiState;
                // A loaded captcha wins when both arguments are non-null. The throwable is
                // examined only when captchaInfo is null, and when both are null the state is left
                // untouched.
                if (captchaInfo != null) {
                    CaptchaLoaded captchaLoaded = new CaptchaLoaded(captchaInfo);
                    uiState.getClass();
                    uiState.setValue(captchaLoaded);
                    return Unit.INSTANCE;
                }
                if (th != null) {
                    // The error state is built with a null first argument and the throwable.
                    RequestReturnedError requestReturnedError = new RequestReturnedError(null, th);
                    uiState.getClass();
                    uiState.setValue(requestReturnedError);
                    return Unit.INSTANCE;
                } else {
                    return Unit.INSTANCE;
                }
            case 6:
                SearchViewModel5 searchViewModel5 = (SearchViewModel5) this.target;
                TextProvider key = (TextProvider) obj;
                boolean booleanValue = ((Boolean) obj2).booleanValue();
                // Throws NullPointerException for a null key, even when there is no view model.
                key.getClass();
                // Without a view model the key press is dropped and no state is written.
                if (searchViewModel5 == null) {
                    return Unit.INSTANCE;
                }
                // Starts empty, so a ClearItem key, which matches none of the branches below, ends
                // with an empty query.
                String newQuery = "";
                MutableStateFlow stateFlow = searchViewModel5.stateFlow;
                String query = ((SearchUiState) stateFlow.getValue()).query;
                if (key instanceof SpaceKey) {
                    // Example: query "ab" becomes "ab ".
                    newQuery = query.concat(" ");
                } else if (!(key instanceof ClearItem)) {
                    if (key instanceof BackspaceKey) {
                        // An empty query is turned into null so dropLast is skipped and newQuery
                        // stays empty; a non-empty query loses its last character, so "abc"
                        // becomes "ab".
                        if (query.length() <= 0) {
                            query = null;
                        }
                        String trimmed;
                        if (query != null) {
                            trimmed = StringsKt.dropLast(query, 1);
                        } else {
                            trimmed = null;
                        }
                        if (trimmed != null) {
                            newQuery = trimmed;
                        }
                    } else {
                        boolean isSearch = key instanceof SearchItem;
                        // A search key with a blank query such as "  " keeps the query and starts
                        // no search.
                        if (!isSearch || !StringsKt.isBlank(query)) {
                            if (!isSearch) {
                                // Any other key appends the text ErrorLogger3.keyText returns for
                                // that key and the Boolean argument.
                                newQuery = query.concat(ErrorLogger3.keyText(key, booleanValue));
                            } else {
                                // The search runs on the current query, which is then kept as the
                                // new query.
                                searchViewModel5.search(query);
                                newQuery = query;
                            }
                        } else {
                            newQuery = query;
                        }
                    }
                }
                // Every key that reaches this point writes the new query with InputMode.KEYBOARD.
                // The copy is taken from the state value read again at this moment.
                stateFlow.setValue(SearchUiState.copyWith((SearchUiState) stateFlow.getValue(), false, newQuery, null, false, false, InputMode.KEYBOARD, 93));
                return Unit.INSTANCE;
            case 7:
                Timeline timeline = (Timeline) this.target;
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                TimelineUi.TimelineView(timeline, composer3, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 8:
                ScreenViewModel screenViewModel = (ScreenViewModel) this.target;
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                ViewModelExtensions.ScreenContent(screenViewModel, composer4, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 9:
                DebugSpeechRecognitionScreen debugSpeechRecognitionScreen = (DebugSpeechRecognitionScreen) this.target;
                String str = (String) obj;
                Function1 onResult = (Function1) obj2;
                str.getClass();
                onResult.getClass();
                // Both arguments are null-checked first. navigate takes the callback first and the
                // string second.
                debugSpeechRecognitionScreen.navigator.navigate(onResult, str);
                return Unit.INSTANCE;
            case 10:
                oce menuItem = (oce) this.target;
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                Composer composerImpl = (Composer) composer5;
                // Returns the menu item's b string rather than Unit. It is read inside a replace
                // group that is ended before the return.
                composerImpl.startReplaceGroup(666084174);
                // Trace start and end are each guarded by isTraceInProgress, so untraced runs skip
                // both.
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventStart("androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdown.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DefaultTextContextMenuDropdownProvider.android.kt:145)");
                }
                String str2 = menuItem.b;
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
                composerImpl.endReplaceGroup();
                return str2;
            case 11:
                fz3 dialogNavigator = (fz3) this.target;
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                qdf.h(dialogNavigator, composer6, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 12:
                FocusLockingComposeView focusLockingComposeView = (FocusLockingComposeView) this.target;
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).intValue();
                focusLockingComposeView.Content(composer7, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 13:
                WidgetFocusContainer widgetFocusContainer = (WidgetFocusContainer) this.target;
                Composer composer8 = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // z is true unless the two lowest bits equal 2. For example, flags 2 give false,
                // while 0, 1 and 3 give true.
                if ((intValue & 3) != 2) {
                    z = true;
                }
                // shouldExecute chooses between drawing the monitor and skipToGroupEnd, and
                // receives the lowest flag bit as its second argument.
                if (((Composer) composer8).shouldExecute(z, intValue & 1)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.renritec.common.traffic.monitor.ui.view.FocusableTrafficMonitorView.widgetView.<anonymous>.<anonymous> (FocusableTrafficMonitorView.kt:49)");
                    }
                    // The monitor gets a null first argument, the container's byte counts and
                    // points, the current move-mode and focused values cast through vad, and 0 as
                    // its flags.
                    AppUtils2.trafficMonitorFocusable(null, widgetFocusContainer.getInBytes(), widgetFocusContainer.getOutBytes(), widgetFocusContainer.getPoints(), (Boolean) ((vad) widgetFocusContainer.moveModeState).getValue(), (Boolean) ((vad) widgetFocusContainer.focusedState).getValue(), composer8, 0);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    ((Composer) composer8).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 14:
                Composer movableComposer = (Composer) obj;
                int movableFlags = ((Integer) obj2).intValue();
                if ((movableFlags & 3) != 2) {
                    z = true;
                }
                if (((Composer) movableComposer).shouldExecute(z, movableFlags & 1)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("androidx.compose.runtime.GapComposer.invokeMovableContentLambda.<anonymous> (GapComposer.kt:2265)");
                    }
                    throw null;
                }
                ((Composer) movableComposer).skipToGroupEnd();
                return Unit.INSTANCE;
            case 15:
                // Delegates to the activity's static C with the bitmap and throwable, and returns
                // its result.
                return GidCaptchaActivity.C((GidCaptchaActivity) this.target, (Bitmap) obj, (Throwable) obj2);
            case 16:
                SwitchFunction2 switchFunction2 = (SwitchFunction2) this.target;
                IndexedScope scope = (IndexedScope) obj;
                // The target is invoked with the scope and the Integer boxed again, and its Number
                // result is read as a long.
                long longValue = ((Number) switchFunction2.invoke(scope, Integer.valueOf(((Integer) obj2).intValue()))).longValue();
                // Negative results are clamped: -5 gives 0L, 0 gives 0L and 7 gives 7L.
                if (longValue >= 0) {
                    return Long.valueOf(longValue);
                }
                return 0L;
            case 17:
                ToolingOverrideHandler toolingOverrideHandler = (ToolingOverrideHandler) this.target;
                Composer composer9 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Here the flags come before the composer, unlike the single-target composable
                // calls above.
                toolingOverrideHandler.Content(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), composer9);
                return Unit.INSTANCE;
            case 18:
                MutexedValueHolder mutexedValueHolder = (MutexedValueHolder) this.target;
                Composer composer10 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                if ((intValue2 & 3) != 2) {
                    z = true;
                }
                if (((Composer) composer10).shouldExecute(z, intValue2 & 1)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.renritec.common.designsystem.gallery.presentation.ui.screens.sample.KubGalleryBaseSampleScreen.Content.<anonymous>.<anonymous> (KubGalleryBaseSampleScreen.kt:93)");
                    }
                    // SampleContent receives the holder, a null second argument and
                    // AppHelpers.primaryHasher.
                    SharedUiKt.SampleContent(mutexedValueHolder, null, AppHelpers.primaryHasher, composer10, 390);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    ((Composer) composer10).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 19:
                Function1 onBack = (Function1) this.target;
                Composer composer12 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                // This test is the opposite of the other gated branches, and true ^ z turns it
                // back, so the rule is the same: skip only when the low two bits equal 2.
                if ((intValue3 & 3) == 2) {
                    z = true;
                }
                if (((Composer) composer12).shouldExecute(true ^ z, intValue3 & 1)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.renritec.common.designsystem.gallery.presentation.ui.screens.main.KubGalleryMainScreen.<anonymous>.<anonymous> (KubGalleryMainScreen.kt:52)");
                    }
                    // The back label is looked up from a string resource through the composer, and
                    // onBack is passed along with it.
                    ErrorLogger3.BackButton(AppUtils4.getStringRes(R.string.kub_gallery_back_text, composer12), onBack, null, composer12, 0);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    ((Composer) composer12).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 20:
                dde dragObserver = (dde) this.target;
                x7a change = (x7a) obj;
                // Only field a of the second argument reaches the observer's e method.
                dragObserver.e(((p59) obj2).a);
                return Unit.INSTANCE;
            case 21:
                ComposeHostView composeHostView = (ComposeHostView) this.target;
                Composer composer13 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Flags first and composer second, as in the tooling override branch.
                composeHostView.Content(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), composer13);
                return Unit.INSTANCE;
            case 22:
                androidx.compose.material3.SheetValue partiallyExpanded = androidx.compose.material3.SheetValue.PartiallyExpanded;
                androidx.compose.material3.SheetValue expanded = androidx.compose.material3.SheetValue.Expanded;
                androidx.compose.material3.SheetState sheetState = (androidx.compose.material3.SheetState) this.target;
                ge6 size = (ge6) obj;
                // height comes from the second argument passed through yt2.g. The low 32 bits of
                // size.a are compared with it below.
                float height = yt2.g(((yt2) obj2).a);
                // LinkedHashMap keeps insertion order: Hidden, then PartiallyExpanded if added,
                // then Expanded if added.
                Map anchorMap = new LinkedHashMap();
                androidx.compose.material3.SheetValue hidden = androidx.compose.material3.SheetValue.Hidden;
                anchorMap.put(hidden, Float.valueOf(height));
                float halfHeight = height / 2.0f;
                // The half-height anchor is added only when the low 32 bits of size exceed half
                // the height and sheetState.a is false. With height 1000 and size 800 it sits at
                // 500.
                if (((int) (size.a & 0xffffffffL)) > halfHeight && !sheetState.a) {
                    anchorMap.put(partiallyExpanded, Float.valueOf(halfHeight));
                }
                int i = (int) (size.a & 0xffffffffL);
                // A zero size adds no Expanded anchor. Otherwise the anchor is height minus size,
                // floored at 0, so 1000 and 800 give 200, while 1000 and 1200 give 0.
                if (i != 0) {
                    anchorMap.put(expanded, Float.valueOf(Math.max(0.0f, height - i)));
                }
                bx7 anchors = new bx7(anchorMap);
                // The new target follows the current sheet value's ordinal. Ordinal 0 gives
                // Hidden. Ordinal 1 gives Expanded if that anchor exists, else Hidden. Ordinal 2
                // gives the first present of PartiallyExpanded, Expanded and Hidden.
                int ordinal = ((androidx.compose.material3.SheetValue) sheetState.d.h.getValue()).ordinal();
                androidx.compose.material3.SheetValue newTarget = expanded;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            // Any ordinal above 2 throws.
                            throw new NoWhenBranchMatchedException();
                        }
                        if (anchorMap.containsKey(partiallyExpanded)) {
                            newTarget = partiallyExpanded;
                        } else if (anchorMap.containsKey(expanded)) {
                            newTarget = expanded;
                        } else {
                            newTarget = hidden;
                        }
                    } else if (!anchorMap.containsKey(expanded)) {
                        newTarget = hidden;
                    }
                } else {
                    newTarget = hidden;
                }
                // Returns the anchors paired with the chosen target.
                result = new Pair(anchors, newTarget);
                return result;
            case 23:
                ChangeObserver changeObserver = (ChangeObserver) this.target;
                Set set = (Set) obj;
                androidx.compose.runtime.snapshots.Snapshot snapshot = (androidx.compose.runtime.snapshots.Snapshot) obj2;
                // Both scans, and the e() call on chunks that follows them, run while holding
                // changeObserver.lock.
                synchronized (changeObserver.lock) {
                    vq8 cache = changeObserver.cache;
                    SetEntryAction entryAction = new SetEntryAction(set, changeObserver, (byte) 19);
                    // ybf.i receives 1 and the entry action before the cache is scanned.
                    ybf.i(1, entryAction);
                    Object[] objArr = cache.b;
                    long[] jArr = cache.a;
                    // The metadata array is walked one long at a time. An array shorter than 2
                    // makes length negative, and the scan is skipped.
                    int length = jArr.length - 2;
                    if (length >= 0) {
                        int i2 = 0;
                        while (true) {
                            long j = jArr[i2];
                            // Scan the packed metadata words; a byte below 0x80 marks an occupied slot.
                            if ((((~j) << 7) & j & (-9187201950435737472L)) != -9187201950435737472L) {
                                // i3 is 8 for every word but the last. At i2 == length, ~0 >>> 31
                                // is 1, so only 7 bytes are read and the loop then breaks.
                                int i3 = 8 - ((~(i2 - length)) >>> 31);
                                for (int i4 = 0; i4 < i3; i4++) {
                                    if ((j & 255) < 128) {
                                        // Byte i4 of word i2 maps to element i2 * 8 + i4; for
                                        // example, word 1, byte 3 is element 11.
                                        entryAction.invoke(objArr[(i2 << 3) + i4]);
                                    }
                                    // Shifting by 8 moves the next slot's metadata byte into the
                                    // low bits.
                                    j >>= 8;
                                }
                                if (i3 != 8) {
                                    break;
                                }
                            }
                            if (i2 == length) {
                                break;
                            }
                            i2++;
                        }
                    }
                    // The second scan repeats the same walk over chunks and calls l(Unit) on each
                    // occupied element.
                    xac pending = changeObserver.chunks;
                    Object[] objArr2 = pending.b;
                    long[] jArr2 = pending.a;
                    int length2 = jArr2.length - 2;
                    if (length2 >= 0) {
                        int i5 = 0;
                        while (true) {
                            long j2 = jArr2[i5];
                            if ((((~j2) << 7) & j2 & (-9187201950435737472L)) != -9187201950435737472L) {
                                int i6 = 8 - ((~(i5 - length2)) >>> 31);
                                for (int i7 = 0; i7 < i6; i7++) {
                                    if ((j2 & 255) < 128) {
                                        ((ioc) objArr2[(i5 << 3) + i7]).l(Unit.INSTANCE);
                                    }
                                    j2 >>= 8;
                                }
                                if (i6 != 8) {
                                    break;
                                }
                            }
                            if (i5 == length2) {
                                break;
                            }
                            i5++;
                        }
                    }
                    changeObserver.chunks.e();
                }
                return Unit.INSTANCE;
            case 24:
                State valueProvider5 = (State) this.target;
                Composer composer14 = (Composer) obj;
                ((Integer) obj2).intValue();
                // This branch passes 7, not 1, to updateChangedFlags.
                TypedNode.PasswordVerificationChecks(valueProvider5, composer14, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
            case 25:
                PasswordFormState passwordFormState = (PasswordFormState) this.target;
                Composer composer15 = (Composer) obj;
                ((Integer) obj2).intValue();
                TypedNode.PasswordForm(passwordFormState, composer15, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 26:
                AuthViewModel2 authViewModel2 = (AuthViewModel2) this.target;
                Composer composer16 = (Composer) obj;
                ((Integer) obj2).intValue();
                TypedNode.PasswordCreatorScreen(authViewModel2, composer16, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 27:
                PasswordStepModel passwordStepModel = (PasswordStepModel) this.target;
                Composer composer17 = (Composer) obj;
                ((Integer) obj2).intValue();
                ComposeHelpers2.PasswordStep(passwordStepModel, composer17, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 28:
                AuthViewModelHolder authViewModelHolder = (AuthViewModelHolder) this.target;
                Composer composer18 = (Composer) obj;
                ((Integer) obj2).intValue();
                ComposeHelpers2.PasswordScreen(authViewModelHolder, composer18, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            // Reached for any kind without its own case above.
            default:
                PlayPauseState playPauseState = (PlayPauseState) this.target;
                Composer composer19 = (Composer) obj;
                ((Integer) obj2).intValue();
                UiHelpers.showPlayPauseIndicator(playPauseState, composer19, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }

    /**
     * The int argument is not stored. Only target and kind are kept, as in the two-argument
     * constructor.
     */
    public DispatchLambda4(Object obj, int i, byte b) {
        this.kind = b;
        this.target = obj;
    }

    public DispatchLambda4(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }
}
