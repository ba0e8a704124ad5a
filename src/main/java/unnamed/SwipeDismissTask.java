/*
 * Bundles many unrelated deferred actions into one Runnable. The field kind selects a branch of
 * run(), and target and arg are the two captured objects, which that branch casts to its own
 * types. Kinds 0 to 28 each have a case, and every other value runs the default application-status
 * branch. The branches cover menu popups, applying a computed list diff, view focus and animation,
 * media session setup, connection and sign-in results, keyed job scheduling and cast device
 * status. All fields are final, so a task always repeats the same action.
 */
package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.Unit;
import ru.renritec.app.model.feeditems.FeedItem;
import ru.renritec.app.ui.fragment.search.SearchState;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Messenger;
import android.service.media.MediaBrowserService;
import android.view.View;
import android.widget.ProgressBar;

import androidx.media3.session.legacy.MediaBrowserServiceCompat;
import androidx.media3.session.legacy.MediaSessionCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.internal.zzac;
import com.google.android.gms.cast.zzat;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiActivity;
import com.google.android.gms.common.api.internal.zabv;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.signin.internal.zak;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import ru.renritec.app.ui.fragment.search.results.ui.TvSearchResultsFragment;
import ru.renritec.app.ui.fragment.search.start.SearchFragment;
import ru.renritec.app.ui.fragment.showcase.ShowcaseFragment;
import ru.renritec.app.ui.view.feed.FeedGridView;
import ru.renritec.app.ui.view.feed.FeedInlineView;
import ru.renritec.rutubecore.ui.fragment.main.CoreMainFragment;

public final class SwipeDismissTask implements Runnable {
    /**
     * Selects the branch of run(); a value outside 0 to 28 falls to the default branch rather than
     * failing.
     */
    public final byte kind;
    public final Object target;
    public final Object arg;

    /**
     * Fixes kind at 17, the self-reposting branch; the boolean is accepted but not stored.
     */
    public SwipeDismissTask(SwipeDismissBehavior swipeDismissBehavior, View view, boolean z) {
        this.kind = (byte) 17;
        this.target = swipeDismissBehavior;
        this.arg = view;
    }

    public SwipeDismissTask(Object target, Object arg, byte kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }
    
    /**
     * Takes arg before target, the reverse of the three-argument form, and ignores the boolean;
     * swapping the operands here sends the wrong object to each cast.
     */
    public SwipeDismissTask(Object arg, Object target, boolean z, byte kind) {
        this.kind = kind;
        this.arg = arg;
        this.target = target;
    }

