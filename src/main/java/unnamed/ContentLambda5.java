/*
 * Groups twenty-one tagged two-argument callbacks plus a fallback in one class. The constructor
 * stores a captured object and a byte tag, and invoke casts that object and both arguments
 * according to the tag before running the matching body. Most bodies are Compose content or
 * restart blocks that take a Composer and an int of changed flags. Others cover fragment
 * navigation, coroutine launches, a hash-set change check, delimiter searches in text, a focus
 * exit, header copying and call-state notification. The tag must match the types actually passed,
 * or the casts throw ClassCastException.
 */
package unnamed;

import ru.renritec.dranevik.api.StartDestination;
import androidx.lifecycle.compose.LocalLifecycleOwnerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.focus.FocusState;
import androidx.lifecycle.LifecycleOwner;
import androidx.compose.ui.graphics.painter.Painter;
import kotlin.jvm.internal.PropertyReference;
import ru.renritec.app.utils.extensions.TermsRoute;
import androidx.lifecycle.ViewModelStoreOwner;
import android.app.RemoteAction;
import android.os.BaseBundle;
import android.view.View;
import android.view.textclassifier.TextClassification;


import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import com.misavel.prevention.PhoneCallState;
import com.misavel.prevention.mobile.kit.domain.event.callinfo.CallInfoCollector;
import ru.renritec.app.ui.fragment.search.results.ui.TvSearchResultsFragment;
import ru.renritec.app.ui.view.ProjectInfoView;
import ru.renritec.common.universaldialog.core.UniversalDialogFragment;
import ru.renritec.feedbackform.tv.presentation.fragment.ReportSuccessFragment;
import ru.renritec.dranevik.impl.tv.DraneVikRouter;
import ru.renritec.dranevik.impl.tv.RuPassFragmentFullscreen;
import ru.renritec.speechrecognition.tv.internal.RecognitionController;
import ru.renritec.speechrecognition.tv.internal.SpeechRecognitionFragment;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.State;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import kotlin.jvm.functions.Function0;
import io.ktor.http.HeadersBuilder;

/* Two-argument lambda shared by several call sites; classId selects the body. */
public final class ContentLambda5 implements SuspendFunction2 {
    /**
     * Picks the body that invoke runs; values 0 to 20 have their own case, and every other byte,
     * negative ones included, falls to the call-state fallback.
     */
    public final byte classId;
    /**
     * Object the chosen body casts and works on; its expected type depends on classId, for example
     * a char array for 11 and a list of strings for 12.
     */
    public final Object captured;

