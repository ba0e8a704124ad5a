/*
 * Implements many small two-argument callbacks in one class. Each instance captures two objects
 * and a kind byte, and invoke casts the captured objects and both call arguments to the types that
 * kind expects, then runs the matching branch. Most branches are Compose bodies: some rerun a
 * composable with fixed changed flags, others check the composer's skip state, trace and render.
 * The remaining branches handle navigation results, promocode and auth flows, panel state updates,
 * text context menu building, and image or intent callbacks. Nearly every branch returns Unit; the
 * measuring branch returns the measure policy's result, and one composition branch can return
 * null.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import ru.renritec.app.R;

import ru.renritec.app.ui.Router;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import kotlin.Unit;
import android.app.RemoteAction;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.textclassifier.TextClassification;
import android.widget.ImageView;

import androidx.compose.ui.platform.ComposeView;

import java.util.Collection;
import java.util.List;

import ru.ralveto.sdk.GidSdk;
import ru.ralveto.sdk.log.GidLogger;
import ru.ralveto.sdk.objects.AnchorApp;
import ru.renritec.app.MainActivity;
import ru.renritec.feedbackform.tv.presentation.fragment.ReportFormFragment;
import ru.renritec.feedbackform.tv.presentation.fragment.ReportSuccessFragment;
import ru.renritec.dranevik.impl.tv.DraneVikRouter;
import ru.renritec.dranevik.impl.tv.RuPassFragmentInjected;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.State;
import ru.renritec.dranevik.navigation.router.RouterProvider;
import ru.renritec.dranevik.navigation.router.BaseRouter;
import androidx.compose.ui.focus.FocusRequesterModifierKt;
import androidx.compose.runtime.EffectsKt;
import androidx.lifecycle.LifecycleKt;
import kotlin.jvm.functions.Function3;
import androidx.lifecycle.LifecycleOwner;
import androidx.media3.common.Timeline;
import androidx.compose.foundation.contextmenu.ContextMenuScope;
import kotlin.jvm.internal.PropertyReference;
import androidx.navigation.NavHostController;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.reflect.jvm.internal.impl.storage.SimpleLock;
import androidx.lifecycle.compose.LocalLifecycleOwnerKt;

/**
 * Two-argument lambda holding two captured values; {@code kind} selects which body runs.
 */
public final class ComposableLambda implements SuspendFunction2 {
    /**
     * Chooses the branch of invoke: values 0 to 26 have their own case and any other value falls
     * to the default branch. It also fixes which concrete types first and second must hold, since
     * every branch casts them unchecked and a mismatch fails with ClassCastException.
     */
    public final byte kind;
    /**
     * First captured value, typed per kind; for example a LifecycleOwner for kind 2, a
     * MainActivity for kinds 3 and 4, and a Modifier for kinds 11, 14, 18 and 19.
     */
    public final Object first;
    /**
     * Second captured value, paired with first per kind; for kind 12 it is the promocode string,
     * and for kind 26 the fragment whose resources build the logo drawable.
     */
    public final Object second;

