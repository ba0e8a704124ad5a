/*
 * Wraps one target object together with a kind byte and implements many unrelated callback
 * interfaces by casting target to whatever type the called method needs. The constructors set kind
 * and target, and each method only works on a holder whose target has the matching type; any other
 * holder fails with ClassCastException. Most of the methods serve a media playback service. They
 * advertise its extra session commands, route each incoming custom command to the first handler
 * that accepts it, and launch coroutines for media item requests. The remaining methods adapt
 * targets such as a Trace, a View, a Region or a pointer state map.
 */
package unnamed;
import androidx.lifecycle.Lifecycle;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.Futures;
import androidx.media3.session.SessionResult;
import androidx.media3.session.MediaSession;
import androidx.media3.session.SessionCommand;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.coroutines.EmptyCoroutineContext;

import android.content.Intent;
import android.graphics.Region;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.autofill.AutofillManager;
import android.view.inputmethod.InputMethodManager;

import androidx.compose.ui.platform.AndroidComposeView;
import androidx.datastore.core.CorruptionException;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.google.firebase.perf.metrics.Counter;
import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.perf.session.PerfSession;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import ru.renritec.player.mediasession.PlaybackService;
import org.koin.core.scope.Scope;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;
import androidx.compose.runtime.SnapshotStateKt;
import kotlin.jvm.internal.Reflection;

public class ProxyHolder implements bp1, Listener, SessionState2, Handler, Result2, CorruptionHandler2, SharedEffect, Receiver {
    public final byte kind;
    public Object target;

    public ProxyHolder(Scope scope) {
        kind = 15;
        // Resolves Context3 from the Koin scope with no qualifier and no parameters.
        target = (Context3) scope.resolve(Reflection.getOrCreateKotlinClass(Context3.class), null, null);
    }

    public ProxyHolder(NamedThreadFactory2 threadFactory) {
        kind = 27;
        // Zero core threads, an unbounded maximum and a 60-second idle timeout. With a
        // SynchronousQueue each task is handed straight to a thread, so a submit while no thread
        // is idle starts a new thread.
        target = new ThreadPoolExecutor(
                0, Integer.MAX_VALUE,
                60L, TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>(),
                threadFactory
        );
    }

    public ProxyHolder(View decorView) {
        kind = 25;
        // From API 30 the view is wrapped in an ApiHolder. Below that it goes in a nested holder
        // of kind 24 whose target is the view itself, which is the type hideSoftInput and
        // requestFocusIfNeeded cast target to.
        if (Build.VERSION.SDK_INT >= 30) {
            ApiHolder apiHolder = new ApiHolder(decorView, (byte) 24);
            apiHolder.view = decorView;
            target = apiHolder;
        } else {
            target = new ProxyHolder(decorView, (byte) 24);
        }
    }

    public ProxyHolder(kotlinx.serialization.json.Json json) {
        kind = 19;
        // getClass acts as a null check, so a null Json throws NullPointerException before
        // anything is stored.
        json.getClass();
        target = json;
    }

    public ProxyHolder(Object obj, byte type) {
        this.kind = type;
        this.target = obj;
    }

    /**
     * Leaves target null; only the kind is recorded.
     */
    public ProxyHolder(byte type, boolean ignored) {
        kind = type;
    }

    public ProxyHolder(byte type) {
        kind = type;
        // Switch cases match by value, so kind 28 still gets a SparseArray even though it appears
        // after default. Every kind not listed gets a Holder2 on API 28 and later, or a
        // FragmentLogger before that.
        switch (type) {
            case 9:
                target = new StateMap(null);
                break;
            case 16:
                // Kind 16 starts as a snapshot state holding false that is compared with
                // structural equality.
                target = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                break;
            case 18:
                target = new Region();
                break;
            case 21:
                target = new TreeMap<>();
                break;
            case 26:
                target = new TaggedHolder((byte) 8);
                break;
            default: {
                if (Build.VERSION.SDK_INT >= 28) {
                    target = new Holder2((byte) 12);
                } else {
                    target = new FragmentLogger((byte) 0);
                }
            } break;
            case 28:
                target = new SparseArray<>();
                break;
        }
    }

