/*
 * Sends queued packets one at a time and decides for each one whether to send it, hold it back or
 * drop it. handleMessage turns incoming events into packets pushed to the PacketQueueActor and
 * runs each peeked packet through processPacket. processPacket hands an updated copy to storage as
 * PacketReady, returns the packet as not taken, or removes it. Delivery outcomes are then reported
 * to the ResultSink and reset or advance the backoff. The sending flag keeps a second packet from
 * going out while one is unresolved. attemptWindow and staleThreshold start at 3 and 30 days and
 * are reloaded from config in onRefresh.
 */
package com.misavel.prevention;

import com.misavel.prevention.mobile.kit.results.KfpResult;

import unnamed.lk0;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.t84;
import kotlin.time.Duration;
import unnamed.StringUtils;
import kotlin.time.DurationUnit;
import kotlin.Unit;
import kotlin.time.DurationKt;

public final class PacketSender2 extends ParameterizedSubscriber {
    public static final PacketSenderCompanion companion = new PacketSenderCompanion(null);
    public static final int DEFAULT_BATCH_SIZE;
    public static final long MIN_ATTEMPT_WINDOW;
    public static final long MAX_STALE_AGE;
    public final Backoff backoff;
    public final Clock clock;
    public final RestrictionHandler errorPolicy;
    public final Expiry expiry;
    public final PacketQueueActor effects;
    /**
     * Receives a TimedValue carrying the current backoff delay for each packet that fails to send.
     */
    public final IdRegistry handlerChannel;
    public final RequestFactory packetFactory;
    public final ResultSink resultSink;
    public final BaseService storage;
    public final lk0 flushFlag;
    public final lk0 resumeFlag;
    /**
     * Set when a packet is handed to storage and cleared by onPacketDelivered or markIdle. While
     * it is set, peeked packets go back to the queue and new packets are pushed without a peek.
     */
    public boolean sending;
    /**
     * The most active days a packet may accumulate, counted in days by processPacket; it starts at
     * MIN_ATTEMPT_WINDOW.
     */
    public long attemptWindow;
    /**
     * The age past which a packet is removed instead of sent; it starts at MAX_STALE_AGE.
     */
    public long staleThreshold;

    public PacketSender2(Clock clock, RequestFactory packetFactory, PacketQueueActor effects, IdRegistry handlerChannel, Expiry expiry, ResultSink resultSink, BaseService storage, ActionHandler bus, PreferencesController preferences, RestrictionHandler errorPolicy, Backoff backoff) {
        super(bus, null, preferences, null, 10, null);
        clock.getClass();
        packetFactory.getClass();
        effects.getClass();
        handlerChannel.getClass();
        expiry.getClass();
        resultSink.getClass();
        storage.getClass();
        bus.getClass();
        preferences.getClass();
        errorPolicy.getClass();
        backoff.getClass();
        this.clock = clock;
        this.packetFactory = packetFactory;
        this.effects = effects;
        this.handlerChannel = handlerChannel;
        this.expiry = expiry;
        this.resultSink = resultSink;
        this.storage = storage;
        this.errorPolicy = errorPolicy;
        this.backoff = backoff;
        this.flushFlag = new lk0(false);
        this.resumeFlag = new lk0(false);
        this.attemptWindow = MIN_ATTEMPT_WINDOW;
        this.staleThreshold = MAX_STALE_AGE;
        dispatchCallbacks();
    }

    // Falls back to an ExponentialBackoff when bit 0x400 of the mask is set.
    public PacketSender2(Clock clock, RequestFactory packetFactory, PacketQueueActor effects, IdRegistry handlerChannel, Expiry expiry, ResultSink resultSink, BaseService storage, ActionHandler bus, PreferencesController preferences, RestrictionHandler errorPolicy, Backoff backoff, int mask, DefaultConstructorMarker marker) {
        this(clock, packetFactory, effects, handlerChannel, expiry, resultSink, storage, bus, preferences, errorPolicy, (mask & 0x400) != 0 ? new ExponentialBackoff() : backoff);
    }

