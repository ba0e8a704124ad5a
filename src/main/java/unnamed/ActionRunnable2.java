/*
 * Runs one of 29 unrelated deferred actions on a single target object, choosing the branch by the
 * kind byte given at construction. Kinds 0 to 28 each have a case, and any other value falls to
 * the sign-in failure branch. The target must have the type that its kind's case casts to, or run
 * throws ClassCastException. The exception is the cases whose cast sits inside a try block, where
 * every exception is swallowed. Apart from the cast target the cases share no state, but case 2
 * reposts this same instance on each animation frame and case 1 hands it to an animation end
 * callback.
 */
package unnamed;

import ru.renritec.app.ui.Router;

import ru.renritec.app.ui.fragment.alert.AlertType;

import android.animation.ValueAnimator;
import android.os.Messenger;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.leanback.widget.GridLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Date;
import java.util.concurrent.ScheduledExecutorService;

import kotlin.NoWhenBranchMatchedException;

import ru.renritec.app.MainActivity;
import ru.renritec.app.ui.fragment.alert.AlertFragment;
import ru.renritec.app.ui.fragment.showcase.ShowcaseFragment;
import ru.renritec.app.ui.fragment.subscriptions.SubscriptionsFragment;
import ru.renritec.app.ui.view.feed.FeedInlineView;
import ru.renritec.common.universaldialog.core.UniversalDialogFragment;

public final class ActionRunnable2 implements Runnable {
    /**
     * Branch selector read on every run; with target it is final, so an instance repeats the same
     * action each time it runs.
     */
    public final byte kind;
    public final Object target;