    @Override
    public String get(String propertyName) {
        return ((ms5) target).a(propertyName);
    }

    @Override
    public void setProperty(Name invoker, Object value) {
        KotlinMetadataBuilder data = ((KotlinMetadataBuilder) target);
        final String name = invoker.asString();
        if ("k".equals(name)) {
            if (value instanceof Integer) {
                Integer code = (Integer) value;
                Puzzle.Companion.getClass();
                Puzzle tmp = (Puzzle) Puzzle.byCode.get(code);
                if (tmp == null) {
                    tmp = Puzzle.UNKNOWN;
                }
                data.kind = tmp;
            }
        } else if ("mv".equals(name)) {
            if (value instanceof int[]) {
                data.values = (int[]) value;
            }
        } else if ("xs".equals(name)) {
            if (value instanceof String) {
                String str = (String) value;
                // An empty string leaves the previously stored name unchanged.
                if (!str.isEmpty()) {
                    data.name = str;
                }
            }
        } else if ("xi".equals(name)) {
            if (value instanceof Integer) {
                data.count = (Integer) value;
            }
        } else {
            "pn".equals(name);
        }
    }

    @Override
    public EventHandler onCreateSubscriber(Name parent) {
        final String name = parent.asString();
        if ("d1".equals(name)) {
            return new ForwardedEventHandler(this, (byte) 0);
        }
        if ("d2".equals(name)) {
            return new ForwardedEventHandler(this, (byte) 1);
        }
        return null;
    }

    @Override
    public void onSubscribe(Name child, Scope2 value) {}

    @Override
    public void onUnsubscribe(Name child, ChangeEvent value, Name parent) {}

    @Override
    public Result2 onCreateChildResolver(ChangeEvent value, Name parent) {
        return null;
    }

    /**
     * Passes a successful response on to the ResponseSink target; u0 below passes the IOException
     * to the same sink's fail.
     */
    @Override
    public void X(oo1 call, Mapping response) {
        ((ResponseSink) target).accept(response);
    }

    @Override
    public void u0(oo1 call, IOException e) {
        ((ResponseSink) target).fail(e);
    }

