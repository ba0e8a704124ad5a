/*
 * Holds one execution session id and hands it to the actors that ask for it. Construction sends
 * SessionRequest to this actor, which starts the tracker and gives commandSink a timed RetryState.
 * A refresh then picks either the stored id or a fresh one. An IdleCommand sender receives a
 * TokenEvent at once if the id is known; otherwise it waits in pendingEvents until storeSession
 * sets the id and flushes the queue. If RetryState arrives while no id exists, reportNoData
 * settles on a fresh id.
 */
package com.misavel.prevention;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.t84;
import kotlin.time.Duration;
import unnamed.Objects2;
import kotlin.time.DurationUnit;
import kotlin.Unit;
import kotlin.time.DurationKt;

public final class ExecSessionTracker extends BaseSession {
    public final Clock clock;
    public final SessionIdProvider sessionIdProvider;
    public final PreferencesController stateSink;
    public final IdRegistry commandSink;

    /**
     * Insertion-ordered set of actors waiting for the id; an actor that asks twice is queued only
     * once.
     */
    public final Set<Actor> pendingEvents;
    /**
     * Null until storeSession runs; after that, fetchSession and reportNoData both return without
     * replacing it.
     */
    public String execSessionId;

    public ExecSessionTracker(Clock clock, SessionIdProvider sessionIdProvider,
                              ActionHandler actionHandler, PreferencesController stateSink, IdRegistry commandSink) {
        super(actionHandler, stateSink);
        clock.getClass();
        sessionIdProvider.getClass();
        actionHandler.getClass();
        stateSink.getClass();
        commandSink.getClass();
        this.clock = clock;
        this.sessionIdProvider = sessionIdProvider;
        this.stateSink = stateSink;
        this.commandSink = commandSink;
        this.pendingEvents = new LinkedHashSet<>();

        // The request goes through send to this same actor, so requestSession runs from
        // handleMessage.
        Actor target = this;
        Event requestEvent = SessionRequest.INSTANCE;
        send(requestEvent, target);
    }


    @Override
    public Object onRefresh(Continuation c) {
        fetchSession();
        return Unit.INSTANCE;
    }

    private final void requestSession() {
        start();
        send(new TimedEvent3(TIMEOUT, RetryState.INSTANCE), this.commandSink);
    }

    @Override
    public Object handleMessage(Event event, Actor sender, Continuation c) {
        if (event instanceof SessionRequest) {
            requestSession();
        } else if (event instanceof IdleCommand) {
            deliverOrQueue(sender);
        } else if (event instanceof RetryState) {
            reportNoData();
        } else {
            Object obj = super.handleMessage(event, sender, c);
            // Any other event goes to BaseSession; a suspended result is passed back unchanged so
            // the coroutine can resume, and every other result becomes Unit.
            return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }

    public final void deliverOrQueue(Actor actor) {
        String sessionId = this.execSessionId;
        if (sessionId != null) {
            Event event = new TokenEvent(sessionId);
            send(event, actor);
        } else {
            this.pendingEvents.add(actor);
        }
    }

    public final void reportNoData() {
        if (this.execSessionId != null) {
            return;
        }
        // The fallback id comes fresh from sessionIdProvider and is stamped with the current time;
        // storing it also answers every queued actor.
        storeSession(this.sessionIdProvider.getSessionId(), t84.now(this.clock));
        // The message names each missing input, with no spaces between parts; for example, absent
        // config with preferences present gives "Can no longer wait for data.No config.".
        StringBuilder message = (new StringBuilder("Can no longer wait for data."))
            .append(!this.hasConfig() ? "No config." : "")
            .append(!this.hasPreferences() ? "No preferences." : "");
        LogUtils.logDebug(this, message.toString(), null, "NO_DATA_FOR_EXEC_SESSION_ID", 2, null);
    }

    public final void flushPending() {
        if (!this.pendingEvents.isEmpty()) {
            Iterator iterator = this.pendingEvents.iterator();
            while (iterator.hasNext()) {
                Object actor = iterator.next();
                String sessionId = this.execSessionId;
                // When flushPending is reached from storeSession, the id is already set; a direct
                // call made while actors are queued and the id is null throws here.
                if (sessionId == null) {
                    Objects2.throwUninitialized("execSessionId");
                    throw null;
                }
                Event event = new TokenEvent(sessionId);
                send(event, (Actor) actor);
            }
            // The set is cleared only after every queued actor has been sent a token, so each
            // actor is answered once.
            this.pendingEvents.clear();
        }
    }

    // Reuses the stored session id until its lifetime has passed.
    public final void fetchSession() {
        if (this.execSessionId != null) {
            return;
        }
        send(new TaggedEventCopy(RetryState.INSTANCE), this.commandSink);
        String storedSession = getPreferences().getPreviousExecSessionId();
        long storedAt = MainPreferencesCopy.execSessionIdUpdateTime(getPreferences());
        long refreshInterval = getConfig().getExecSessionIdRefreshInterval();
        long now = t84.now(this.clock);
        long timeSinceStore = t84.h(storedAt, refreshInterval);
        String value;
        if (t84.c(now, timeSinceStore) < 0) {
            value = storedSession;
        } else {
            value = this.sessionIdProvider.getSessionId();
        }

        // The chosen id is stored with now as its timestamp, even when the previous id is reused.
        this.storeSession(value, now);
    }

    public final void storeSession(String sessionId, long timestamp) {
        // The field is assigned before the null check, so a null id is written and then raises the
        // uninitialized-property error; the timestamp send and the flush happen only for a
        // non-null id.
        this.execSessionId = sessionId;
        if (sessionId == null) {
            Objects2.throwUninitialized("execSessionId");
            throw null;
        }
        // flushPending reads execSessionId, so the flush must come after the assignment above.
        send(new NamedTimestamp(sessionId, timestamp, null), this.stateSink);
        this.flushPending();
    }

    public static final class SessionRequest extends Event {
        public static final SessionRequest INSTANCE = new SessionRequest();
        public SessionRequest() {
        }
    }

    public static final class RetryState extends IdRegistry.TaggedEvent {
        public static final RetryState INSTANCE = new RetryState();
        public RetryState() {
            super(ExecSessionTracker.getMaxAttempts());
        }
    }

    public static final int getMaxAttempts() {
        return MAX_ATTEMPTS;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public static final Companion COMPANION;
    public static final int MAX_RETRIES;
    public static final int MAX_ATTEMPTS;
    public static final long TIMEOUT;

    static {
        COMPANION = new Companion(null);
        MAX_RETRIES = 8;
        // Taken from IdRegistry's companion once per class load and used as RetryState's tag.
        MAX_ATTEMPTS = IdRegistry.companion.nextId();
        Duration.Companion durationCompanion = Duration.Companion;
        // Five seconds as a kotlin.time.Duration, which is stored as a long.
        TIMEOUT = DurationKt.toDuration(5, DurationUnit.SECONDS);
    }
}