    public ActionRunnable2(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // Any exception here, including a ClassCastException from the cast, ends the call
                // silently.
                try {
                    ((AlertFragment) this.target).getBinding2().focusView.requestFocus();
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 1:
                SnackbarLayoutState snackbarLayoutState = (SnackbarLayoutState) this.target;
                // The popup is shown first and any earlier fade is cancelled, so two fades never
                // run on contentView at once.
                snackbarLayoutState.popupWindow.showAtLocation(snackbarLayoutState.contentView, 55, 0, 0);
                ViewFadeAnimation runningAnimation = snackbarLayoutState.fadeAnimation;
                if (runningAnimation != null) {
                    runningAnimation.cancel();
                }
                View view;
                // If animation is off, there is no host view, or the host is not laid out yet, the
                // content is shown at full alpha straight away instead of fading.
                if (!snackbarLayoutState.animateShow || (view = snackbarLayoutState.hostView) == null || !view.isLaidOut()) {
                    snackbarLayoutState.contentView.setAlpha(1.0f);
                    snackbarLayoutState.contentView.setVisibility(0);
                    return;
                }
                // Starting from alpha 0 lets the fade rise to 1. The animation is kept in
                // fadeAnimation so a later run can cancel it, and this runnable is handed to its
                // end callback.
                snackbarLayoutState.contentView.setAlpha(0.0f);
                ViewFadeAnimation animation = ryf.c(snackbarLayoutState.contentView);
                animation.alpha(1.0f);
                snackbarLayoutState.fadeAnimation = animation;
                animation.setListener(new AnimationEndCallback(this, (byte) 0));
                return;
            case 2:
                // One frame of automatic list scrolling; the frame loop continues only through the
                // repost further down.
                ListAutoScroller autoScroller = (ListAutoScroller) this.target;
                PopupListView targetView = autoScroller.targetView;
                RampScroller scroller = autoScroller.scroller;
                // Once running is false nothing happens and nothing is reposted, so the frame loop
                // stops here.
                if (autoScroller.running) {
                    // A pending reset restarts the ramp at the current animation time. deltaTime
                    // takes startTime, which makes it nonzero, so the check below passes.
                    if (autoScroller.needsReset) {
                        autoScroller.needsReset = false;
                        scroller.startTime = AnimationUtils.currentAnimationTimeMillis();
                        scroller.stopTime = -1L;
                        scroller.deltaTime = scroller.startTime;
                        scroller.stopValue = 0.5f;
                    }
                    // The loop ends when the ramp-down after stopTime has fully elapsed or when
                    // shouldAnimate turns false. After a reset stopTime is -1, so only the
                    // shouldAnimate test applies until stopTime is set positive.
                    if ((scroller.stopTime > 0 && AnimationUtils.currentAnimationTimeMillis() > scroller.stopTime + scroller.rampDownDuration) || !autoScroller.shouldAnimate()) {
                        autoScroller.running = false;
                    } else {
                        // needsCancel is cleared first, so the synthetic MotionEvent reaches
                        // targetView only once until the flag is set again. The event is recycled
                        // afterwards because obtained events come from a shared pool.
                        if (autoScroller.needsCancel) {
                            autoScroller.needsCancel = false;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                            targetView.onTouchEvent(cancelEvent);
                            cancelEvent.recycle();
                        }
                        // A deltaTime of 0 is treated as not started and throws through
                        // EventsFilter instead of scrolling.
                        if (scroller.deltaTime != 0) {
                            long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                            float value = scroller.getValueAt(currentAnimationTimeMillis);
                            long elapsed = currentAnimationTimeMillis - scroller.deltaTime;
                            scroller.deltaTime = currentAnimationTimeMillis;
                            // Scroll distance is the elapsed milliseconds times 4v(1 - v) times
                            // targetVelocity, truncated to int. For v = 0.5, 16 ms and velocity 2
                            // that is 16 × 1 × 2 = 32; for v = 0.25 the factor is 0.75, giving 24.
                            // deltaTime is updated first, so the next frame measures only its own
                            // interval.
                            autoScroller.listView.scrollListBy((int) (elapsed * ((4.0f * value) + ((-4.0f) * value * value)) * scroller.targetVelocity));
                            // Reposting this same instance on the next animation frame keeps
                            // scrolling until one of the stop tests above ends it.
                            targetView.postOnAnimation(this);
                        } else {
                            EventsFilter.throwRuntime("Cannot compute scroll delta before calling start()");
                        }
                    }
                }
                return;
            case 3:
                SettleRunnableState settleState = (SettleRunnableState) this.target;
                // posted is cleared before anything else, so it is already false whether settling
                // goes on or finishes.
                settleState.posted = false;
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) settleState.behavior;
                ViewDragger dragger = bottomSheetBehavior.Q;
                // While continueSettling reports true, settle is called again with the same target
                // state; otherwise O receives the target state only when P equals 2.
                if (dragger != null && dragger.continueSettling()) {
                    settleState.settle(settleState.targetState);
                    return;
                } else {
                    if (bottomSheetBehavior.P == 2) {
                        bottomSheetBehavior.O(settleState.targetState);
                        return;
                    }
                    return;
                }
            case 4:
                // Focus failures, including a failed cast, are swallowed.
                try {
                    ((KeyAwareFeedGridView) this.target).requestFocus();
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 5:
                RealtimeConnection connection = (RealtimeConnection) this.target;
                ScheduledExecutorService scheduledExecutorService = connection.executor;
                // Nothing is fetched when canMakeRequest is false. Inside the backoff window the
                // connection schedules a retry instead of requesting.
                if (connection.canMakeRequest()) {
                    BackoffMetadata backoffMetadata = connection.metadataClient.getBackoffMetadata();
                    if (new Date(System.currentTimeMillis()).before((Date) backoffMetadata.backoffEndTime)) {
                        connection.retryLater();
                    } else {
                        // The id and token tasks are joined through whenAll. The continuation and
                        // the completion listener are both given the connection's executor, so
                        // both callbacks run there.
                        InstallationsSource installationsSource = (InstallationsSource) connection.installations;
                        ParsedMessage idTask = installationsSource.getIdTask();
                        ParsedMessage tokenTask = installationsSource.getTokenTask();
                        ParsedMessage combined = ResultFactory.whenAll(idTask, tokenTask);
                        ParsedMessage continued = combined.continueWith(scheduledExecutorService, new TaskPairCallback(connection, idTask, tokenTask, (byte) 0));
                        ParsedMessage completion = ResultFactory.whenAll(continued);
                        completion.addListener(scheduledExecutorService, new TaskResultCallback(connection, continued, (byte) 3));
                    }
                }
                return;
            case 6:
                DialogFragment dialogFragment = (DialogFragment) this.target;
                dialogFragment.c0.onDismiss(dialogFragment.k0);
                return;
            case 7:
                PopupListView popupListView = (PopupListView) this.target;
                popupListView.hoverRunnable = null;
                popupListView.drawableStateChanged();
                return;
            case 8:
                FastScrollerState fastScrollerState = (FastScrollerState) this.target;
                ValueAnimator valueAnimator = fastScrollerState.fadeAnimator;
                byte state = fastScrollerState.animationState;
                // State 1 cancels the running animator and state 2 goes straight on; both then
                // fade out, and any other state returns untouched. Example: in state 1 at animated
                // value 0.6, the animator is cancelled and restarted from 0.6 to 0 over 500 ms.
                if (state != 1) {
                    if (state != 2) {
                        return;
                    }
                } else {
                    valueAnimator.cancel();
                }
                // State 3 is stored before the animator restarts, so a second run of this branch
                // finds neither 1 nor 2 and does nothing.
                fastScrollerState.animationState = (byte) 3;
                // Starting from the current animated value avoids a jump when an earlier animation
                // is cut off; the cast assumes the animator holds Float values.
                valueAnimator.setFloatValues((Float) valueAnimator.getAnimatedValue(), 0.0f);
                valueAnimator.setDuration(500L);
                valueAnimator.start();
                return;
            case 9:
                ((GridLayoutManager) this.target).C0();
                return;
            case 10:
                MainThreadFrames.postFrame((zq1) this.target);
                return;
            case 11:
                ((PendingAction) this.target).perform();
                return;
            case 12:
                // Any exception from routing, including a failed cast, is dropped.
                try {
                    ((MainActivity) this.target).getRouter().toFullscreenAlert(AlertType.UNEXPECTED_LOGOUT, null, null, false);
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 13:
                ClientBinderRecord clientRecord = (ClientBinderRecord) this.target;
                // The entry is removed from owner.clients by the binder taken from the client's
                // messenger.
                clientRecord.owner.clients.remove(((Messenger) clientRecord.messengerRef.delegate).getBinder());
                return;
            case 14:
                try {
                    ((FadingPopupWindow) this.target).dismiss();
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 15:
                ((androidx.mediarouter.media.b) this.target).a();
                return;
            case 16:
                SearchView.SearchAutoComplete searchAutoComplete = (SearchView.SearchAutoComplete) this.target;
                // The keyboard is requested only while f is set. f is cleared afterwards, so later
                // runs do nothing until it is set again.
                if (searchAutoComplete.f) {
                    ((InputMethodManager) searchAutoComplete.getContext().getSystemService("input_method")).showSoftInput(searchAutoComplete, 0);
                    searchAutoComplete.f = false;
                    return;
                }
                return;
            case 17:
                // Exceptions here, including a failed cast, are swallowed, and a null binding
                // skips the focus request.
                try {
                    ShowcaseBinding showcaseBinding = ((ShowcaseFragment) this.target).binding;
                    if (showcaseBinding != null) {
                        BaseFeedRecyclerView baseFeedRecyclerView = showcaseBinding.feedRecycler;
                        baseFeedRecyclerView.focusLastSelectedView(true);
                        return;
                    }
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 18:
                ((StaggeredGridLayoutManager) this.target).R0();
                return;
            case 19:
                // The cast sits outside the try, so a wrong target type still throws. Inside the
                // try, ordinal 0 focuses the first tab's list and 1 the second tab's.
                SubscriptionsFragment subscriptionsFragment = (SubscriptionsFragment) this.target;
                try {
                    int ordinal = subscriptionsFragment.selectedTab.ordinal();
                    if (ordinal == 0) {
                        subscriptionsFragment.getBinding6().firstTabList.focusLastSelectedView(true);
                        return;
                    } else if (ordinal != 1) {
                        // Any other ordinal throws NoWhenBranchMatchedException, which the catch
                        // below swallows, so the call ends without focusing.
                        throw new NoWhenBranchMatchedException();
                    } else {
                        subscriptionsFragment.getBinding6().secondTabList.focusLastSelectedView(true);
                        return;
                    }
                } catch (Exception ignored) {
                    return;
                }
            case 20:
                ((TextInputLayout) this.target).c.g.performClick();
                ((TextInputLayout) this.target).c.g.jumpDrawablesToCurrentState();
                return;
            case 21:
                ((Toolbar) this.target).u();
                return;
            case 22:
                ToolbarMenuController menuController = (ToolbarMenuController) this.target;
                Window.Callback callback = menuController.windowCallback;
                Menu menu = menuController.getMenu();
                // menuBuilder is null when the menu is not a MenuBuilder, and then item-change
                // dispatch is not paused.
                androidx.appcompat.view.menu.MenuBuilder menuBuilder = menu instanceof androidx.appcompat.view.menu.MenuBuilder ? (androidx.appcompat.view.menu.MenuBuilder) menu : null;
                if (menuBuilder != null) {
                    // Pausing dispatch makes the clear and refill below reach listeners as one
                    // change instead of one per item.
                    menuBuilder.stopDispatchingItemsChanged();
                }
                try {
                    menu.clear();
                    // If either callback returns false the menu is cleared again, so a refused or
                    // unprepared panel is left empty rather than half built.
                    if (!callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, null, menu)) {
                        menu.clear();
                    }
                    return;
                } finally {
                    if (menuBuilder != null) {
                        menuBuilder.startDispatchingItemsChanged();
                    }
                }
            case 23:
                // Any exception while restoring inline focus, including a failed cast, is
                // swallowed.
                try {
                    FeedInlineView feedInlineView = ((InlineFeedHolder) this.target).inlineView;
                    feedInlineView.restoreFocus(feedInlineView.getLastFocusIndex());
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 24:
                // Styling failures, including a failed cast, are swallowed.
                try {
                    ((UniversalDialogFragment) this.target).applySystemBarStyle();
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 25:
                ((ViewDragger) this.target).setDragState(0);
                return;
            case 26:
                ViewPager viewPager = (ViewPager) this.target;
                viewPager.setScrollState(0);
                viewPager.r();
                return;
            case 27:
                ((pkg) this.target).f();
                return;
            case 28:
                ServiceClient serviceClient = ((pkg) ((MultiTypeHolder2) this.target).value).b;
                // The reason is built from the runtime class name: for a class named x.Client it
                // reads "x.Client disconnecting because it was signed out.". The cast on the next
                // line assumes the client is a BaseServiceClient.
                String reason = serviceClient.getClass().getName().concat(" disconnecting because it was signed out.");
                ((BaseServiceClient) serviceClient).disconnect(reason);
                return;
            default:
                // Reached by every kind outside 0 to 28. It reports a failure to the error
                // callback as a ConnectionResult with code 4.
                SignInCallbacksStub signInCallbacksStub = (SignInCallbacksStub) this.target;
                signInCallbacksStub.errorCallback.onFailure(new ConnectionResult(4, null, null));
                return;
        }
    }
}
