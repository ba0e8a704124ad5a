/*
 * Actor that fetches a device tag from a session endpoint and shares it. A TokenEvent sets
 * sessionId and triggers a refresh. When ready and allowed, the refresh either requests at once,
 * if the stored refresh timestamp has passed, or schedules a RefreshMessage for the remaining
 * time. A Response is decoded through KeyResolver and then JSON. A usable uuid becomes the
 * upper-cased sessionToken; it is stored together with an optional refresh interval and broadcast
 * as SecureDeviceTagChanged to each actor that sent ErrorState. Failed requests back off through
 * Backoff, except when the error is a legal block or the preferences say deactivated.
 */
package com.misavel.prevention;

import java.util.HashSet;
import java.util.Locale;

import kotlin.time.DurationUnit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.json.Json;
import unnamed.jh6;
import kotlin.time.DurationKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import unnamed.lk0;
import kotlin.coroutines.Continuation;
import unnamed.t84;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

public final class SessionManager3 extends ParameterizedSubscriber {
    public static final Companion Companion = new Companion(null);
    public static final int DEFAULT_CAPACITY = 8;
    /**
     * Id drawn from IdRegistry once, in the static block at the end of the class. Every
     * RefreshMessage is tagged with it.
     */
    public static final int DEFAULT_FLAGS;
    public final HttpRequestBuilder api;
    public final Clock clock;
    public final KeyResolver decoder;
    public final RestrictionHandler errorHandler2;
    public final HttpClient outputTarget;
    public final PreferencesController preferencesController;
    public final BaseSession readyTarget;
    public final Backoff retryPolicy;
    public final HashSet<Actor> subscribers;
    public final IdRegistry sendTarget;
    /**
     * Null until the first TokenEvent. onRefresh does nothing while it is null, and requestSession
     * throws if called without it.
     */
    public String sessionId;
    public final Timestamped sessionStore;
    /**
     * Starts as the device id and is replaced by each decoded non-empty uuid.
     */
    public String sessionToken;
    /**
     * Set when onRefresh starts a request cycle. It is cleared after a successful response or when
     * refresh is blocked, so only one cycle runs at a time. After a failure it stays set; the
     * retry arrives as RefreshMessage, which calls requestSession directly without passing this
     * gate.
     */
    public final lk0 requested = new lk0(false);
    /**
     * Switched once by startInit, so StopState runs the init steps a single time.
     */
    public final lk0 inProgress = new lk0(false);

    public SessionManager3(DeviceIdentifier deviceIdentifier, Clock clock, Timestamped sessionStore, HttpRequestBuilder httpRequestBuilder, KeyResolver keyResolver, IdRegistry sendTarget, PreferencesController preferencesController, ActionHandler actionHandler, BaseSession readyTarget, HttpClient outputTarget, RestrictionHandler errorHandler2, Backoff backoff) {
        super(actionHandler, null, preferencesController, null, 10, null);
        this.clock = clock;
        this.sessionStore = sessionStore;
        this.api = httpRequestBuilder;
        this.decoder = keyResolver;
        this.sendTarget = sendTarget;
        this.preferencesController = preferencesController;
        this.readyTarget = readyTarget;
        this.outputTarget = outputTarget;
        this.errorHandler2 = errorHandler2;
        this.retryPolicy = backoff;
        this.sessionToken = deviceIdentifier.getDeviceId();
        this.subscribers = new HashSet<>();
    }

    public SessionManager3(DeviceIdentifier deviceIdentifier, Clock clock, Timestamped sessionStore, HttpRequestBuilder httpRequestBuilder, KeyResolver keyResolver, IdRegistry sendTarget, PreferencesController preferencesController, ActionHandler actionHandler, BaseSession readyTarget, HttpClient outputTarget, RestrictionHandler errorHandler2, Backoff backoff, int mask, DefaultConstructorMarker marker) {
        // Mask bit 0x800 substitutes a new DefaultBackoff for the backoff argument.
        this(deviceIdentifier, clock, sessionStore, httpRequestBuilder, keyResolver, sendTarget, preferencesController, actionHandler, readyTarget, outputTarget, errorHandler2, (mask & 0x800) != 0 ? new DefaultBackoff() : backoff);
    }

    private final void addSubscriber(Actor actor) {
        this.subscribers.add(actor);
    }

    public static final int access$getDEFAULT_FLAGS$cp() {
        return DEFAULT_FLAGS;
    }

    private final void startInit() {
        if (this.inProgress.a.compareAndSet(0, 1)) {
            dispatchCallbacks();
            send(IdleCommand.INSTANCE, this.readyTarget);
        }
    }

