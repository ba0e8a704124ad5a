/*
 * Actor that owns one preferences Signal, keeps the last saved value beside it, and pushes the
 * current value to subscribing actors. On StartMessage it loads the saved value through the
 * subclass and makes it current. It then serves actors that asked before loading.
 * updatePreferences replaces the current value, notifies subscribers and asks the dispatcher for a
 * StopMessage after delayMs. That StopMessage, or the app going to background, writes the current
 * value to storage. actualPreferences stays null until loading, and getActualPreferences throws
 * before then.
 */
package com.misavel.prevention;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.time.DurationUnit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.jh6;
import kotlin.time.DurationKt;
import kotlin.time.Duration;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.Continuation;
import unnamed.t84;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

public abstract class PreferencesController extends Actor {
    public static final Companion Companion = new Companion(null);
    public static final int $stable;
    /**
     * 200 ms as a kotlin Duration packed into a long. It is used as delayMs when constructor mask
     * bit 0x10 is set.
     */
    public static final long DEFAULT_TIMEOUT;
    /**
     * Id drawn once from IdRegistry when the class loads. Every StopMessage is tagged with it.
     */
    public static final int DEFAULT_FLAGS;
    /**
     * Value last loaded from or written to storage. It is null until StartMessage is handled.
     */
    public Signal savedPreferences;
    public Signal actualPreferences;
    /**
     * True from scheduleSave until saveNow runs, so a burst of updates queues only one delayed
     * StopMessage.
     */
    public boolean saveScheduled;
    public final BaseEvent2 context;
    public final IdRegistry dispatcher;
    public final StateHolder storage;
    public final long delayMs;
    /**
     * Actors that sent IdleState; each receives every new value. Being a HashSet, the order of
     * notification is unspecified.
     */
    public final HashSet<Actor> subscribers;
    /**
     * Actors that asked for the value before it was loaded, kept in arrival order and drained by
     * flushPending.
     */
    public final Set<Actor> pendingChildren;

    static {
        $stable = 8;
        Duration.Companion durationCompanion = Duration.Companion;
        DEFAULT_TIMEOUT = DurationKt.toDuration(200, DurationUnit.MILLISECONDS);
        DEFAULT_FLAGS = IdRegistry.companion.nextId();
    }

    public abstract Signal loadSavedPreferences();

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