    @Override
    public final void run() {
        boolean hasChanged;
        // A ClassCastException from a mismatched operand reaches the caller, except where the cast
        // sits inside one of the try blocks below that swallow exceptions.
        switch (this.kind) {
            case 0:
                // Notifies menuBuilder's callback through s() when both exist. Then, only if
                // presenter.h is a view attached to a window, popup is stored in presenter.t. It
                // is stored at once when popup.b() is true; otherwise it is stored only after d(0,
                // 0, false, false) runs, which happens only when popup.e is set. presenter.v is
                // cleared on every path.
                k7 popup = (k7) this.arg;
                androidx.appcompat.widget.b presenter = (androidx.appcompat.widget.b) this.target;
                StateChange menuBuilder = presenter.c;
                if (menuBuilder != null) {
                    StateListener menuCallback = menuBuilder.e;
                    if (menuCallback != null) {
                        menuCallback.s(menuBuilder);
                    }
                }
                View view = (View) presenter.h;
                if (view != null && view.getWindowToken() != null) {
                    if (!popup.b()) {
                        if (popup.e != null) {
                            popup.d(0, 0, false, false);
                            presenter.t = popup;
                        }
                    } else {
                        presenter.t = popup;
                    }
                }
                presenter.v = null;
                return;
            case 1:
                ((ActivityCallbacks) this.arg).a = this.target;
                return;
            case 2:
                ((Application) this.arg).unregisterActivityLifecycleCallbacks((ActivityCallbacks) this.target);
                return;
            case 3:
                // Stops the activity for activityToken on activityThread through reflection. It
                // uses the overload that takes a reason string when
                // RecreationHelper.stopWithReason is non-null, and stopWithoutReason otherwise.
                Object activityToken = this.target;
                Object activityThread = this.arg;
                try {
                    Method method = RecreationHelper.stopWithReason;
                    if (method != null) {
                        method.invoke(activityThread, activityToken, Boolean.FALSE, "AppCompat recreation");
                        return;
                    } else {
                        RecreationHelper.stopWithoutReason.invoke(activityThread, activityToken, Boolean.FALSE);
                        return;
                    }
                } catch (RuntimeException e) {
                    // Only an exception whose class is exactly RuntimeException, with a message
                    // starting "Unable to stop", is rethrown. Every other failure ends the task
                    // quietly, including a NullPointerException from a missing method.
                    if (e.getClass() == RuntimeException.class && e.getMessage() != null && e.getMessage().startsWith("Unable to stop")) {
                        throw e;
                    }
                    return;
                } catch (Throwable ignored) {
                    return;
                }
            case 4:
                // Applies a computed diff only when task.generation still equals
                // differ.currentGeneration; a result from an older submission is discarded
                // untouched. The new list and its unmodifiable view are installed before any
                // update reaches listCallback.
                DiffTask task = (DiffTask) this.target;
                DiffState differ = task.state;
                if (differ.currentGeneration == task.generation) {
                    List newList = task.newList;
                    DiffSnapshot result = (DiffSnapshot) this.arg;
                    Runnable onDone = task.callback;
                    differ.list = newList;
                    differ.readonlyList = Collections.unmodifiableList(newList);
                    EventHolder listCallback = differ.eventHolder;
                    int[] oldFlags = result.oldFlags;
                    ArrayList snakes = result.snakes;
                    int currentSize = result.oldSize;
                    TaggedHolder itemCallback = result.callback;
                    // Fields b, c and d of batching hold one open run. The old-side walk sets b to
                    // 2 and the new-side walk sets b to 1, with c as the run's start and d as its
                    // count. a() is called before a different run starts.
                    n71 batching = new n71(listCallback);
                    ArrayDeque postponed = new ArrayDeque();
                    // posX and posY walk the old and new lists downward from their sizes, one
                    // range at a time, while currentSize tracks the list length as updates are
                    // sent.
                    int posY = result.newSize;
                    int posX = currentSize;
                    // Walk the matched ranges from the end, dispatching removals, insertions and moves
                    for (int index = snakes.size() - 1; index >= 0; index--) {
                        MatchedRange range = (MatchedRange) snakes.get(index);
                        int oldStart = range.oldStart;
                        int length = range.size;
                        int oldEnd = oldStart + length;
                        int newStart = range.newStart;
                        int newEnd = newStart + length;
                        while (posX > oldEnd) {
                            posX--;
                            int flag = oldFlags[posX];
                            // When flag bits 4 or 8 are set (mask 12), this old item is paired
                            // with the new position flag >> 4. If that partner was already
                            // postponed, batching.c gets posX and the partner's position converted
                            // back. Worked example: currentSize 10 and move.currentPos 3 give
                            // movedTo = 10 - 3 - 1 = 6.
                            if ((flag & 12) != 0) {
                                int newPos = flag >> 4;
                                PendingMove move = DiffSnapshot.findMatch(postponed, newPos, false);
                                if (move != null) {
                                    int movedTo = currentSize - move.currentPos - 1;
                                    batching.c(posX, movedTo);
                                    if ((flag & 4) != 0) {
                                        batching.b(movedTo, 1, itemCallback.lookupPair(posX, newPos));
                                    }
                                } else {
                                    // The item is queued with its distance from the end,
                                    // currentSize - posX - 1, which the matching branch later
                                    // converts back using the size current at that time.
                                    postponed.add(new PendingMove(posX, currentSize - posX - 1, true));
                                }
                            } else {
                                int lastPos;
                                // For an unpaired old item, the open kind-2 run grows when its
                                // start c is posX or posX + 1; otherwise it is closed and a new
                                // run starts at posX. In both cases currentSize drops by one.
                                // Worked example: run c 5, d 2 with posX 4 gives c 4, d 3.
                                if (batching.b == 2 && (lastPos = batching.c) >= posX && lastPos <= posX + 1) {
                                    batching.d++;
                                    batching.c = posX;
                                } else {
                                    batching.a();
                                    batching.c = posX;
                                    batching.d = 1;
                                    batching.b = 2;
                                }
                                currentSize--;
                            }
                        }
                        while (posY > newEnd) {
                            posY--;
                            int flag = result.newFlags[posY];
                            // For a paired new item (old position flag >> 4), a postponed partner
                            // yields batching.c from its converted position to posX, plus
                            // batching.b when bit 4 is set. Without a partner, the item is queued
                            // with currentSize - posX.
                            if ((flag & 12) != 0) {
                                int oldPos = flag >> 4;
                                PendingMove move = DiffSnapshot.findMatch(postponed, oldPos, true);
                                if (move == null) {
                                    postponed.add(new PendingMove(posY, currentSize - posX, false));
                                } else {
                                    batching.c(currentSize - move.currentPos - 1, posX);
                                    if ((flag & 4) != 0) {
                                        batching.b(posX, 1, itemCallback.lookupPair(oldPos, posY));
                                    }
                                }
                            } else {
                                int lastPos;
                                // For an unpaired new item, the open kind-1 run grows when posX
                                // lies in [c, c + d]; otherwise a new run starts at posX.
                                // currentSize rises by one. Worked example: a run with c 3 and d 2
                                // accepts posX 3, 4 or 5.
                                if (batching.b == 1 && posX >= (lastPos = batching.c) && posX <= lastPos + batching.d) {
                                    batching.d++;
                                    batching.c = Math.min(posX, lastPos);
                                } else {
                                    batching.a();
                                    batching.c = posX;
                                    batching.d = 1;
                                    batching.b = 1;
                                }
                                currentSize++;
                            }
                        }
                        int newIndex = newStart;
                        int oldIndex = oldStart;
                        // Inside a matched range, positions pair one to one. Only items whose low
                        // four flag bits equal 2 get batching.b at their old index with the
                        // lookupPair payload.
                        for (int k = 0; k < length; k++) {
                            if ((oldFlags[oldIndex] & 15) == 2) {
                                batching.b(oldIndex, 1, itemCallback.lookupPair(oldIndex, newIndex));
                            }
                            oldIndex++;
                            newIndex++;
                        }
                        posY = newStart;
                        posX = oldStart;
                    }
                    // Closes the run still open in batching, as happens before each new run, and
                    // only then passes onDone to differ.dispatch.
                    batching.a();
                    differ.dispatch(onDone);
                    return;
                }
                return;
            case 5:
                Holder holder = (Holder) this.arg;
                Typeface typeface = (Typeface) this.target;
                ComposeUtils2 composeUtils2 = (ComposeUtils2) holder.b;
                if (composeUtils2 != null) {
                    composeUtils2.applyTypeface(typeface);
                    return;
                }
                return;
            case 6:
                // Starts the view one layout height below its place and fully transparent, makes
                // it visible (0 is View.VISIBLE), then animates alpha to 1 and translation to 0
                // over c0. An exception, such as from null layout params, is swallowed.
                BottomNavigationView bottomNavigationView = (BottomNavigationView) this.arg;
                try {
                    bottomNavigationView.setTranslationY(bottomNavigationView.getLayoutParams().height);
                    bottomNavigationView.setAlpha(0.0f);
                    bottomNavigationView.setVisibility(0);
                    bottomNavigationView.animate().alpha(1.0f).translationY(0.0f).setDuration(((CoreMainFragment) this.target).c0);
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 7:
                // Focuses the recycler first, then the child at feedView's last position when the
                // layout manager returns one. Both are passed to pkf.u, and targetView may be null
                // there.
                FeedGridView feedView = (FeedGridView) this.target;
                RecyclerView recyclerView = (RecyclerView) this.arg;
                try {
                    RecyclerLayoutManager layoutManager = recyclerView.getLayoutManager();
                    View targetView = layoutManager != null ? layoutManager.t(feedView.getLastPosition()) : null;
                    recyclerView.requestFocus();
                    if (targetView != null) {
                        targetView.requestFocus();
                    }
                    pkf.u(feedView.focusHelper, recyclerView, targetView, 0);
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 8:
                // Finds CollectionUtils.L0(list) among the adapter's items and targets the index
                // one before it. Worked example: an item at index 3 targets index 2, while index 0
                // or not found (-1 - 1 = -2) does nothing. adapter.getClass() throws on a null
                // adapter, and the catch swallows that.
                List list = (List) this.arg;
                FeedInlineView feedInlineView = (FeedInlineView) this.target;
                try {
                    if (!list.isEmpty()) {
                        FeedItem feedItem = (FeedItem) CollectionUtils.L0(list);
                        if (feedItem == null) {
                            return;
                        }
                        FeedAdapter adapter = feedInlineView.getAdapter();
                        adapter.getClass();
                        int indexOf = adapter.items.indexOf(feedItem) - 1;
                        if (indexOf >= 0) {
                            ItemHolder holder2 = feedInlineView.I(indexOf);
                            if (holder2 != null) {
                                feedInlineView.A0(holder2.a);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 9:
                is1.x((SuspendingContinuation2) this.arg).resumeWith(is1.p((Throwable) this.target));
                return;
            case 10:
                // Each Bundle queued in impl.a gets the session binder under extra_session_binder
                // when token.a() yields one. The queue is cleared even without a binder, and a
                // null service fails at getClass() before setSessionToken.
                androidx.media3.session.legacy.a impl = (androidx.media3.session.legacy.a) this.target;
                MediaSessionCompat.Token token = (MediaSessionCompat.Token) this.arg;
                ArrayList pendingExtras = impl.a;
                if (!pendingExtras.isEmpty()) {
                    IInterface sessionBinder = token.a();
                    if (sessionBinder != null) {
                        Iterator it = pendingExtras.iterator();
                        while (it.hasNext()) {
                            ((Bundle) it.next()).putBinder("extra_session_binder", sessionBinder.asBinder());
                        }
                    }
                    pendingExtras.clear();
                }
                MediaBrowserService service = impl.b;
                service.getClass();
                service.setSessionToken(token.b);
                return;
            case 11:
                // Removes the record keyed by the messenger's binder from map e and unlinks it as
                // the death recipient; a binder without a record is ignored.
                IBinder binder = ((Messenger) ((TypedHolder2) this.arg).b).getBinder();
                ConnectionRecord connectionRecord = (ConnectionRecord) ((MediaBrowserServiceCompat) ((Holder) this.target).b).e.remove(binder);
                if (connectionRecord != null) {
                    binder.unlinkToDeath(connectionRecord, 0);
                    return;
                }
                return;
            case 12:
                ((ResultCallback5) this.arg).accept(this.target);
                return;
            case 13:
                ((zq1) this.target).A((ExecutorDispatcher) this.arg, Unit.INSTANCE);
                return;
            case 14:
                // Replaces the search state with SearchState.a applied to its current value, but
                // only while the banner store's field c is null. Separately, unless viewModel.C is
                // true, it launches CommunicationAnalyticsSender in the view model's scope.
                SearchFragment searchFragment = (SearchFragment) this.target;
                ComposePreviews companion = SearchFragment.Companion;
                SearchViewModel3 viewModel = searchFragment.getViewModel();
                if (((CommunicationBannerStore) viewModel.n).c == null) {
                    MutableStateFlow state = viewModel.t;
                    Object current;
                    SearchState snapshot;
                    // Retry until the state flow accepts the updated copy
                    do {
                        current = state.getValue();
                        snapshot = (SearchState) current;
                    } while (!state.compareAndSet(current, SearchState.a(snapshot, false, null, false, false, null, 23)));
                }
                if (!viewModel.C) {
                    CoroutineLauncher.Q(ViewModelScopes.getViewModelScope(viewModel), null, null, new CommunicationAnalyticsSender(viewModel, null), 3);
                    return;
                }
                return;
            case 15:
                try {
                    // This kind expects the fragment in arg and the string in target; any
                    // exception, including a bad cast, is swallowed.
                    SearchFragment searchFragment2 = (SearchFragment) this.arg;
                    ComposePreviews companion2 = SearchFragment.Companion;
                    searchFragment2.getViewModel().L((String) this.target, SearchInputSource.VOICE);
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 16:
                // Calls the presenter's r only once the layout manager returns a view for position
                // 2. The cast of arg sits outside the try, so a wrong type there still throws.
                FeedGridView feedView2 = (FeedGridView) this.arg;
                try {
                    RecyclerLayoutManager layoutManager2 = feedView2.getLayoutManager();
                    if ((layoutManager2 != null ? layoutManager2.t(2) : null) != null) {
                        ((ShowcaseFragment) this.target).getPresenter().r(feedView2);
                        return;
                    }
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 17:
                // Reposts this same task for the next animation frame while the behavior's field a
                // is non-null and its f() returns true. The loop ends on the first frame where
                // that check fails.
                ezf viewDragHelper = ((SwipeDismissBehavior) this.target).a;
                if (viewDragHelper != null && viewDragHelper.f()) {
                    ((View) this.arg).postOnAnimation(this);
                    return;
                }
                return;
            case 18:
                // Reads the spec for key under processor.k. Only if one exists and its c() is true
                // does it record the spec in f and an icg.a job in g, both keyed by is1.r(spec),
                // under the scheduler's lock c. The two locks are taken one after the other and
                // never nested.
                cea processor = ((w4e) this.target).a.f;
                String key = (String) this.arg;
                cdg spec = null;
                Object lock = processor.k;
                synchronized (lock) {
                    beg wrapper = processor.c(key);
                    if (wrapper != null) {
                        spec = wrapper.a;
                    }
                }
                if (spec != null && spec.c()) {
                    Object lock2 = ((w4e) this.target).c;
                    synchronized (lock2) {
                        ((w4e) this.target).f.put(is1.r(spec), spec);
                        w4e scheduler = (w4e) this.target;
                        rk6 job = icg.a(scheduler.h, spec, scheduler.b.b, scheduler);
                        ((w4e) this.target).g.put(is1.r(spec), job);
                    }
                }
                return;
            case 19:
                try {
                    TvSearchResultsFragment tvSearchResultsFragment = (TvSearchResultsFragment) this.arg;
                    TvSearchResultsFragment.Companion companion3 = TvSearchResultsFragment.Companion;
                    CommunicationsViewModel viewModel2 = tvSearchResultsFragment.getViewModel();
                    z6f item = (z6f) this.target;
                    PlaylistActions.d(viewModel2, item.a, null, null, 12);
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 20:
                try {
                    TvSearchResultsFragment tvSearchResultsFragment2 = (TvSearchResultsFragment) this.arg;
                    TvSearchResultsFragment.Companion companion4 = TvSearchResultsFragment.Companion;
                    if (!tvSearchResultsFragment2.getViewModel().B()) {
                        ((View) this.target).requestFocus();
                        return;
                    }
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 21:
                try {
                    // Offers the binder in arg to queue b of the connection; any Throwable,
                    // including a bad cast, is swallowed.
                    System.currentTimeMillis();
                    ((BinderServiceConnection) this.target).b.offer((IBinder) this.arg);
                    return;
                } catch (Throwable ignored) {
                    return;
                }
            case 22:
                // Writes chapter while holding store.g as the lock; apply() updates memory at once
                // and writes to disk in the background.
                toe store = (toe) this.arg;
                String chapter = (String) this.target;
                synchronized (((byte[]) store.g)) {
                    ((SharedPreferences) store.b).edit().putString("read_second_chapter", chapter).apply();
                }
                return;
            case 23:
                // Ignores the result when callback.f.j has no connection for callback.b, and sends
                // a result whose a() is false to connection.o. Otherwise it sets callback.e. A
                // client whose u() is true calls k only if an accessor is stored. Any other client
                // calls k with null and the empty set, and a SecurityException there becomes code
                // 10 sent to connection.o.
                ConnectionResult connectionResult = (ConnectionResult) this.arg;
                ErrorCallback callback = (ErrorCallback) this.target;
                dn5 client = callback.a;
                pkg connection = (pkg) callback.f.j.get(callback.b);
                if (connection != null) {
                    if (!connectionResult.a()) {
                        connection.o(connectionResult, null);
                        return;
                    }
                    callback.e = true;
                    if (client.u()) {
                        if (!callback.e) {
                            return;
                        }
                        k26 accessor = callback.c;
                        if (accessor != null) {
                            Set scopes = callback.d;
                            ((o31) client).k(accessor, scopes);
                            return;
                        }
                        return;
                    }
                    try {
                        Set scopes2 = Collections.EMPTY_SET;
                        if (client.u()) {
                            scopes2 = client.A;
                        }
                        ((o31) client).k(null, scopes2);
                        return;
                    } catch (SecurityException e2) {
                        ((o31) client).d("Failed to get service from broker.");
                        connection.o(new ConnectionResult(10, null, null), null);
                        return;
                    }
                }
                return;
            case 24:
                // When a() is false, either for the response's result or for the resolve
                // response's result, that result goes to stub.m.a. On success, the accessor and
                // scopes are stored on callback2, and k is called only if e is already set. A
                // missing accessor or scopes reports code 4 instead. stub.l.c() runs on every
                // path.
                SignInCallbacksStub stub = (SignInCallbacksStub) this.target;
                zak signInResponse = (zak) this.arg;
                ConnectionResult connectionResult2 = signInResponse.b;
                if (connectionResult2.a()) {
                    zav resolveResponse = signInResponse.c;
                    owa.m(resolveResponse);
                    ConnectionResult connectionResult3 = resolveResponse.c;
                    if (!connectionResult3.a()) {
                        String description = String.valueOf(connectionResult3);
                        new Exception();
                        "Sign-in succeeded with resolve account failure: ".concat(description);
                        stub.m.a(connectionResult3);
                        stub.l.c();
                        return;
                    }
                    ErrorCallback callback2 = stub.m;
                    k26 accessor2 = resolveResponse.a();
                    Set scopes3 = stub.j;
                    callback2.getClass();
                    if (accessor2 != null && scopes3 != null) {
                        callback2.c = accessor2;
                        callback2.d = scopes3;
                        if (callback2.e) {
                            ((o31) callback2.a).k(accessor2, scopes3);
                        }
                    } else {
                        new Exception();
                        callback2.a(new ConnectionResult(4, null, null));
                    }
                } else {
                    stub.m.a(connectionResult2);
                }
                stub.l.c();
                return;
            case 25:
                // Runs only while helper.b is true. A result with nonzero code b and a
                // PendingIntent c starts GoogleApiActivity with request code 1. Otherwise a
                // non-null helper.e.a leads to helper.e.g. Code 18 shows an indeterminate progress
                // dialog. Any other code clears helper.c and passes the result and request code to
                // helper.g.h.
                if (((mkg) this.target).b) {
                    ConnectionResult connectionResult4 = ((olg) this.arg).b;
                    boolean hasResolution = connectionResult4.b != 0 && connectionResult4.c != null;
                    mkg helper = (mkg) this.target;
                    if (hasResolution) {
                        Activity activity = helper.a();
                        PendingIntent pendingIntent = connectionResult4.c;
                        owa.m(pendingIntent);
                        helper.a.startActivityForResult(GoogleApiActivity.a(activity, pendingIntent, ((olg) this.arg).a, false), 1);
                    } else {
                        Activity activity = helper.a();
                        int errorCode = connectionResult4.b;
                        if (helper.e.a(activity, null, errorCode) != null) {
                            mkg helper2 = (mkg) this.target;
                            helper2.e.g(helper2.a(), helper2.a, connectionResult4.b, (mkg) this.target);
                        } else {
                            mkg helper3 = (mkg) this.target;
                            if (connectionResult4.b == 18) {
                                gn5 availability = helper3.e;
                                Activity dialogActivity = helper3.a();
                                availability.getClass();
                                ProgressBar progressBar = new ProgressBar(dialogActivity, null, 16842874);
                                progressBar.setIndeterminate(true);
                                progressBar.setVisibility(0);
                                AlertDialog.Builder builder = new AlertDialog.Builder(dialogActivity);
                                builder.setView(progressBar);
                                builder.setMessage(ukg.c(dialogActivity, 18));
                                builder.setPositiveButton("", null);
                                AlertDialog dialog = builder.create();
                                gn5.e(dialogActivity, dialog, "GooglePlayServicesUpdatingDialog", helper3);
                                mkg helper4 = (mkg) this.target;
                                Context applicationContext = helper4.a().getApplicationContext();
                                yhb updateCallback = new yhb(this, dialog, (byte) 12);
                                helper4.e.getClass();
                                IntentFilter intentFilter = new IntentFilter("android.intent.action.PACKAGE_ADDED");
                                intentFilter.addDataScheme("package");
                                // The receiver keeps the application context in field a. When
                                // mn5.b returns false at once, H() runs and receiver.a() is called
                                // without waiting for a broadcast.
                                final zabv receiver = new zabv(updateCallback);
                                androidx.core.content.ContextCompat.registerReceiver(applicationContext, receiver, intentFilter, 2);
                                receiver.a = applicationContext;
                                if (!mn5.b(applicationContext)) {
                                    updateCallback.H();
                                    receiver.a();
                                }
                            } else {
                                int requestCode = ((olg) this.arg).a;
                                helper3.c.set(null);
                                helper3.g.h(connectionResult4, requestCode);
                            }
                        }
                    }
                }
                return;
            case 26:
                // Replays level c3.a in order. Above 0, it calls b with the
                // ConnectionlessLifecycleHelper bundle (null without one). At 2 or more it sets b
                // and calls d(), at 3 or more it calls d() again, and at 4 or more it calls c().
                // Worked example: level 3 gives b(...), then d() twice.
                mkg c2 = (mkg) this.arg;
                csg c3 = (csg) this.target;
                if (c3.a > 0) {
                    Bundle bundle = (Bundle) c3.c;
                    c2.b(bundle != null ? bundle.getBundle("ConnectionlessLifecycleHelper") : null);
                }
                if (c3.a >= 2) {
                    c2.b = true;
                    c2.d();
                }
                if (c3.a >= 3) {
                    c2.d();
                }
                if (c3.a >= 4) {
                    c2.c();
                    return;
                }
                return;
            case 27:
                ((vqg) this.arg).m1((t68) this.target);
                return;
            case 28:
                // Compares metadata, volume with mute, active input, standby and device state with
                // the stored values and stores those that differ. The volume, input and standby
                // listener calls fire on a change, or while session.n marks the first update; n is
                // then cleared.
                lrg session = ((krg) this.arg).h;
                zzac status = (zzac) this.target;
                hr7 logger = lrg.H;
                ApplicationMetadata applicationMetadata = status.d;
                zzat deviceState = status.f;
                ApplicationMetadata applicationMetadata2 = session.u;
                sdh listener = session.E;
                if (!wt1.d(applicationMetadata, applicationMetadata2)) {
                    session.u = applicationMetadata;
                    listener.c();
                }
                double volume = status.a;
                // Volume counts as changed only when it is a number and differs by more than 1e-7;
                // a mute flip also counts. Worked example: 0.5 stored and 0.50000001 received is
                // not a change.
                boolean volumeChanged = !Double.isNaN(volume) && Math.abs(volume - session.w) > 1.0E-7d;
                if (volumeChanged) {
                    session.w = volume;
                }
                boolean muted = status.b;
                if (muted != session.x) {
                    session.x = muted;
                    volumeChanged = true;
                }
                hr7 logger2 = lrg.H;
                logger2.a("hasVolumeChanged=%b, mFirstDeviceStatusUpdate=%b", Boolean.valueOf(volumeChanged), Boolean.valueOf(session.n));
                if (listener != null && (volumeChanged || session.n)) {
                    listener.f();
                }
                int activeInput = status.c;
                boolean z2 = activeInput != session.y;
                if (z2) {
                    session.y = activeInput;
                }
                logger2.a("hasActiveInputChanged=%b, mFirstDeviceStatusUpdate=%b", Boolean.valueOf(z2), Boolean.valueOf(session.n));
                if (listener != null && (z2 || session.n)) {
                    listener.a();
                }
                int standbyState = status.e;
                boolean z3 = standbyState != session.z;
                if (z3) {
                    session.z = standbyState;
                }
                logger2.a("hasStandbyStateChanged=%b, mFirstDeviceStatusUpdate=%b", Boolean.valueOf(z3), Boolean.valueOf(session.n));
                if (listener != null && (z3 || session.n)) {
                    listener.e();
                }
                Double.isNaN(status.g);
                if (!wt1.d(session.A, deviceState)) {
                    session.A = deviceState;
                }
                session.n = false;
                return;
            default:
                // Stores the status text when wt1.d returns false, and calls listener d() on that
                // change or while session2.o marks the first update; o is cleared afterwards.
                lrg session2 = ((krg) this.arg).h;
                com.google.android.gms.cast.internal.zza appStatus = (com.google.android.gms.cast.internal.zza) this.target;
                hr7 logger3 = lrg.H;
                String applicationStatusText = appStatus.a;
                if (!wt1.d(applicationStatusText, session2.v)) {
                    session2.v = applicationStatusText;
                    hasChanged = true;
                } else {
                    hasChanged = false;
                }
                hr7 logger4 = lrg.H;
                logger4.a("hasChanged=%b, mFirstApplicationStatusUpdate=%b", Boolean.valueOf(hasChanged), Boolean.valueOf(session2.o));
                sdh listener2 = session2.E;
                if (listener2 != null && (hasChanged || session2.o)) {
                    listener2.d();
                }
                session2.o = false;
                return;
        }
    }
}