    /**
     * Only stores the object and tag; nothing is checked until invoke performs its casts.
     */
    public ContentLambda5(Object obj, byte b) {
        this.classId = b;
        this.captured = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0: {
                PaymentAdvantageUi paymentAdvantageUi = (PaymentAdvantageUi) this.captured;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Restart block: the int argument is only null-checked, the changed flags are
                // rebuilt from 1 through updateChangedFlags, and the advantage item composable is
                // called again with the captured model.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                ProductInfoPanelWidgetKt.advantageItem(paymentAdvantageUi, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                SafeModeHost safeModeHost = (SafeModeHost) this.captured;
                ((Boolean) obj).getClass();
                String str = (String) obj2;
                SafeModeHostImpl safeModeHostImpl = (SafeModeHostImpl) safeModeHost;
                // Both arguments are only null-checked. The steps run in order: drop the top
                // fragment, pop the back stack up to and including the entry named
                // SafeModeQrGidFragment, then open the profile on the trimmed stack.
                safeModeHostImpl.popTopFragment();
                androidx.fragment.app.FragmentManager activeFragmentManager = safeModeHostImpl.getActiveFragmentManager();
                // With no active fragment manager the pop is skipped, but the profile still opens.
                if (activeFragmentManager != null) {
                    activeFragmentManager.popBackStack("SafeModeQrGidFragment", androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
                safeModeHostImpl.openProfile();
                return Unit.INSTANCE;
            }
            case 2: {
                ProjectInfoView projectInfoView = (ProjectInfoView) this.captured;
                ((Boolean) obj).getClass();
                String str = (String) obj2;
                PropertyReference[] delegatedProperties = ProjectInfoView.delegatedProperties;
                // Starts a ProjectInfoUpdateBlock coroutine with the view as its scope; the
                // Boolean and String arguments are only null-checked.
                CoroutineLauncher.launch(projectInfoView, null, null, new ProjectInfoUpdateBlock(projectInfoView, null), 3);
                return Unit.INSTANCE;
            }
            case 3: {
                MarkerType markerType = (MarkerType) this.captured;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Same restart pattern as case 0, re-calling the QR screen route with the captured
                // marker type.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                ComposeUiHelpers.QrScreenRoute(markerType, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 4: {
                ReportSuccessFragment reportSuccessFragment = (ReportSuccessFragment) this.captured;
                Composer composer = (Composer) obj;
                // The int carries Compose changed bits. A value of 2 (low bits equal 2, bit 0
                // clear) lets the composer choose to skip and reuse its last output via
                // skipToGroupEnd, while 3 always runs the body.
                int intValue = (Integer) obj2;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.renritec.feedbackform.tv.presentation.fragment.ReportSuccessFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (ReportSuccessFragment.kt:35)");
                    }
                    // The callback is rebuilt only when the fragment instance changed or the slot
                    // is still empty, so recompositions keep passing the same callback object.
                    boolean changed = composerImpl.changed(reportSuccessFragment);
                    Object remembered = composerImpl.rememberedValue();
                    if (changed || remembered == Composer.Companion.getEmpty()) {
                        remembered = new DispatchLambda3(reportSuccessFragment, (byte) 22);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    ViewUtils.showReportSuccess(0, composerImpl, (NoArgAction) remembered, null);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                RuPassFragmentFullscreen ruPassFragmentFullscreen = (RuPassFragmentFullscreen) this.captured;
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                // The empty-slot marker is read once and reused by all four remember checks below.
                Object constantSlot = Composer.Companion.getEmpty();
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.renritec.dranevik.impl.tv.RuPassFragmentFullscreen.onCreateView.<anonymous>.<anonymous>.<anonymous> (RuPassFragmentFullscreen.kt:29)");
                    }
                    // The remembered nav controller drives the navigation callback, the back
                    // handler, the nav host and the close handler below.
                    ActivityNavigationHolder navController = ComposeHelpers.rememberNavController(new BackStackNavigator[0], composerImpl);
                    LifecycleOwner lifecycleOwner = (LifecycleOwner) composerImpl.consume(LocalLifecycleOwnerKt.getLocalLifecycleOwner());
                    ViewModelStoreOwner viewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerImpl, 0);
                    // Without a ViewModelStoreOwner no router can be built, so the body stops with
                    // the "Required value was null." message and skips all later steps.
                    if (viewModelStoreOwner == null) {
                        MultiAdapter.throwIllegalStateMessage("Required value was null.");
                        return null;
                    }
                    AuthRouter authRouter = new StoreProvider(viewModelStoreOwner).build();
                    boolean changed = composerImpl.changed(navController);
                    Object remembered = composerImpl.rememberedValue();
                    if (changed || remembered == constantSlot) {
                        // Keyed on navController alone, so a new controller gets a fresh
                        // navigation callback.
                        remembered = new NavigationCallback(navController, (byte) 0);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    OneArgFunction onNavigate = (OneArgFunction) remembered;
                    authRouter.getClass();
                    lifecycleOwner.getClass();
                    onNavigate.getClass();
                    // Observe the router's navigation commands for the lifetime of the owner
                    NavigationCommands commands = authRouter.commands;
                    ObservableData source = (ObservableData) commands.source;
                    // ObserverAdapter wraps the command lambda into the observer that
                    // source.observe expects, bound to the current lifecycleOwner.
                    NavigationCommandLambda commandLambda = new NavigationCommandLambda(onNavigate, commands, (byte) 11);
                    source.observe(lifecycleOwner, new ObserverAdapter(commandLambda));
                    DraneVikRouter draneVikRouter = (DraneVikRouter) authRouter;
                    // Uses | rather than || so both changed() calls run on every pass, each
                    // checking its own stored slot value.
                    boolean changed2 = composerImpl.changed(ruPassFragmentFullscreen) | composerImpl.changed(navController);
                    Object remembered2 = composerImpl.rememberedValue();
                    if (changed2 || remembered2 == constantSlot) {
                        remembered2 = new DispatchTask3(ruPassFragmentFullscreen, navController, (byte) 10);
                        composerImpl.updateRememberedValue(remembered2);
                    }
                    // Back presses go to the remembered DispatchTask3 built from the fragment and
                    // the controller.
                    ComposeUtils.BackHandlerEffect(false, (NoArgAction) remembered2, composerImpl, 0, 1);
                    StartDestination startDestination = ruPassFragmentFullscreen.getStartDestination();
                    // Gives true only when the argument bundle exists and holds true under
                    // is_from_buy_subscription; a missing bundle gives false, not null.
                    BaseBundle arguments = ruPassFragmentFullscreen.g;
                    boolean fromBuySubscription = Objects2.areEqual(arguments != null ? Boolean.valueOf(arguments.getBoolean("is_from_buy_subscription"))
                            : null, Boolean.TRUE);
                    BaseBundle arguments2 = ruPassFragmentFullscreen.g;
                    // With no bundle, the source title and analytics value stay null and are
                    // passed to getRouteForDestination as they are, along with the start
                    // destination.
                    String sourceTitle = arguments2 != null ? arguments2.getString("source_title_arg") : null;
                    BaseBundle arguments3 = ruPassFragmentFullscreen.g;
                    String routeForDestination = RenritecUtils.getRouteForDestination(startDestination, sourceTitle, arguments3 != null ? arguments3.getString("source_analytics_arg") : null, fromBuySubscription);
                    Transition transitionEnter = NavTransitions.ENTER;
                    Transition transitionExit = NavTransitions.EXIT;
                    Transition transitionPopEnter = NavTransitions.POP_ENTER;
                    Transition transitionPopExit = NavTransitions.POP_EXIT;
                    // The graph builder is keyed on router and fragment, so a change to either one
                    // rebuilds it.
                    boolean changed3 = composerImpl.changed(draneVikRouter) | composerImpl.changed(ruPassFragmentFullscreen);
                    Object remembered3 = composerImpl.rememberedValue();
                    if (changed3 || remembered3 == constantSlot) {
                        remembered3 = new ContinuationLambda(draneVikRouter, ruPassFragmentFullscreen, (byte) 5);
                        composerImpl.updateRememberedValue(remembered3);
                    }
                    NavHostHelpers.NavHostWithArgs(navController, routeForDestination, null, null, transitionEnter, transitionExit, transitionPopEnter, transitionPopExit, (OneArgFunction) remembered3, composerImpl, 115015680, 540);
                    boolean changed4 = composerImpl.changed(navController) | composerImpl.changed(ruPassFragmentFullscreen);
                    Object remembered4 = composerImpl.rememberedValue();
                    if (changed4 || remembered4 == constantSlot) {
                        // Rebuilt when the controller or the fragment changes, like the other
                        // remembered values here.
                        remembered4 = new FullscreenCloseNavigator(navController, ruPassFragmentFullscreen, null);
                        composerImpl.updateRememberedValue(remembered4);
                    }
                    Headers.EmptyHeaders(composerImpl, (SuspendFunction2) remembered4, Unit.INSTANCE);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 6: {
                PaymentPlayerBottomAction paymentPlayerBottomAction = (PaymentPlayerBottomAction) this.captured;
                // Both floats go to a PointerPositionUpdater coroutine launched in the action's
                // scope; unlike the Composer cases this one returns Boolean.TRUE.
                float firstValue = (Float) obj;
                float secondValue = (Float) obj2;
                CoroutineLauncher.launch(paymentPlayerBottomAction.getScope(), null, null, new PointerPositionUpdater(paymentPlayerBottomAction, firstValue, secondValue, null), 3);
                return Boolean.TRUE;
            }
            case 7: {
                FloatRef2 floatRef2 = (FloatRef2) this.captured;
                DownloadItem downloadItem = (DownloadItem) obj;
                PackedOffset packedOffset = (PackedOffset) obj2;
                // begin() runs on the download item before the packed offset value is copied into
                // the shared holder's element.
                downloadItem.begin();
                floatRef2.element = packedOffset.packedValue;
                return Unit.INSTANCE;
            }
            case 8: {
                SignUpRoute signUpRoute = (SignUpRoute) this.captured;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Same restart pattern as case 0, re-calling the sign-up route with the captured
                // route object.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                AppUtils4.SignUpScreenRoute(signUpRoute, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 9: {
                SingleSubscriptionFlowManager singleSubscriptionFlowManager = (SingleSubscriptionFlowManager) this.captured;
                Set set = (Set) obj;
                Painter painter = (Painter) obj2;
                // pending and found stay null unless a match is seen, and completeResume is called
                // only after the synchronized block ends, so it never runs while lock is held.
                PendingResume pending = null;
                Object found = null;
                // The lock covers the reads of subscription, promptBitmap and chunks together.
                synchronized (singleSubscriptionFlowManager.lock) {
                    ChunkBitmap chunkBitmap = singleSubscriptionFlowManager.subscription;
                    if (chunkBitmap == null) {
                        // With no subscription, the check uses CollectionUtils.containsAll over
                        // the changed set and promptBitmap instead of the slot scan.
                        if (CollectionUtils.containsAll((Iterable) set, singleSubscriptionFlowManager.promptBitmap)) {
                            pending = singleSubscriptionFlowManager.chunks;
                            found = pending;
                        }
                    } else {
                        // Scan the occupied slots of the hash set for any changed element
                        Object[] objArr = chunkBitmap.slots;
                        long[] jArr = chunkBitmap.control;
                        // length is the index of the last control word scanned; with fewer than
                        // two words it is negative and nothing is scanned.
                        int length = jArr.length - 2;
                        if (length >= 0) {
                            int i = 0;
                            scan:
                            while (true) {
                                long j = jArr[i];
                                // Words whose control bytes mark no occupied slot fail this mask
                                // test and are skipped whole.
                                if ((((~j) << 7) & j & (-9187201950435737472L)) != -9187201950435737472L) {
                                    // i2 is 8 for every word before the last and 7 for the last.
                                    // For example, with length 1: at i = 0 the shift gives 0, so
                                    // 8; at i = 1, ~0 >>> 31 is 1, so 8 - 1 = 7.
                                    int i2 = 8 - ((~(i - length)) >>> 31);
                                    for (int i3 = 0; i3 < i2; i3++) {
                                        // A low byte under 128 marks an occupied slot, and its
                                        // element sits at index i * 8 + i3; word 1, byte 2 maps to
                                        // slot 10.
                                        if ((255L & j) < 128L && set.contains(objArr[(i << 3) + i3])) {
                                            pending = singleSubscriptionFlowManager.chunks;
                                            found = pending;
                                            break scan;
                                        }
                                        // Shifting brings the next slot's control byte into the
                                        // low eight bits.
                                        j >>= 8;
                                    }
                                    // Only the last word scans fewer than 8 bytes, so the scan
                                    // ends after it.
                                    if (i2 != 8) {
                                        break;
                                    }
                                }
                                if (i == length) {
                                    break;
                                }
                                i++;
                            }
                        }
                    }
                }
                // found is assigned together with pending, so this check also skips a null chunks.
                if (found != null) {
                    pending.completeResume(Unit.INSTANCE);
                }
                return Unit.INSTANCE;
            }
            case 10: {
                SpeechRecognitionFragment speechRecognitionFragment = (SpeechRecognitionFragment) this.captured;
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.renritec.speechrecognition.tv.internal.SpeechRecognitionFragment.content.<anonymous> (SpeechRecognitionFragment.kt:31)");
                    }
                    // Emits a full-size layout node with a centered box measure policy and draws
                    // the speech button inside it.
                    Modifier fillElement = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
                    androidx.compose.ui.layout.MeasurePolicy boxMeasurePolicy = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.Companion.getCenter(), false);
                    // The key hash, composition locals and materialized modifier read here are all
                    // applied to the node between startNode and endNode.
                    int keyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
                    CompositionLocalMap compositionLocalMap = composerImpl.getCurrentCompositionLocalMap();
                    Modifier modifierMaterialize = ComposedModifierKt.materializeModifier(composerImpl, fillElement);
                    ComposeNodeHolder.COMPANION.getClass();
                    Function0 staticLocalDefault = ComposeUiNode.Companion.getConstructor();
                    composerImpl.startNode();
                    // A node is created only while inserting; later passes reuse the existing node
                    // and only update its properties.
                    if (composerImpl.getInserting()) {
                        composerImpl.createNode(staticLocalDefault);
                    } else {
                        composerImpl.useNode();
                    }
                    AnimationSpecs2.set(composerImpl, ComposeUiNode.Companion.getSetMeasurePolicy(), boxMeasurePolicy);
                    AnimationSpecs2.set(composerImpl, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), compositionLocalMap);
                    kotlin.jvm.functions.Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // The key hash is written when inserting or when it differs from the
                    // remembered value, so an unchanged hash is not written again.
                    if (composerImpl.getInserting() || !Objects2.areEqual(composerImpl.rememberedValue(), Integer.valueOf(keyHash))) {
                        AnimationSpecs2.setCompositeHash(composerImpl, keyHash, setCompositeKeyHash);
                    }
                    AnimationSpecs2.set(composerImpl, ComposeUiNode.Companion.getSetModifier(), modifierMaterialize);
                    RecognitionController recognitionController = (RecognitionController) speechRecognitionFragment.recognitionController.getValue();
                    boolean changed = composerImpl.changed(speechRecognitionFragment);
                    Object remembered = composerImpl.rememberedValue();
                    if (changed || remembered == Composer.Companion.getEmpty()) {
                        // The recognition action is rebuilt only when the fragment changed or the
                        // slot is empty.
                        remembered = new RecognitionAction(speechRecognitionFragment, (byte) 1);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    SpeechRecognitionComponentsKt.drawSpeechRecognitionButton(null, recognitionController, null, false, false, 0.0f, (NoArgAction) remembered, composerImpl, 0, 61);
                    // Closes the node opened by startNode, so the button drawn above becomes its
                    // child.
                    composerImpl.endNode();
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 11: {
                char[] chars = (char[]) this.captured;
                CharSequence charSequence = (CharSequence) obj;
                int startIndex = (Integer) obj2;
                charSequence.getClass();
                // Finds the first position at or after startIndex that holds any captured char,
                // case-sensitively. A hit gives (index, 1): for example, chars ',' and ';' in
                // "a;b" from 0 give (1, 1). No hit gives null.
                int index = kotlin.text.StringsKt.indexOfAny(charSequence, chars, startIndex, false);
                return index < 0 ? null : new EventParam(Integer.valueOf(index), Integer.valueOf(1));
            }
            case 12: {
                List list = (List) this.captured;
                CharSequence charSequence = (CharSequence) obj;
                int startIndex = (Integer) obj2;
                charSequence.getClass();
                Collection collection = (Collection) list;
                EventParam match;
                search:
                {
                    // A single delimiter uses the direct indexOf path, and its pair holds the
                    // delimiter string itself.
                    if (collection.size() == 1) {
                        String single = (String) kotlin.collections.CollectionsKt.first((Iterable) collection);
                        int index = StringUtils.indexOf(charSequence, single, startIndex, false, 4);
                        if (index >= 0) {
                            match = new EventParam(Integer.valueOf(index), single);
                        } else {
                            match = null;
                        }
                    } else {
                        // With several delimiters, a negative startIndex is clamped to 0 and every
                        // position up to and including length is tried; at each position the first
                        // delimiter in list order that matches wins.
                        kotlin.ranges.IntRange range = new kotlin.ranges.IntRange(startIndex = startIndex < 0 ? 0 : startIndex, charSequence.length());
                        int step = range.getStep();
                        int last = range.getLast();
                        // Strings use String.regionMatches directly; other char sequences use the
                        // Kotlin case-sensitive regionMatches with the same search order.
                        if (charSequence instanceof String) {
                            if (step > 0 && startIndex <= last || step < 0 && last <= startIndex) {
                                while (true) {
                                    Iterator iterator = ((Iterable) collection).iterator();
                                    Object candidate;
                                    String s;
                                    // Stops at the first delimiter that matches at startIndex, or
                                    // leaves candidate null once the list runs out.
                                    do {
                                        if (!iterator.hasNext()) {
                                            candidate = null;
                                            break;
                                        }
                                        candidate = iterator.next();
                                        s = (String) candidate;
                                    } while (!s.regionMatches(0, (String) charSequence, startIndex, s.length()));
                                    String matched = (String) candidate;
                                    if (matched != null) {
                                        match = new EventParam(Integer.valueOf(startIndex), matched);
                                        break search;
                                    }
                                    // After the last position is tried without a match, the loop
                                    // exits and match becomes null.
                                    if (startIndex == last) {
                                        break;
                                    }
                                    startIndex += step;
                                }
                                match = null;
                            } else {
                                match = null;
                            }
                        } else if (step > 0 && startIndex <= last || step < 0 && last <= startIndex) {
                            while (true) {
                                Iterator iterator = ((Iterable) collection).iterator();
                                Object candidate;
                                String s;
                                do {
                                    if (!iterator.hasNext()) {
                                        candidate = null;
                                        break;
                                    }
                                    candidate = iterator.next();
                                    s = (String) candidate;
                                } while (!kotlin.text.StringsKt.regionMatches(s, 0, charSequence, startIndex, s.length(), false));
                                String matched = (String) candidate;
                                if (matched != null) {
                                    match = new EventParam(Integer.valueOf(startIndex), matched);
                                    break search;
                                }
                                if (startIndex == last) {
                                    break;
                                }
                                startIndex += step;
                            }
                            match = null;
                        } else {
                            match = null;
                        }
                    }
                }
                // The returned pair replaces the matched string with its length. For example,
                // delimiters ["ab", "a"] in "xab" from 0 match "ab" at 1 and give (1, 2). An empty
                // list never matches and gives null.
                if (match == null) {
                    return null;
                }
                Object first = match.getFirst();
                return new EventParam(first, Integer.valueOf(((String) match.getSecond()).length()));
            }
            case 13: {
                TermsRoute termsRoute = (TermsRoute) this.captured;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                // Same restart pattern as case 0, re-calling the terms route with the captured
                // route object.
                TvUiUtils.termsScreenRoute(termsRoute, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 14: {
                ViewModelRef viewModelRef = (ViewModelRef) this.captured;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                // Same restart pattern as case 0, re-calling the terms screen with the captured
                // view-model reference.
                TvUiUtils.termsScreen(viewModelRef, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 15: {
                TextClassification textClassification = (TextClassification) this.captured;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // The replace group opened here is closed by endReplaceGroup before the label is
                // returned, which keeps the composer's groups balanced.
                composerImpl.startReplaceGroup(950061013);
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventStart("androidx.compose.foundation.text.contextmenu.internal.TextContextMenuHelperApi28.textClassificationItem.<anonymous> (DefaultTextContextMenuDropdownProvider.android.kt:246)");
                }
                // String.valueOf turns a null label into the text "null" instead of throwing.
                String label = String.valueOf(textClassification.getLabel());
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
                composerImpl.endReplaceGroup();
                return label;
            }
            case 16: {
                RemoteAction remoteAction = (RemoteAction) this.captured;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                ComposerImpl composerImpl = (ComposerImpl) composer;
                composerImpl.startReplaceGroup(-1376593684);
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventStart("androidx.compose.foundation.text.contextmenu.internal.TextContextMenuHelperApi28.textClassificationItem.<anonymous> (DefaultTextContextMenuDropdownProvider.android.kt:254)");
                }
                // Same group-wrapped pattern as case 15, returning the remote action's title as a
                // string.
                String title = remoteAction.getTitle().toString();
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
                composerImpl.endReplaceGroup();
                return title;
            }
            case 17: {
                CompositionContent compositionContent = (CompositionContent) this.captured;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                // render takes the flags first and the composer second, the reverse order of the
                // other restart cases.
                compositionContent.render(changedFlags, composer);
                return Unit.INSTANCE;
            }
            case 18: {
                TvSearchResultsFragment tvSearchResultsFragment = (TvSearchResultsFragment) this.captured;
                View view = (View) obj;
                int direction = (Integer) obj2;
                TvSearchResultsFragmentCompanion companion = TvSearchResultsFragment.Companion;
                // 33 is View.FOCUS_UP: focus left the list upwards with no next view
                if (direction == 33 && view == null) {
                    tvSearchResultsFragment.getViewModel().onFocusUpExit();
                }
                // Any other direction, or a non-null next view, leaves the view model untouched.
                return Unit.INSTANCE;
            }
            case 19: {
                HeadersBuilder headersBuilder = (HeadersBuilder) this.captured;
                String name = (String) obj;
                List values = (List) obj2;
                // The header name and its value list must both be non-null; all values are then
                // appended under that name in the captured builder.
                name.getClass();
                values.getClass();
                headersBuilder.builder.appendAll((Iterable) values, name);
                return Unit.INSTANCE;
            }
            case 20: {
                UniversalDialogFragment universalDialogFragment = (UniversalDialogFragment) this.captured;
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.renritec.common.universaldialog.core.UniversalDialogFragment.onCreateView.<anonymous>.<anonymous> (UniversalDialogFragment.kt:100)");
                    }
                    // Each pass collects three state sources. The sheet value selects the resolved
                    // spec, and the other two go to the content lambda, which is remembered under
                    // a fixed key.
                    State sheetState = CharsetUtil.collectState(universalDialogFragment.sheetState, composerImpl);
                    FocusState lifecycleState = CharsetUtil.collectState(universalDialogFragment.lifecycleState, composerImpl);
                    FocusState cancelableState = CharsetUtil.collectState(universalDialogFragment.cancelableState, composerImpl);
                    EnumSerializers.show(DefaultSpringHolder.DEFAULT_SPEC.resolve((UiState) sheetState.getValue()),
                            ComposableLambdaKt.rememberComposableLambda(581147503, true, new ComposableLambda2(universalDialogFragment, lifecycleState, cancelableState, (byte) 5), composerImpl, 54), composerImpl, 56);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default:
                // Any classId outside 0 to 20 passes the call state and string to the collector's
                // static notifier and returns its result.
                return CallInfoCollector.notifyStateStatic((CallInfoCollector) this.captured,
                        (PhoneCallState) obj, (String) obj2);
        }
    }

    /**
     * Behaves like the two-argument constructor; the int argument is not stored.
     */
    public ContentLambda5(Object obj, int i, byte b) {
        this.classId = b;
        this.captured = obj;
    }
}