        public final long getDefaultTimeout() {
            return PreferencesController.access$getDEFAULT_TIMEOUT$cp();
        }
    }

    public PreferencesController(BaseEvent2 baseEvent2, IdRegistry rootActor, StateHolder storage, CoroutineContext coroutineContextHolder, long delayMs) {
        super(coroutineContextHolder);
        this.context = baseEvent2;
        this.dispatcher = rootActor;
        this.storage = storage;
        this.delayMs = delayMs;
        this.subscribers = new HashSet<>();
        this.pendingChildren = new LinkedHashSet<>();
        // Queues StartMessage to itself, so loading happens through handleMessage rather than
        // inside this constructor.
        send(StartMessage.INSTANCE, this);
    }

    public PreferencesController(BaseEvent2 baseEvent2, IdRegistry rootActor, StateHolder storage, CoroutineContext coroutineContextHolder, long delayMs, int mask, DefaultConstructorMarker marker) {
        // Mask bit 8 picks Dispatchers.getIO() as the context, and bit 0x10 picks DEFAULT_TIMEOUT
        // as delayMs. For example, mask 0x18 uses both substitutes.
        this(baseEvent2, rootActor, storage, (mask & 8) != 0 ? Dispatchers.getIO() : coroutineContextHolder, (mask & 0x10) != 0 ? DEFAULT_TIMEOUT : delayMs, null);
    }

    public PreferencesController(BaseEvent2 baseEvent2, IdRegistry rootActor, StateHolder storage, CoroutineContext coroutineContextHolder, long delayMs, DefaultConstructorMarker marker) {
        this(baseEvent2, rootActor, storage, coroutineContextHolder, delayMs);
    }

    /**
     * Handles four message types itself and hands any other to Actor.handleMessage, passing its
     * suspension marker through. The handled cases return Unit.
     */
    public static Object handleMessage$suspendImpl(PreferencesController controller, Event event, Actor actor, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        if (event instanceof StartMessage) {
            controller.restorePreferences();
        } else if (event instanceof StopMessage) {
            controller.saveNow();
        } else if (event instanceof IdleState) {
            controller.trackSubscriber(actor);
        } else if (event instanceof SessionContext) {
            controller.onAppStateChanged(((SessionContext) event).getStore());
        } else {
            Object handleMessage = controller.super$handleMessage(event, actor, continuation);
            if (handleMessage == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return handleMessage;
            }
        }
        return unit;
    }

    private final void restorePreferences() {
        // loadSavedPreferences must return non-null. A null result is stored in savedPreferences,
        // and then this method throws.
        Signal loadSavedPreferences = loadSavedPreferences();
        this.savedPreferences = loadSavedPreferences;
        if (loadSavedPreferences != null) {
            setActualPreferences(loadSavedPreferences);
            send(EmptyState.instance, this.context);
            flushPending();
            return;
        }
        jh6.I0("savedPreferences");
        throw null;
    }

    private final void flushPending() {
        if (!this.pendingChildren.isEmpty()) {
            // Iterates over a copy made by toList. Actors already in subscribers are skipped here
            // because notifySubscribers, called right after, reaches them, so none receives the
            // value twice.
            for (Actor actor : (List<Actor>) CollectionsKt.toList(this.pendingChildren)) {
                if (!this.subscribers.contains(actor)) {
                    sendTo(actor);
                }
            }
            this.pendingChildren.clear();
        }
        notifySubscribers();
    }

    private final void notifySubscribers() {
        Iterator<Actor> it = this.subscribers.iterator();
        while (it.hasNext()) {
            sendTo(it.next());
        }
    }

    /**
     * The order matters: the value is set before notifying so subscribers receive the new one, and
     * the save is scheduled last.
     */
    public final void updatePreferences(Signal newConfig) {
        if (jh6.g(getActualPreferences(), newConfig)) {
            return;
        }
        setActualPreferences(newConfig);
        notifySubscribers();
        scheduleSave();
    }

    /**
     * Before loading, the child is parked in pendingChildren; afterwards it receives the value at
     * once.
     */
    public final void sendOrQueue(Actor child) {
        if (this.actualPreferences != null) {
            sendTo(child);
            return;
        }
        this.pendingChildren.add(child);
    }

    public final void sendTo(Actor dest) {
        send(new SessionEvent(getActualPreferences()), dest);
    }

    public final Signal getActualPreferences() {
        Signal signal = this.actualPreferences;
        if (signal != null) {
            return signal;
        }
        jh6.I0("actualPreferences");
        throw null;
    }

    public final StateHolder getStorage() {
        return this.storage;
    }

    public final void onAppStateChanged(AppState state) {
        if (state == AppState.BACKGROUND) {
            savePreferences();
        }
    }

    /**
     * If setState throws, savedPreferences keeps its old value, so a later call tries the write
     * again. The error is logged as a warning, not rethrown.
     */
    public final void savePreferences() {
        Object unit;
        Signal actualPreferences = getActualPreferences();
        Signal signal = this.savedPreferences;
        // Calling this before StartMessage is handled throws, since both values are still null.
        if (signal == null) {
            jh6.I0("savedPreferences");
            throw null;
        }
        if (jh6.g(actualPreferences, signal)) {
            return;
        }
        try {
            this.storage.setState(getActualPreferences());
            this.savedPreferences = getActualPreferences();
            unit = Unit.INSTANCE;
        } catch (Throwable th) {
            unit = ResultKt.createFailure(th);
        }
        Throwable error = (unit instanceof Result.Failure ? ((Result.Failure) unit).exception : null);
        if (error != null) {
            LogUtils.logWarning(this, "Save preferences error.", error, null, 4, null);
        }
    }

    public final void scheduleSave() {
        if (!this.saveScheduled) {
            this.saveScheduled = true;
            // Sends a TimedEvent3 carrying StopMessage and delayMs to the dispatcher. Handling
            // StopMessage calls saveNow, which clears the flag again.
            send(new TimedEvent3(this.delayMs, StopMessage.INSTANCE), this.dispatcher);
        }
    }

    public final void saveNow() {
        savePreferences();
        // Cleared even when nothing was written, so the next update schedules a new save.
        this.saveScheduled = false;
    }

    private final void trackSubscriber(Actor actor) {
        // Added to subscribers before sendOrQueue. If loading is still pending, flushPending skips
        // this actor in its pending pass and reaches it through notifySubscribers instead.
        this.subscribers.add(actor);
        sendOrQueue(actor);
    }

    public static final long access$getDEFAULT_TIMEOUT$cp() {
        return DEFAULT_TIMEOUT;
    }

    public static final int access$getDEFAULT_FLAGS$cp() {
        return DEFAULT_FLAGS;
    }

    /**
     * Every scheduled save sends this same shared INSTANCE, tagged with DEFAULT_FLAGS.
     */
    public static final class StopMessage extends IdRegistry.TaggedEvent {
        public static final StopMessage INSTANCE = new StopMessage();

        public StopMessage() {
            super(PreferencesController.access$getDEFAULT_FLAGS$cp());
        }
    }

    public static final class StartMessage extends Event {
        public static final StartMessage INSTANCE = new StartMessage();
    }

    public final void setActualPreferences(Signal signal) {
        this.actualPreferences = signal;
    }

    @Override // com.misavel.prevention.Actor
    public Object handleMessage(Event event, Actor actor, Continuation continuation) {
        return handleMessage$suspendImpl(this, event, actor, continuation);
    }

    private Object super$handleMessage(Event event, Actor actor, Continuation continuation) {
        return super.handleMessage(event, actor, continuation);
    }
}