    /**
     * The caller must pass kind together with objects of exactly the types that branch casts to,
     * because nothing is checked here.
     */
    public ComposableLambda(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Loads what branches share before dispatching: Unit as the usual result, the composer's empty
     * sentinel for remember checks, and a null result that only kinds 13 and 21 overwrite. The
     * call arguments are a Composer plus an Integer of changed flags for the composable branches,
     * and other pairs such as (Boolean, String), (Bitmap, Throwable) or (Integer, Boolean)
     * elsewhere.
     */
    @Override
    public final Object invoke(Object firstArg, Object secondArg) {
        byte kind = this.kind;
        // Value that rememberedValue returns when nothing has been stored in the current slot yet;
        // kinds 9 and 13 compare against it so their callbacks are built on first composition.
        Object empty = Composer.Companion.getEmpty();
        Object result = null;
        // Loop counter for the classification actions in kind 21.
        int index = 0;
        Unit unit = Unit.INSTANCE;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0: {
                LazyItemContent itemContent = (LazyItemContent) first;
                LazyMeasurePolicy measurePolicy = (LazyMeasurePolicy) second;
                ItemLoader3 itemLoader = (ItemLoader3) firstArg;
                PackedConstraints constraints = (PackedConstraints) secondArg;
                // Wraps the captured item content and the loader passed in into a scope, then
                // hands the raw packed constraint value to the measure policy; this is the only
                // branch whose result is neither Unit nor null.
                return measurePolicy.measure(new LazyMeasureScope(itemContent, itemLoader), constraints.value);
            }
            case 1: {
                ComposableLambdaImpl content = (ComposableLambdaImpl) first;
                LazySaveableHolder holder = (LazySaveableHolder) second;
                Composer composer = (Composer) firstArg;
                int intValue = ((Integer) secondArg).intValue();
                // The low two bits of the changed flags equal to 2 mean the caller reported no
                // parameter change. For example, 2 gives changed=false and flags=0, while 3 gives
                // changed=true and flags=1, and shouldExecute uses both to decide whether the body
                // runs.
                boolean changed = (intValue & 3) != 2;
                int flags = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // When shouldExecute returns false the body is skipped, and skipToGroupEnd moves
                // the composer past this group so its slot structure stays aligned; kinds 9, 10,
                // 13, 15, 16 and 17 use the same test.
                if (composerImpl.shouldExecute(changed, flags)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("androidx.compose.foundation.lazy.layout.LazySaveableStateHolderProvider.<anonymous> (LazySaveableStateHolder.kt:49)");
                    }
                    // Invokes the captured content with the holder and zero changed flags, so the
                    // callee gets no stability information from this caller.
                    content.invoke(holder, composerImpl, 0);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                LifecycleOwner lifecycleOwner = (LifecycleOwner) first;
                OneArgFunction oneArgFunction = (OneArgFunction) second;
                Composer composer = (Composer) firstArg;
                ((Integer) secondArg).getClass();
                // The Integer argument is only null-checked; the changed flags come from the
                // constant passed through updateChangedFlags, as in every rerun branch below.
                PlayerUtilsKt.lifecycleResumeEffect(lifecycleOwner, oneArgFunction, composer, RecomposeScopeImplKt.updateChangedFlags(391));
                return unit;
            }
            case 3: {
                MainActivity mainActivity = (MainActivity) first;
                SuspendFunction2 callback = (SuspendFunction2) second;
                Boolean success = (Boolean) firstArg;
                // getClass makes a null success throw NullPointerException before any navigation
                // happens.
                success.getClass();
                String value = (String) secondArg;
                PropertyReference[] properties = MainActivity.delegatedProperties;
                Router navigator = mainActivity.navigator();
                androidx.fragment.app.FragmentManager fragmentManager = navigator.fragmentManager();
                if (fragmentManager != null) {
                    // POP_BACK_STACK_INCLUSIVE removes the named entry itself along with every
                    // entry above it; without a FragmentManager the pop is skipped, but pending
                    // work is still committed.
                    fragmentManager.popBackStack("SafeModeQrGidFragment", androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
                navigator.commitPending();
                // The callback runs only after the pop and commit. Focus then returns to the
                // player's current fragment view, and a null controller, fragment or view skips
                // the focus request.
                callback.invoke(success, value);
                TvPlayerController tvPlayerController = mainActivity.navigator().playerController;
                if (tvPlayerController != null) {
                    androidx.fragment.app.Fragment fragment = tvPlayerController.currentFragment();
                    if (fragment != null) {
                        View view = fragment.getView();
                        if (view != null) {
                            view.requestFocus();
                        }
                    }
                }
                return unit;
            }
            case 4: {
                MainActivity mainActivity = (MainActivity) first;
                Router navigator = (Router) second;
                ((Boolean) firstArg).getClass();
                String value = (String) secondArg;
                PropertyReference[] properties = MainActivity.delegatedProperties;
                // The Boolean is only null-checked and the String is read but unused.
                // ProfileTabOpener runs in the activity lifecycle's coroutine scope, so it is
                // cancelled when that lifecycle is destroyed.
                CoroutineLauncher.launch(LifecycleKt.getCoroutineScope(mainActivity.getLifecycle()), null, null, new ProfileTabOpener(mainActivity, navigator, null), 3);
                return unit;
            }
            case 5: {
                ScopedState scopedState = (ScopedState) first;
                ComposableLambdaImpl cacheStrategy = (ComposableLambdaImpl) second;
                Composer composer = (Composer) firstArg;
                ((Integer) secondArg).getClass();
                // Reruns scoped with the same captured state and cache strategy.
                ComposeUtils3.scoped(scopedState, cacheStrategy, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            }
            case 6: {
                SettingsController settingsController = (SettingsController) first;
                StateHolder4 stateHolder4 = (StateHolder4) second;
                Composer composer = (Composer) firstArg;
                ((Integer) secondArg).getClass();
                // Reruns settings with the same captured controller and state holder.
                UiHelpers.settings(settingsController, stateHolder4, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            }
            case 7: {
                TokenStorage tokenStorage = (TokenStorage) first;
                PlayerState playerState = (PlayerState) second;
                Composer composer = (Composer) firstArg;
                ((Integer) secondArg).getClass();
                // Reruns the storage's content with the captured player state.
                tokenStorage.content(playerState, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            }
            case 8: {
                FocusRequester focusRequester = (FocusRequester) first;
                MenuState menuState = (MenuState) second;
                Composer composer = (Composer) firstArg;
                ((Integer) secondArg).getClass();
                // Reruns focusable with the captured requester and menu state.
                UiHelpers6.focusable(focusRequester, menuState, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            }
            case 9: {
                ReportFormFragment reportFormFragment = (ReportFormFragment) first;
                FocusRequester focusRequester = (FocusRequester) second;
                Composer composer = (Composer) firstArg;
                int intValue = ((Integer) secondArg).intValue();
                boolean changed = (intValue & 3) != 2;
                int flags = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(changed, flags)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.renritec.feedbackform.tv.presentation.fragment.ReportFormFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (ReportFormFragment.kt:58)");
                    }
                    // Reads the view state on every execution, so each pass renders the latest
                    // value in the fragment's state holder.
                    ReportFormViewState reportFormViewState = (ReportFormViewState) reportFormFragment.stateHolder.getValue();
                    boolean fragmentChanged = composerImpl.changed(reportFormFragment);
                    Object onAction = composerImpl.rememberedValue();
                    // The action callback is rebuilt only when the fragment instance changed or
                    // the slot is still empty; otherwise the remembered instance is reused, so
                    // renderForm gets a stable callback.
                    if (fragmentChanged || onAction == empty) {
                        onAction = new TaggedInvoker2(reportFormFragment, (byte) 8);
                        composerImpl.updateRememberedValue(onAction);
                    }
                    reportFormFragment.renderForm(focusRequester, reportFormViewState, (OneArgFunction) onAction, composerImpl, 0);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 10: {
                ComposeView composeView = (ComposeView) first;
                ReportSuccessFragment reportSuccessFragment = (ReportSuccessFragment) second;
                Composer composer = (Composer) firstArg;
                int intValue = ((Integer) secondArg).intValue();
                boolean changed = (intValue & 3) != 2;
                int flags = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(changed, flags)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.renritec.feedbackform.tv.presentation.fragment.ReportSuccessFragment.onCreateView.<anonymous>.<anonymous> (ReportSuccessFragment.kt:33)");
                    }
                    // Applies the default composition strategy to the captured view before
                    // rendering the themed content.
                    composeView.setViewCompositionStrategy(CompositionStrategies.DEFAULT);
                    // The themed content is a remembered composable lambda around the success
                    // fragment's content, so recompositions reuse the same lambda object; the
                    // numeric arguments are passed through as given.
                    AndroidUtils.appTheme(null, null, null, null, null, ComposableLambdaKt.rememberComposableLambda(811954209, true, new ContentLambda5(reportSuccessFragment, (byte) 4), composerImpl, 54), composerImpl, 196608, 31);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 11: {
                Modifier combinable = (Modifier) first;
                NoArgAction noArgAction = (NoArgAction) second;
                Composer composer = (Composer) firstArg;
                ((Integer) secondArg).getClass();
                // Argument order differs here: the flags come first and the modifier last.
                ViewUtils.content(RecomposeScopeImplKt.updateChangedFlags(1), composer, noArgAction, combinable);
                return unit;
            }
            case 12: {
                Router navigator = (Router) first;
                String promocode = (String) second;
                ((Boolean) firstArg).getClass();
                String value = (String) secondArg;
                androidx.fragment.app.Fragment current = navigator.currentFragment();
                // When the current fragment's tag is PROFILE_TAB, that tab is selected again
                // before the promocode screen opens; a null fragment or tag compares unequal and
                // skips this step.
                if (Objects2.areEqual(current != null ? current.getTag() : null, "PROFILE_TAB")) {
                    navigator.selectTab("PROFILE_TAB", true, false, "", false);
                }
                AuthorizedUser user = ((ru.renritec.rutubecore.manager.auth.AuthManagerImpl) navigator.authManager).currentUser();
                // An authorized user gets the promocode fragment directly with auto submit.
                // Otherwise the flow goes through runAuthorized with the promocode request when
                // the navigator has an activity, and nothing happens when it has none.
                if (user != null && user.isAuthorized()) {
                    navigator.showFragment(AppUtils4.newPromocodeFragment(promocode, SubmitMode.AUTO_SUBMIT), "PromocodeFragment");
                } else {
                    MainActivity mainActivity = navigator.activity;
                    if (mainActivity != null) {
                        PromocodeRequest onAuthorized = new PromocodeRequest(promocode);
                        MainActivity.runAuthorized(mainActivity, new ShowcaseActionRunner(navigator, (byte) 11), onAuthorized, 1);
                    }
                }
                return unit;
            }
            case 13: {
                RuPassFragmentInjected ruPassFragmentInjected = (RuPassFragmentInjected) first;
                FocusRequester focusRequester = (FocusRequester) second;
                Composer composer = (Composer) firstArg;
                int intValue = ((Integer) secondArg).intValue();
                boolean changed = (intValue & 3) != 2;
                int flags = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(changed, flags)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.renritec.dranevik.impl.tv.RuPassFragmentInjected.onCreateView.<anonymous>.<anonymous>.<anonymous> (RuPassFragmentInjected.kt:38)");
                    }
                    // Remembers a navigation controller with no extra navigators and reads the
                    // lifecycle owner from the composition; a view model store owner is then
                    // required to obtain the router.
                    NavHostController navHostController = TypedNode.rememberNavController(new Navigator[0], composerImpl);
                    LifecycleOwner owner = (LifecycleOwner) composerImpl.consume(LocalLifecycleOwnerKt.getLocalLifecycleOwner());
                    ViewModelStoreOwner current = ViewModelOwners.current(composerImpl);
                    if (current == null) {
                        // A missing store owner is passed to throwIllegalStateMessage with this
                        // text, and the return after it yields null instead of Unit without
                        // rendering the screen.
                        MultiAdapter.throwIllegalStateMessage("Required value was null.");
                        return result;
                    }
                    BaseRouter baseRouter = new RouterProvider(current).router();
                    boolean navChanged = composerImpl.changed(navHostController);
                    Object onNavigate = composerImpl.rememberedValue();
                    // The navigate action is rebuilt only when the controller instance changed or
                    // nothing is remembered yet.
                    if (navChanged || onNavigate == empty) {
                        onNavigate = new NavigateAction(navHostController, (byte) 1);
                        composerImpl.updateRememberedValue(onNavigate);
                    }
                    OneArgFunction navigate = (OneArgFunction) onNavigate;
                    // Forward router events to the navigation controller while the owner is active
                    RouterState routerState = baseRouter.state;
                    EventStream events = (EventStream) routerState.events;
                    RouteHandler routeHandler = new RouteHandler(navigate, routerState, (byte) 11);
                    events.observe(owner, new EventObserver(routeHandler));
                    // RouterProvider must yield a DraneVikRouter here, or this cast fails.
                    DraneVikRouter draneVikRouter = (DraneVikRouter) baseRouter;
                    // The auth URL is recomputed only when the start destination's ordinal
                    // changes. The title and analytics source come from the fragment's bundle when
                    // it is present, and are null otherwise.
                    boolean destinationChanged = composerImpl.changed(ruPassFragmentInjected.getStartDestination().ordinal());
                    Object initUrl = composerImpl.rememberedValue();
                    if (destinationChanged || initUrl == empty) {
                        DestinationId startDestination = ruPassFragmentInjected.getStartDestination();
                        BaseBundle baseBundle = ruPassFragmentInjected.g;
                        String string = baseBundle != null ? baseBundle.getString("source_title_arg") : null;
                        BaseBundle baseBundle2 = ruPassFragmentInjected.g;
                        initUrl = RenritecUtils.buildAuthUrl(startDestination, string, baseBundle2 != null ? baseBundle2.getString("source_analytics_arg") : null, false);
                        composerImpl.updateRememberedValue(initUrl);
                    }
                    String url = (String) initUrl;
                    Modifier modifier = FocusRequesterModifierKt.focusRequester(Modifier.Companion, focusRequester);
                    AuthMethod skipMethod = AuthMethods.skip;
                    AuthMethod useCaptchaMethod = AuthMethods.useCaptcha;
                    AuthMethod mobileAuthMethod = AuthMethods.mobileAuth;
                    AuthMethod loginByTokenMethod = AuthMethods.loginByToken;
                    // The non-short-circuit | makes changed run for both the router and the
                    // fragment on every pass, so the composer consumes the same slots each time.
                    boolean routerChanged = composerImpl.changed(draneVikRouter) | composerImpl.changed(ruPassFragmentInjected);
                    Object onPhoneResult = composerImpl.rememberedValue();
                    if (routerChanged || onPhoneResult == empty) {
                        onPhoneResult = new ContinuationLambda(draneVikRouter, ruPassFragmentInjected, (byte) 6);
                        composerImpl.updateRememberedValue(onPhoneResult);
                    }
                    // Renders the auth screen with the remembered controller, URL and phone-result
                    // callback, focus bound to the captured requester, and four fixed auth
                    // methods; the trailing integers are passed through unchanged.
                    ComposeHelpers2.authScreen(navHostController, url, modifier, null, skipMethod, useCaptchaMethod, mobileAuthMethod, loginByTokenMethod, (OneArgFunction) onPhoneResult, composerImpl, 115015680, 536);
                    boolean effectChanged = composerImpl.changed(ruPassFragmentInjected) | composerImpl.changed(navHostController);
                    Object effect = composerImpl.rememberedValue();
                    if (effectChanged || effect == empty) {
                        effect = new OpenRuPassInjectedTvCoroutine(ruPassFragmentInjected, navHostController, null);
                        composerImpl.updateRememberedValue(effect);
                    }
                    // Keyed on Unit, the effect starts when this body enters composition and is
                    // not restarted when a new effect object is remembered for a changed fragment
                    // or controller.
                    EffectsKt.LaunchedEffect(unit, (SuspendFunction2) effect, composerImpl, 0);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    composerImpl.skipToGroupEnd();
                }
                result = unit;
                return result;
            }
            case 14: {
                Modifier combinable = (Modifier) first;
                ListItemState listItemState = (ListItemState) second;
                Composer composer = (Composer) firstArg;
                ((Integer) secondArg).getClass();
                // Reruns listItem with the captured modifier and item state.
                MiscHelpers.listItem(combinable, listItemState, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            }
            case 15: {
                ComposableLambdaImpl cacheStrategy = (ComposableLambdaImpl) first;
                ScaffoldPadding scaffoldPadding = (ScaffoldPadding) second;
                Composer composer = (Composer) firstArg;
                int intValue = ((Integer) secondArg).intValue();
                boolean changed = (intValue & 3) != 2;
                int flags = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(changed, flags)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("androidx.compose.material.ScaffoldLayout.<anonymous>.<anonymous>.<anonymous> (Scaffold.kt:535)");
                    }
                    // Forwards the captured padding to the captured content lambda with the
                    // constant flags 6.
                    cacheStrategy.invoke(scaffoldPadding, composerImpl, 6);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 16: {
                Function3 function3 = (Function3) first;
                ScaffoldPaddingHolder paddingHolder = (ScaffoldPaddingHolder) second;
                Composer composer = (Composer) firstArg;
                int intValue = ((Integer) secondArg).intValue();
                boolean changed = (intValue & 3) != 2;
                int flags = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(changed, flags)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("androidx.compose.material.Scaffold.<anonymous>.<anonymous>.<anonymous> (Scaffold.kt:217)");
                    }
                    // Unwraps the holder's value and hands it to the three-argument content with
                    // zero flags.
                    function3.invoke(paddingHolder.value, composerImpl, 0);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 17: {
                FloatingButtonPlacement placement = (FloatingButtonPlacement) first;
                SuspendFunction2 content = (SuspendFunction2) second;
                Composer composer = (Composer) firstArg;
                int intValue = ((Integer) secondArg).intValue();
                boolean changed = (intValue & 3) != 2;
                int flags = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(changed, flags)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("androidx.compose.material.ScaffoldLayout.<anonymous>.<anonymous>.<anonymous> (Scaffold.kt:476)");
                    }
                    // Makes the captured placement visible through the FAB_PLACEMENT composition
                    // local for the content only.
                    EnumSerializers.provide(ScaffoldLocals.FAB_PLACEMENT.provides(placement), content, composerImpl, 8);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 18: {
                Modifier combinable = (Modifier) first;
                ItemData itemData = (ItemData) second;
                Composer composer = (Composer) firstArg;
                ((Integer) secondArg).getClass();
                // Reruns item with the captured modifier and data.
                ComposeUiHelpers.item(combinable, itemData, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            }
            case 19: {
                Modifier combinable = (Modifier) first;
                ComposableLambdaImpl cacheStrategy = (ComposableLambdaImpl) second;
                Composer composer = (Composer) firstArg;
                ((Integer) secondArg).getClass();
                // Here the flags come from the constant 49 instead of 1, passed through as given.
                CommonUtils.render(combinable, cacheStrategy, composer, RecomposeScopeImplKt.updateChangedFlags(49));
                return unit;
            }
            case 20: {
                RetryableError retryableError = (RetryableError) first;
                Drawable drawable = (Drawable) second;
                Composer composer = (Composer) firstArg;
                ((Integer) secondArg).getClass();
                // Reruns icon with the captured drawable, also using the constant 49.
                retryableError.icon(drawable, composer, RecomposeScopeImplKt.updateChangedFlags(49));
                return unit;
            }
            case 21: {
                Timeline timeline = (Timeline) first;
                ActionHost actionHost = (ActionHost) second;
                ContextMenuScope menu = (ContextMenuScope) firstArg;
                Context context = (Context) secondArg;
                TextClassification classification = null;
                // Editability, current text and selection are read from the timeline before
                // choosing between the plain menu and the classified menu.
                boolean editable = timeline.isEditable();
                FormattedText formattedText = timeline.currentText();
                String text = formattedText != null ? formattedText.text : null;
                PackedRange selection = timeline.selection;
                PackedRange range;
                if (selection != null) {
                    // Map both ends of the selection through the offset mapper
                    long packed = selection.packed;
                    OffsetMapper offsetMapper = timeline.offsetMapper;
                    // The high 32 bits hold the start and the low 32 bits the end. For packed = (3
                    // << 32) | 7, the mapper receives 3 and 7, and the mapped pair is packed
                    // again.
                    long mapped = CoreUtils.textRange(offsetMapper.map((int) (packed >> 32)), offsetMapper.map((int) (packed & 0xffffffffL)));
                    range = new PackedRange(mapped);
                } else {
                    range = null;
                }
                ClassifierSource classifier = timeline.classifier;
                LaunchChromeTabCallback defaultItems = new LaunchChromeTabCallback(timeline, actionHost, context, (byte) 25);
                ComposeStateFactory composeStateFactory = ClassifierDefaults.STATE_FACTORY;
                // The plain menu is used below API 28, where TextClassification.getActions is
                // unavailable, and whenever the text, the range or a SmartTextClassifier is
                // missing. Text actions are added only when both text and range exist.
                if (Build.VERSION.SDK_INT < 28 || text == null || range == null || classifier == null || !(classifier instanceof SmartTextClassifier)) {
                    defaultItems.invoke(menu);
                    if (text != null && range != null) {
                        FragmentUtils.addTextActions(menu, context, editable, text, range.packed);
                    }
                } else {
                    SmartTextClassifier smartTextClassifier = (SmartTextClassifier) classifier;
                    long rangeValue = range.packed;
                    Object owner = smartTextClassifier.owner;
                    SimpleLock lock = smartTextClassifier.lock;
                    // tryLock does not wait: if the classifier is busy, result stays null and only
                    // the default items are shown.
                    if (lock.tryLock()) {
                        // Reuse the last classification only if it matches the current text and range
                        ClassificationResult last = (ClassificationResult) ((State) smartTextClassifier.lastResult).getValue();
                        classification = last != null && PackedRange.equalsRange(rangeValue, last.range) && Objects2.areEqual(text, last.text) ? last.classification : null;
                        lock.unlock(null);
                        result = classification;
                    }
                    // A null result comes from a busy lock or from a stale or missing
                    // classification, and falls back to the default items.
                    if (result == null) {
                        defaultItems.invoke(menu);
                    } else {
                        // The first remote action (index 0) goes before the default items. With no
                        // actions, one legacy item (index -1) is added, but only if there is an
                        // icon or label and also an intent or click listener.
                        if (!((Collection) classification.getActions()).isEmpty()) {
                            ClassificationMenuItem primaryItem = new ClassificationMenuItem(owner, classification, 0);
                            menu.items.add(primaryItem);
                        } else if ((classification.getIcon() != null || !TextUtils.isEmpty(classification.getLabel())) && (classification.getIntent() != null || classification.getOnClickListener() != null)) {
                            ClassificationMenuItem legacyItem = new ClassificationMenuItem(owner, classification, -1);
                            menu.items.add(legacyItem);
                        }
                        defaultItems.invoke(menu);
                        List<RemoteAction> actions = classification.getActions();
                        int size = ((Collection) actions).size();
                        // Every action passes through requireAction, but index 0 is not added
                        // again. For example, three actions add items 1 and 2 after the defaults.
                        while (index < size) {
                            RemoteActions.requireAction(actions.get(index));
                            if (index > 0) {
                                ClassificationMenuItem actionItem = new ClassificationMenuItem(owner, classification, index);
                                menu.items.add(actionItem);
                            }
                            index++;
                        }
                    }
                    // In the classifier branch, text actions are always appended last, whether or
                    // not a classification was found.
                    FragmentUtils.addTextActions(menu, context, editable, text, range.packed);
                }
                return unit;
            }
            case 22: {
                MutableValueHolder panelState = (MutableValueHolder) first;
                State valueProvider5 = (MutableValueHolder) second;
                int position = ((Integer) firstArg).intValue();
                boolean booleanValue = ((Boolean) secondArg).booleanValue();
                // Position 0 with the flag set sets Half. Position 1 sets Full only when the list
                // has more than one element, so a one-item list leaves the state unchanged; a
                // false flag also changes nothing.
                if (booleanValue && position == 0) {
                    panelState.setValue(PanelState.Half);
                } else if (booleanValue && position == 1 && ((List) valueProvider5.getValue()).size() > 1) {
                    panelState.setValue(PanelState.Full);
                }
                return unit;
            }
            case 23: {
                PlayerPluginViewModel viewModel = (PlayerPluginViewModel) first;
                MutableValueHolder expanded = (MutableValueHolder) second;
                PanelState panelState = (PanelState) firstArg;
                EndScreenEvent event = (EndScreenEvent) secondArg;
                panelState.getClass();
                event.getClass();
                // Choosing the same video stores Restart as the action to focus on the end screen,
                // before the panel state is applied.
                if (event == EndScreenEvent.SameVideoClicked) {
                    viewModel.savedState.put("end_screen_last_focused", PlayerAction.Restart);
                }
                int ordinal = panelState.ordinal();
                // Ordinal 0 sets expanded to false and ordinal 1 sets it to true; any other panel
                // state leaves expanded untouched.
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        expanded.setValue(Boolean.TRUE);
                    }
                    return unit;
                }
                expanded.setValue(Boolean.FALSE);
                return unit;
            }
            case 24: {
                TvProgramsClientPlugin plugin = (TvProgramsClientPlugin) first;
                Modifier combinable = (Modifier) second;
                Composer composer = (Composer) firstArg;
                ((Integer) secondArg).getClass();
                plugin.content(combinable, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            }
            case 25: {
                ScreenView screenView = (ScreenView) first;
                Modifier combinable = (Modifier) second;
                Composer composer = (Composer) firstArg;
                ((Integer) secondArg).getClass();
                ComposeHelpers.screen(screenView, combinable, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            }
            case 26: {
                View view = (View) first;
                androidx.fragment.app.Fragment fragment = (ru.ralveto.sdk.i3) second;
                Bitmap bitmap = (Bitmap) firstArg;
                Throwable error = (Throwable) secondArg;
                // A missing bitmap is logged as an error, with a generic RuntimeException when no
                // cause was given, and the logo views stay as they were.
                if (bitmap == null) {
                    GidLogger gidLogger = GidLogger.INSTANCE;
                    if (error == null) {
                        error = new RuntimeException("Image download failed");
                    }
                    gidLogger.e("Failed to download logo image", error);
                } else {
                    ImageView imageView = (ImageView) view.findViewById(R.id.gid_widget_logo);
                    Resources resources = fragment.getResources();
                    RoundedDrawable roundedDrawable = new RoundedDrawable(resources, bitmap);
                    int max = Math.max(bitmap.getWidth(), bitmap.getHeight());
                    // The corner radius is an eighth of the longer side: a 200x120 bitmap gets 200
                    // / 8 = 25.0.
                    roundedDrawable.setCornerRadius(max / 8.0f);
                    imageView.setImageDrawable(roundedDrawable);
                    // 0 is View.VISIBLE; the logo and its background are shown only after the
                    // drawable has been set.
                    imageView.setVisibility(0);
                    view.findViewById(R.id.gid_widget_logo_background).setVisibility(0);
                }
                return unit;
            }
            default: {
                ru.ralveto.sdk.j3 widget = (ru.ralveto.sdk.j3) first;
                androidx.activity.result.ActivityResultLauncher launcher = (androidx.activity.result.ActivityResultLauncher) second;
                AnchorApp anchorApp = (AnchorApp) firstArg;
                Throwable error = (Throwable) secondArg;
                // Without an anchor app only a debug message is logged. Otherwise the wait flag is
                // written before the auth intent is launched, and apply() persists it
                // asynchronously.
                if (anchorApp == null) {
                    GidLogger.INSTANCE.d("AnchorApp not found");
                } else {
                    ((SharedPreferences) widget.t0.getValue()).edit().putBoolean("wait_for_anchor_auth", true).apply();
                    launcher.launch(GidSdk.INSTANCE.createAnchorAuthIntent(anchorApp));
                }
                return unit;
            }
        }
    }

    /**
     * The int marker is ignored; this builds the same instance as the three-argument constructor.
     */
    public ComposableLambda(Object first, Object second, int marker, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