    public final void onResponse(Object result) {
        // result is either a Result.Failure or an HttpResponse. A failure is handled and then set
        // to null, so the decode path below is skipped.
        Throwable error = (result instanceof Result.Failure ? ((Result.Failure) result).exception : null);
        if (error != null) {
            // When handleLegalBlock returns true, nothing is rescheduled. When deactivated, the
            // backoff resets without a retry. Otherwise a retry is scheduled at the current delay,
            // and only then does the delay advance, so the first failure waits the initial delay.
            if (!this.errorHandler2.handleLegalBlock(error)) {
                if (getPreferences().isDeactivated()) {
                    this.retryPolicy.reset();
                } else {
                    scheduleDelay(this.retryPolicy.currentDelay());
                    this.retryPolicy.advance();
                }
            }
            result = null;
        }
        HttpResponse httpResponse = (HttpResponse) result;
        if (httpResponse != null) {
            String response = httpResponse.getResponse();
            if (response != null) {
                Object resolved = this.decoder.resolve(response);
                // A failed resolve is treated like a missing body.
                if (resolved instanceof Result.Failure) {
                    resolved = null;
                }
                String str = (String) resolved;
                if (str != null) {
                    try {
                        Json json = Json.Default;
                        JwsDeviceTagModel jwsDeviceTagModel = (JwsDeviceTagModel) json.decodeFromString(JwsDeviceTagModel.Companion.serializer(), str);
                        String uuid = jwsDeviceTagModel.getUuid();
                        if (uuid != null) {
                            // An empty uuid is ignored and the previous token is kept; the rest of
                            // the response is still applied.
                            if (uuid.length() <= 0) {
                                uuid = null;
                            }
                            if (uuid != null) {
                                String upperCase = uuid.toUpperCase(Locale.ROOT);
                                this.sessionToken = upperCase;
                            }
                        }
                        t84 refreshInterval = jwsDeviceTagModel.getRefreshInterval();
                        if (refreshInterval != null) {
                            this.sessionStore.setTimestamp(t84.e(refreshInterval.a));
                        }
                        this.retryPolicy.reset();
                        this.sessionStore.setToken(this.sessionToken);
                        // Clearing this lets the next onRefresh start a new cycle.
                        this.requested.b(false);
                        // Sends preferencesController the next request time, computed as now plus
                        // sessionStore.getInterval().
                        send(new TimestampEvent2(t84.e(t84.now(this.clock)) + this.sessionStore.getInterval()), this.preferencesController);
                        broadcast(this.sessionToken);
                    } catch (Throwable unused) {
                    }
                }
            }
        }
    }

    @Override // com.misavel.prevention.Actor
    public Object onRefresh(Continuation continuation) {
        // Both readiness, as reported by the superclass, and a known sessionId are required.
        if (!isReady() || this.sessionId == null) {
            return Unit.INSTANCE;
        }
        if (!jh6.g(getPreferences().isBadRegion(), Boolean.TRUE) && !getPreferences().isDeactivated()) {
            if (this.requested.a.compareAndSet(0, 1)) {
                long nextRequestTime = getPreferences().getSecureDeviceTagRefreshTimestamp();
                long now = t84.e(t84.now(this.clock));
                // For example, a stored timestamp of 10000 with now at 9400 schedules a
                // RefreshMessage in 600 ms, while now at 10001 requests at once.
                if (now > nextRequestTime) {
                    requestSession();
                } else {
                    scheduleDelay(DurationKt.toDuration(nextRequestTime - now, DurationUnit.MILLISECONDS));
                }
            }
        } else {
            send(new TaggedEventCopy(RefreshMessage.INSTANCE), this.sendTarget);
            this.requested.b(false);
        }
        return Unit.INSTANCE;
    }

    public final void broadcast(String token) {
        for (Actor subscriber : this.subscribers) {
            send(new SecureDeviceTagChanged(token), subscriber);
        }
    }

    public final void scheduleDelay(long delayMs) {
        send(new TimedEvent3(delayMs, RefreshMessage.INSTANCE), this.sendTarget);
    }

    public final void requestSession() {
        HttpRequestBuilder httpRequestBuilder = this.api;
        String sessionUrl = getConfig().getSessionUrl();
        String sessionKey = getConfig().getSessionKey();
        String str = this.sessionId;
        if (str != null) {
            send(httpRequestBuilder.buildRequest(sessionUrl, sessionKey, str), this.outputTarget);
        } else {
            jh6.I0("sessionId");
            throw null;
        }
    }

    public static final class RefreshMessage extends IdRegistry.TaggedEvent {
        public static final RefreshMessage INSTANCE = new RefreshMessage();

        public RefreshMessage() {
            super(SessionManager3.Companion.getDefaultFlags());
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

        public final int getDefaultFlags() {
            return SessionManager3.access$getDEFAULT_FLAGS$cp();
        }
    }

    @Override // com.misavel.prevention.Actor
    public Object handleMessage(Event event, Actor actor, Continuation continuation) {
        // StopState runs init once, ErrorState registers the sender for token broadcasts, and
        // RefreshMessage requests immediately without the onRefresh checks.
        if (event instanceof StopState) {
            startInit();
        } else if (event instanceof ErrorState) {
            addSubscriber(actor);
        } else if (event instanceof TokenEvent) {
            Object updateSessionId = updateSessionId(((TokenEvent) event).getToken(), continuation);
            if (updateSessionId == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return updateSessionId;
            }
        } else if (event instanceof RefreshMessage) {
            requestSession();
        } else if (event instanceof Response) {
            onResponse(((Response) event).getResult());
        } else {
            Object handleMessage = super.handleMessage(event, actor, continuation);
            if (handleMessage == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return handleMessage;
            }
        }
        return Unit.INSTANCE;
    }

    public final Object updateSessionId(String str, Continuation continuation) {
        // Every new token triggers onRefresh right away, so a TokenEvent alone can start a
        // request.
        this.sessionId = str;
        Object onRefresh = onRefresh(continuation);
        return onRefresh == CoroutineSingletons.COROUTINE_SUSPENDED ? onRefresh : Unit.INSTANCE;
    }

    static {
        DEFAULT_FLAGS = IdRegistry.companion.nextId();
    }
}