    @Override
    public void setResult(int resultCode, Object data) {
        // codes 6 to 8 carry the failure as a Throwable
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            Throwable error = (Throwable) data;
        }
        ((ProfileInstallReceiver) target).setResultCode(resultCode);
    }

    @Override
    public Object handleCorruption(CorruptionException It) {
        return ((Function1) target).invoke(It);
    }

    /**
     * Converts the Trace target into an npe message: name, start time, a duration computed from
     * the start and end markers, counters, nested sub-traces, attributes and session records.
     */
    public npe toProto() {
        PerfMetricBuilder builder = npe.H();
        builder.setName(((Trace) this.target).d);
        builder.setStartTime(((Trace) this.target).k.a);
        Trace trace = (Trace) this.target;
        builder.setDuration(trace.k.b(trace.l));
        for (Counter counter : (Collection<Counter>) ((Trace) this.target).e.values()) {
            String counterName = counter.b();
            builder.putCounter(counter.a(), counterName);
        }

        ArrayList subtraces = ((Trace) this.target).h;
        if (!subtraces.isEmpty()) {
            for (Trace subtrace : (ArrayList<Trace>) subtraces) {
                // sub-traces are converted recursively
                builder.addSubtrace(new ProxyHolder(subtrace, (byte) 29).toProto());
            }
        }

        Map<String, String> attributes = ((Trace) this.target).getAttributes();
        builder.beginWrite();
        ((npe) builder.message).G().putAll(attributes);
        Trace sessionTrace = (Trace) this.target;
        List sessions;
        // The session list is read while holding the lock on that same list, and only non-null
        // sessions are copied. A concurrent add therefore cannot disturb the loop, and the
        // unmodifiable copy is what gets converted.
        synchronized (sessionTrace.g) {
            ArrayList validSessions = new ArrayList();
            for (PerfSession session : (List<PerfSession>) sessionTrace.g) {
                if (session != null) {
                    validSessions.add(session);
                }
            }
            sessions = Collections.unmodifiableList(validSessions);
        }
        PerfSessionRecord[] records = PerfSession.b(sessions);
        // Session records are attached only when PerfSession.b returns an array; otherwise the
        // message has none.
        if (records != null) {
            List recordList = Arrays.asList(records);
            builder.beginWrite();
            ((npe) builder.message).r((List) recordList);
        }
        return (npe) builder.build();
    }

    public List getSetCookies() {
        Collection cookies = (Collection) ((ms5) target).f("Set-Cookie");
        // An empty header collection becomes null, so callers see null rather than an empty list
        // when there is no Set-Cookie header.
        if (cookies.isEmpty()) {
            cookies = null;
        }
        return (List) cookies;
    }

    public void hideSoftInput() {
        View view = ((View) target);
        // A null view makes this a no-op. Otherwise the keyboard is hidden for the view's window
        // token with flags 0.
        if (view != null) {
            ((InputMethodManager) view.getContext().getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public Object get() {
        // Each call wraps the SessionHost from the inner SharedEffect in a new SessionHostWrapper.
        SessionHost ep = (SessionHost) ((SharedEffect) target).get();
        return new SessionHostWrapper(ep);
    }

    @Override
    public String toString() {
        // Only kind 21 prints its contents (the TreeMap); every other kind uses Object's default
        // string.
        switch (kind) {
            case 21:
                return ((TreeMap) target).toString();
            default: return super.toString();
        }

    }

    public void setRegion(RegionBounds rect) {
        ((Region) target).set(rect.left, rect.top, rect.right, rect.bottom);
    }

    @Override
    public ResumptionFuture onResumptionRequest(MediaSession session, MediaSession.ControllerInfo controller) {
        session.getClass();
        controller.getClass();
        PlayerComponents playerComponents = ((PlaybackService) target).sessionCallbacks;
        playerComponents.getClass();
        Iterator iterator = playerComponents.components.iterator();
        while (iterator.hasNext()) {
            ((PlaybackComponent) iterator.next()).getClass();
        }
        return SessionState2.super.onResumptionRequest(session, controller);
    }

    @Override
    public void onInteractionFinished(MediaSession session, MediaSession.ControllerInfo controller, IntFlagSet commands) {
        session.getClass();
        controller.getClass();
        commands.getClass();
        PlayerComponents playerComponents = ((PlaybackService) target).sessionCallbacks;
        playerComponents.getClass();
        Iterator iterator = playerComponents.components.iterator();
        while (iterator.hasNext()) {
            ((PlaybackComponent) iterator.next()).getClass();
        }
    }

    @Override
    public boolean canHandleIntent(MediaSession session, MediaSession.ControllerInfo controller, Intent intent) {
        session.getClass();
        intent.getClass();
        PlaybackService service = (PlaybackService) this.target;
        KProperty[] properties = PlaybackService.delegatedProperties;
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            KeyEvent event = (KeyEvent) IconResources.getParcelableCompat(
                    bundle, "android.intent.extra.KEY_EVENT", KeyEvent.class
            );
            // a play key press while nothing is loaded is consumed here
            if (event != null && event.getAction() == 0 && event.getKeyCode() == 126 && ((PlaylistForwardingPlayer) service.getPlayer2()).delegate.getCurrentMediaItem() == null) {
                return true;
            }
        }
        PlayerComponents playerComponents = service.sessionCallbacks;
        playerComponents.getClass();
        LinkedHashSet components = playerComponents.components;
        if (!components.isEmpty()) {

            for (Object component : components) {
                ((PlaybackComponent) component).getClass();
            }
        }
        return false;
    }

    @Override
    public k78 createEmptyResult(MediaSession session, MediaSession.ControllerInfo controller) {
        session.getClass();
        k78 result = SessionState2.super.createEmptyResult(session, controller);
        hsc commands = result.a;
        commands.getClass();
        HashSet set = new HashSet(commands.a);
        PlaybackService service = (PlaybackService) this.target;
        service.playerDelegate.getClass();
        set.add(new SessionCommand("PLAYING_SESSION_CHANGE_COMMAND", Bundle.EMPTY));
        service.lifecycleRegistry.getClass();
        SessionCommand[] lifecycleCommands = new SessionCommand[]{
                new SessionCommand("COMMAND_COMPONENT_LIFECYCLE_EVENT", Bundle.EMPTY),
                new SessionCommand("COMMAND_STARTED_COMPONENT_LIFECYCLE_STATE", Bundle.EMPTY)
        };
        List lifecycleList = CollectionsKt.listOf(lifecycleCommands);
        Iterator lifecycleIterator = lifecycleList.iterator();

        while (lifecycleIterator.hasNext()) {
            SessionCommand command = (SessionCommand) lifecycleIterator.next();
            command.getClass();
            set.add(command);
        }
        service.startupTasks.getClass();
        SessionCommand[] playerCommands = new SessionCommand[]{
                new SessionCommand("COMMAND_RELOAD_CURRENT_PLAYER", Bundle.EMPTY),
                new SessionCommand("COMMAND_INVALIDATE_PLAYERS_INFOS", Bundle.EMPTY)
        };

        for (SessionCommand sessionCommand : (List<SessionCommand>) CollectionsKt.listOf(playerCommands)) {
            sessionCommand.getClass();
            set.add(sessionCommand);
        }
        Iterator customIterator = ((LinkedHashSet) service.sessionCallbacks.customCommands).iterator();
        while (customIterator.hasNext()) {
            SessionCommand customCommand = (SessionCommand) customIterator.next();
            customCommand.getClass();
            set.add(customCommand);
        }
        hsc sessionCommands = new hsc(set);
        IntFlagSet intFlagSet = result.b;
        return new k78(sessionCommands, intFlagSet, null, null);
    }

    @Override
    public ListenableFuture onAuthorizeError(MediaSession session, MediaSession.ControllerInfo controller, SessionCommand customCommand, Bundle bundle) {
        session.getClass();
        controller.getClass();
        BaseBundle extras = customCommand.customExtras;
        bundle.getClass();
        ListenableFuture resultGsc = null;
        PlaybackService service = (PlaybackService) this.target;
        PlaybackScope playbackScope = service.startupTasks;
        ScopeHandle scope = playbackScope.holder.scope;
        String customCommand1 = customCommand.customAction;
        // The switch on hashCode only narrows the choice; equals confirms the action, so a
        // different string with the same hash falls through. For reload and sync the coroutine is
        // launched and success (code 0) is returned at once, without waiting for it to finish.
        switch (customCommand1.hashCode()) {
            case -1833510439:
                if (customCommand1.equals("COMMAND_RELOAD_CURRENT_PLAYER")) {
                    Dispatcher dispatcher = DispatcherHolder.DEFAULT;
                    ReloadCoroutine reloadCoroutine = new ReloadCoroutine(null, playbackScope, customCommand);
                    CoroutineLauncher.launch(scope, DispatcherConstants.main.immediate, null, reloadCoroutine, 2);
                    resultGsc = Futures.immediateFuture(new SessionResult(0));
                }
                break;
            case 2076385032:
                if (customCommand1.equals("COMMAND_INVALIDATE_PLAYERS_INFOS")) {
                    Dispatcher dispatcher = DispatcherHolder.DEFAULT;
                    PlayerInfoSyncContinuation syncContinuation = new PlayerInfoSyncContinuation(null, playbackScope);
                    CoroutineLauncher.launch(scope, DispatcherConstants.main.immediate, null, syncContinuation, 2);
                    resultGsc = Futures.immediateFuture(new SessionResult(0));
                }
                break;
        }
        if (resultGsc == null) {
            gh7 registry = service.lifecycleRegistry.holder;
            String customCommand2 = customCommand.customAction;
            switch (customCommand2.hashCode()) {
                case -1188375192:
                    if (customCommand2.equals("COMMAND_STARTED_COMPONENT_LIFECYCLE_STATE")) {
                        extras.getClass();
                        // getInt returns 0 for a missing key, so an absent LIFECYCLE_STATE selects
                        // the state with ordinal 0. An ordinal with no matching entry ends in
                        // throwNoSuchElement.
                        int stateOrdinal = extras.getInt("LIFECYCLE_STATE");
                        Iterable states = Lifecycle.State.getEntries();
                        Iterator stateIterator = states.iterator();
                        while (true) {
                            if (stateIterator.hasNext()) {
                                Lifecycle.State state = (Lifecycle.State) stateIterator.next();
                                if (state.ordinal() != stateOrdinal) {
                                    continue;
                                }
                                registry.e(state);
                                resultGsc = Futures.immediateFuture(new SessionResult(0));
                                break;
                            } else {
                                ExceptionThrower.throwNoSuchElement("Collection contains no element matching the predicate.");
                                return null;
                            }
                        }
                    }
                    break;
                case -1150930481:
                    if (customCommand2.equals("COMMAND_COMPONENT_LIFECYCLE_EVENT")) {
                        extras.getClass();
                        // Picks the Lifecycle.Event whose ordinal equals the extra; for example,
                        // key 2 selects the third entry. A missing key reads as 0, and a value
                        // outside the entries reaches throwNoSuchElement.
                        int key = extras.getInt("LIFECYCLE_EVENT_KEY");
                        Iterator eventIterator = Lifecycle.Event.getEntries().iterator();
                        while (true) {
                            if (!eventIterator.hasNext()) {
                                ExceptionThrower.throwNoSuchElement("Collection contains no element matching the predicate.");
                                return null;
                            }

                            Lifecycle.Event event = (Lifecycle.Event) eventIterator.next();
                            if (event.ordinal() == key) {
                                registry.c(event);
                                resultGsc = Futures.immediateFuture(new SessionResult(0));
                                break;
                            }
                        }
                    }
                    break;
            }
            if (resultGsc == null) {
                PlaybackSessionTracker tracker = service.playerDelegate;
                PlayerHost player = service.getPlayer2();
                tracker.getClass();
                if (tracker.active) {
                    String customCommand3 = customCommand.customAction;
                    if (customCommand3.equals("PLAYING_SESSION_CHANGE_COMMAND")) {
                        MutableStateFlow sessionState = tracker.stateFlow;
                        extras.getClass();
                        // Publishes the new session id before stopping the player. Pending list
                        // jobs are then cancelled before the list is cleared, so none of them
                        // keeps running untracked.
                        sessionState.setValue(extras.getString("PLAYING_SESSION_ID_KEY"));
                        ((PlaylistForwardingPlayer) player).stop();
                        ArrayList pending = tracker.pendingItems;
                        for (ListRequestJob jobState : (ArrayList<ListRequestJob>) pending) {
                            jobState.cancel();
                        }
                        pending.clear();
                        resultGsc = Futures.immediateFuture(new SessionResult(0));
                    }

                }
                if (resultGsc == null) {
                    PlayerComponents playerComponents = service.sessionCallbacks;
                    playerComponents.getClass();
                    Iterator componentIterator = playerComponents.components.iterator();
                    PendingValue pendingValue = null;
                    Object match;
                    while (true) {
                        if (!componentIterator.hasNext()) {
                            match = null;
                            break;
                        }

                        Object candidate = componentIterator.next();
                        // Components are searched in the set's insertion order, and the first one
                        // whose custom commands contain this command handles it.
                        if (((PlaybackComponent) candidate).getCustomCommands().contains(customCommand)) {
                            match = candidate;
                            break;
                        }
                    }

                    PlaybackComponent component = (PlaybackComponent) match;
                    if (component != null) {
                        ScopeHandle componentScope = (ScopeHandle) playerComponents.scope;
                        CommandExecutor executor = new CommandExecutor(component, customCommand, null);
                        CoroutineContext2 context = ContextMenuColors.newContext(componentScope, EmptyCoroutineContext.INSTANCE);
                        ScopedContinuation continuation = new ScopedContinuation(context);
                        // Runs the component's command in a coroutine built on the component
                        // scope. Its result is returned as the future, and a null result falls
                        // back to the interface default.
                        continuation.start(StartMode.DEFAULT, continuation, executor);
                        pendingValue = continuation.result;
                    }
                    if (pendingValue == null) {

                        return SessionState2.super.onAuthorizeError(session, controller, customCommand, bundle);
                    }
                    return pendingValue;
                }
                return resultGsc;
            }
            return resultGsc;
        }
        return resultGsc;
    }

    @Override
    public ListenableFuture validateBatch(MediaSession session, MediaSession.ControllerInfo controller, List batchRequest) {
        session.getClass();
        controller.getClass();
        batchRequest.getClass();
        PlaybackService service = (PlaybackService) this.target;
        PlaybackSessionTracker tracker = service.playerDelegate;
        PlaybackSessionCoroutine sessionCoroutine = new PlaybackSessionCoroutine(service, null);
        tracker.getClass();
        ListRequestJob job;
        if (batchRequest.isEmpty()) {
            job = JobUtils.completed(JobUtils.emptyList());
        } else {
            int size = batchRequest.size();
            CoroutineScope scope = tracker.scope;
            LaunchedRequestJob launched;
            if (size == 1) {
                launched = y3b.V(scope, new MediaPlaylistCoroutine(null, sessionCoroutine, tracker, batchRequest));
                job = launched;
                tracker.track(launched);
            } else {
                launched = y3b.V(scope, new MediaItemsBlockRunner(null, sessionCoroutine, tracker, batchRequest));
                job = launched;
                tracker.track(launched);
            }
        }
        return job.getFlow();
    }

    public void setAutofillState(View view, int i, boolean enabled) {
        // Below API 27 the call does nothing.
        if (Build.VERSION.SDK_INT >= 27) {
            final AutofillManager autofillManager = (AutofillManager) target;
            AppHelpers.notifyAutofillVisibility(i, view, autofillManager, enabled);
        }
    }

    /**
     * A view in edit mode or acting as a text editor takes focus itself. Otherwise the window's
     * current focus is used, falling back to the content view. The action is posted only when the
     * chosen view has window focus, so it runs later on that view's message queue rather than
     * during this call.
     */
    public void requestFocusIfNeeded() {
        View currentView = ((View) target);
        if (currentView != null) {
            View findFocus;
            if (!currentView.isInEditMode() && !currentView.onCheckIsTextEditor()) {
                findFocus = currentView.getRootView().findFocus();
            } else {
                currentView.requestFocus();
                findFocus = currentView;
            }
            if (findFocus == null) {
                findFocus = currentView.getRootView().findViewById(android.R.id.content);
            }
            if (findFocus == null || !findFocus.hasWindowFocus()) {
                return;
            }
            findFocus.post(new DelayedViewAction(findFocus, (byte) 1));
        }
    }

    @Override
    public void onDrawPre() {}

    /**
     * Builds one GestureState per pointer in the input, pairing each pointer's current values with
     * the ones saved from the previous event. State is kept per pointer id: a pointer still down
     * (b true) is stored for the next call, and a lifted one is removed so the next pointer with
     * that id starts fresh.
     */
    public DataCollectorHost buildRenderNodes(eqa input, AndroidComposeView view) {
        StateMap states = (StateMap) this.target;
        StateMap changes = new StateMap(((ArrayList) input.I()).size());
        Collection collection = input.I();
        int size = collection.size();
        for (int i = 0; i < size; i++) {
            z7a data = (z7a) ((ArrayList) collection).get(i);
            PointerState previous = (PointerState) states.get(data.d());
            long totalMoved;
            long position;
            boolean pressed;
            // A pointer seen for the first time uses its own current values (m and g) as its
            // previous values and counts as not pressed. A known pointer takes its stored uptime
            // and down flag, with its stored position converted through view.N.
            if (previous == null) {
                totalMoved = data.m();
                position = data.g();
                pressed = false;
            } else {
                totalMoved = previous.getUptime();
                pressed = previous.isDown();
                position = view.N(previous.getPosition());
            }
            changes.put(data.d(), new GestureState(data.d(), data.m(), data.g(), data.b(), data.i(), totalMoved, position, pressed, data.l(), data.c(), data.k(), data.j(), data.f(), data.e(), 0));
            if (data.b()) {
                states.put(data.d(), new PointerState(data.m(), data.h(), data.b()));
            } else {
                states.remove(data.d());
            }
        }
        return new DataCollectorHost(changes, input, (byte) 4);
    }
}