    @Override
    public Object onRefresh(Continuation continuation) {
        // Both windows are reloaded on every refresh, so the static defaults only apply until the
        // first refresh.
        this.attemptWindow = getConfig().getStatisticsStoragePeriod();
        this.staleThreshold = getConfig().getVoipScanInterval();
        // When isOnline is true, no peek is requested here and clearFlushFlag runs instead;
        // processPacket holds packets back in that same state.
        if (getPreferences().isOnline()) {
            clearFlushFlag();
            return Unit.INSTANCE;
        }
        scheduleFlush();
        // The first refresh that finds isBusy true and wins resumeFlag's compareAndSet clears the
        // flush guard and asks for one more peek.
        if (getPreferences().isBusy() && this.resumeFlag.a.compareAndSet(0, 1)) {
            clearFlushFlag();
            scheduleFlush();
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object handleMessage(Event event, Actor actor, Continuation continuation) {
        Packet packet;
        Headers options;
        BaseEvent3 source;
        if (event instanceof PacketEvent) {
            PacketEvent packetEvent = (PacketEvent) event;
            options = packetEvent.getOptions();
            source = packetEvent.getPacket();
            enqueuePacket(source, options);
        } else if (event instanceof PacketQueueActor.PeekResult) {
            packet = ((PacketQueueActor.PeekResult) event).getPacket();
            processPacket(packet);
        } else if (event instanceof PayloadEvent) {
            markIdle();
        } else if (event instanceof PacketDelivered) {
            packet = ((PacketDelivered) event).getPacket();
            onPacketDelivered(packet);
        } else if (event instanceof PacketNotDelivered) {
            PacketNotDelivered packetNotDelivered = (PacketNotDelivered) event;
            packet = packetNotDelivered.getPacket();
            handleSendError(packet, packetNotDelivered.getCause());
        } else {
            Object handleMessage = super.handleMessage(event, actor, continuation);
            return handleMessage == CoroutineSingletons.COROUTINE_SUSPENDED ? handleMessage : Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }

    public final void processPacket(Packet packet) {
        // When isOnline is true, the peeked packet goes straight back to the queue as not taken
        // and nothing is sent.
        if (getPreferences().isOnline()) {
            if (packet != null) {
                send(new PacketQueueActor.ResetToNotTakenEvent(packet), this.effects);
                return;
            }
            return;
        }
        if (packet != null) {
            // The reference time comes from the expiry when it is valid and from the clock
            // otherwise; every age check below measures against it.
            long now = this.expiry.isValid() ? t84.e(this.expiry.getRemainingMillis()) : t84.e(t84.now(this.clock));

            // A packet that is too old is removed without being sent: with the default 30-day
            // threshold, one created 31 days before the reference time goes to scheduleRetry.
            if (now - packet.getCreateTimestamp() > t84.e(this.staleThreshold)) {
                scheduleRetry(packet);
                return;
            }
            int recordedDays = packet.getActiveDays();
            long daysSince = now - packet.getLastTryTimestamp();
            DurationUnit dayUnit = DurationUnit.DAYS;
            // A packet tried within the last day is sent again without counting a new active day;
            // only lastTryTimestamp and requestCount change.
            if (daysSince <= t84.e(DurationKt.toDuration(1, dayUnit))) {
                if (sending) {
                    // Another packet is already in flight, so this one returns to the queue
                    // untouched.
                    send(new PacketQueueActor.ResetToNotTakenEvent(packet), this.effects);
                    return;
                }
                sending = true;
                // The copy, not the peeked packet, is written back and sent, so the queue and
                // storage both see the same new lastTryTimestamp and requestCount.
                Packet updated = packet.copy(packet.getId(), packet.getEventType(), packet.getEventPriority(), packet.getCreateTimestamp(), packet.getContent(), packet.getHeaders(), packet.getActiveDays(), now, packet.getRequestCount() + 1, packet.getNetReason());
                send(new PacketQueueActor.UpdateLastTryTimestampEvent(updated), this.effects);
                send(new PacketQueueActor.UpdateRequestCountEvent(updated), this.effects);
                send(new PacketReady(updated), this.storage);
            } else if (recordedDays + 1 > t84.toLong(this.attemptWindow, dayUnit)) {
                scheduleRetry(packet);
            } else if (sending) {
                send(new PacketQueueActor.ResetToNotTakenEvent(packet), this.effects);
            } else {
                sending = true;
                Packet updatedFreq = packet.copy(packet.getId(), packet.getEventType(), packet.getEventPriority(), packet.getCreateTimestamp(), packet.getContent(), packet.getHeaders(), recordedDays + 1, now, packet.getRequestCount() + 1, packet.getNetReason());
                send(new PacketQueueActor.UpdateLastTryTimestampAndActiveDaysEvent(updatedFreq), this.effects);
                send(new PacketQueueActor.UpdateRequestCountEvent(updatedFreq), this.effects);
                send(new PacketReady(updatedFreq), this.storage);
            }
        }
    }

    /**
     * Removes the packet from the queue; when isOnline is false, it also asks for the next peek,
     * which keeps the send loop going.
     */
    public final void scheduleRetry(Packet packet) {
        if (getPreferences().isOnline()) {
            send(new PacketQueueActor.RemoveEvent(packet), this.effects);
            return;
        }
        send(new PacketQueueActor.RemoveAndPeekEvent(packet), this.effects);
    }

    /**
     * Runs on a PayloadEvent: it frees the sender and, unless isOnline is true, fetches the next
     * packet.
     */
    public final void markIdle() {
        sending = false;
        if (!getPreferences().isOnline()) {
            send(PacketQueueActor.PeekEvent.INSTANCE, this.effects);
        }
    }

    /**
     * A PeekEvent goes out only when flushFlag's compareAndSet from 0 to 1 succeeds, so repeated
     * calls between clearFlushFlag calls add no extra peeks.
     */
    public final void scheduleFlush() {
        if (this.flushFlag.a.compareAndSet(0, 1)) {
            send(PacketQueueActor.PeekEvent.INSTANCE, this.effects);
        }
    }

    public final void clearFlushFlag() {
        this.flushFlag.b(false);
    }

    /**
     * Order matters here: sending and the backoff are reset before the result is reported, and the
     * removal comes last, so the peek that follows it finds sending false.
     */
    public final void onPacketDelivered(Packet packet) {
        sending = false;
        this.backoff.reset();
        send(new ResultEvent(new KfpResult.PacketDelivered(packet)), this.resultSink);
        scheduleRetry(packet);
    }

    public final void enqueuePacket(BaseEvent3 baseEvent3, Headers headers) {
        Packet packet = this.packetFactory.createHandler(baseEvent3, headers);
        // Only an idle sender asks for a peek along with the push; while a packet is in flight,
        // the new one just waits in the queue.
        if (!sending) {
            send(new PacketQueueActor.PushAndPeekEvent(packet), this.effects);
            return;
        }
        send(new PacketQueueActor.PushEvent(packet), this.effects);
    }

    public final void handleSendError(Packet packet, Throwable th) {
        // A true answer from handleLegalBlock ends the handling here: no result is reported, the
        // packet is not reset, and the backoff is left as it is.
        if (!this.errorPolicy.handleLegalBlock(th)) {
            String message = th.getMessage();
            String reason;
            // Host-resolution and offline failures get reason -1 and are not logged. A null
            // message matches neither check and falls through to the logged branch.
            if (message == null || !StringUtils.contains(message, "Unable to resolve host", false)) {
                String message1 = th.getMessage();
                if (message1 == null || !StringUtils.contains(message1, "to be offline", false)) {
                    LogUtils.logWarning(packet, "Error sending packet(" + packet.getHeaders().getCounter() + "," + packet.getId() + "," + packet.getEventType() + "," + packet.getCreateTimestamp() + "," + packet.getLastTryTimestamp() + "); " + th.getMessage(), null, "SEND_PACKET", 2, null);
                    // Other failures are logged and get the KfpException error code as their
                    // reason, or -2 for any other throwable.
                    reason = th instanceof KfpException ? String.valueOf(((KfpException) th).getErrorCode()) : "-2";
                } else {
                    reason = "-1";
                }
            } else {
                reason = "-1";
            }
            // Only netReason changes; lastTryTimestamp and requestCount keep the values
            // processPacket set.
            Packet updated = packet.copy(packet.getId(), packet.getEventType(), packet.getEventPriority(), packet.getCreateTimestamp(), packet.getContent(), packet.getHeaders(), packet.getActiveDays(), packet.getLastTryTimestamp(), packet.getRequestCount(), reason);

            send(new ResultEvent(new KfpResult.PacketNotDelivered(updated)), this.resultSink);
            send(new PacketQueueActor.UpdateNetReasonEvent(updated), this.effects);
            send(new PacketQueueActor.ResetToNotTakenEvent(updated), this.effects);
            // The delay is read before advance, so the first failure after a reset waits the first
            // step (2 seconds with ExponentialBackoff), and each further failure waits one step
            // longer until the last step.
            send(new TimedValue(this.backoff.currentDelay(), updated, null), this.handlerChannel);
            this.backoff.advance();
        }
    }

    /**
     * A request to send: the event and headers that packetFactory turns into a Packet; both must
     * be non-null.
     */
    public static final class PacketEvent extends Event {
        public final BaseEvent3 packet;
        public final Headers options;

        public PacketEvent(BaseEvent3 baseEvent3, Headers headers) {
            baseEvent3.getClass();
            headers.getClass();
            this.packet = baseEvent3;
            this.options = headers;
        }

        public final Headers getOptions() {
            return this.options;
        }

        public final BaseEvent3 getPacket() {
            return this.packet;
        }
    }

    public static final class PacketSenderCompanion {
        public PacketSenderCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public PacketSenderCompanion() {
        }
    }

    static {
        DEFAULT_BATCH_SIZE = 8;
        Duration.Companion def = Duration.Companion;
        DurationUnit dayUnit = DurationUnit.DAYS;
        // These are the starting values for attemptWindow and staleThreshold until onRefresh loads
        // them from config.
        MIN_ATTEMPT_WINDOW = DurationKt.toDuration(3, dayUnit);
        MAX_STALE_AGE = DurationKt.toDuration(30, dayUnit);
    }
}
