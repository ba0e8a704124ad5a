/*
 * Holds four untyped slots, holderB to holderE, whose meaning is chosen by kind, so one class
 * serves several unrelated jobs. These jobs include a Room query and insert for SystemIdInfo rows,
 * a socket with source and sink adapters, per-dimension animation vectors, a key-to-runnable map
 * of delayed removals, and a pooled linked stack of AnalyticsTransport entries. It also covers
 * enum values packed into bit fields, player position state and selection of a playback-recovery
 * handler. Each constructor fills the slots for one kind, and every method casts them without
 * checking kind, so calling a method on a holder built for another kind fails with
 * ClassCastException.
 */
package unnamed;
import kotlin.collections.CollectionsKt;
import androidx.work.impl.model.SystemIdInfo;

import androidx.media3.common.util.Util;

import androidx.compose.animation.core.AnimationVector;
import kotlin.coroutines.CoroutineContext;

import android.database.Cursor;
import android.media.AudioTrack;
import android.os.Handler;

import androidx.media3.common.PlaybackException;
import androidx.work.impl.WorkDatabase_Impl;

import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import ru.renritec.player.plugin.renritec.playback.error.recovery.RecoveryFallbackSavedException;
import kotlin.reflect.KProperty;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.MutableState;

public final class MultiStateHolder implements ChannelSource, SharedEffect, StateSource, ValueProvider3 {

    // What the holder fields contain depends on kind, which is set by the constructor.
    public byte kind;
    /**
     * holderB carries the main dependency for most kinds: the database, socket, handler holder,
     * interpolation list, binding, handler list, or position state; for the stack kind it is the
     * lock that guards the entry pool.
     */
    public Object holderB;
    public Object holderC;
    public Object holderD;
    public Object holderE;


    /**
     * Stores the four arguments in order with no checks; get() relies on this form, where every
     * slot must already hold a provider of the right type.
     */
    public MultiStateHolder(Object first, Object second, Object third, Object fourth, byte kind) {
        this.kind = kind;
        holderB = first;
        holderC = second;
        holderD = third;
        holderE = fourth;
    }

    public MultiStateHolder(byte kind) {
        this.kind = kind;
        switch (kind) {
        // Kind 14 builds the pooled stack: holderB and holderD become two separate lock objects,
        // and the pool (holderC) and stack (holderE) start empty; obtainEntry and recycleEntry
        // lock holderB, while the stack methods lock holderD.
        case 14:
            holderB = new Object();
            holderC = null;
            holderD = new Object();
            holderE = null;
            return;
        // Any other kind gets four snapshot states read by updateFromPlayer: position and duration
        // start null, holderD starts TRUE and holderE (at-start flag) starts FALSE.
        default:
            holderB = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
            holderC = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
            holderD = SnapshotStateKt.mutableStateOf(Boolean.TRUE, SnapshotStateKt.structuralEqualityPolicy());
            holderE = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            return;
        }
    }

    /**
     * Fails fast with NullPointerException on a null key before anything is stored or posted.
     */
    public void scheduleDelayedRemoval(RemovalKey key) {
        key.getClass();
        DelayedRemoval removal = new DelayedRemoval(this, key, (byte) 14);
        // The map is only touched under the holderD lock, so scheduling and cancelling from
        // different threads see a consistent map.
        synchronized (this.holderD) {
            ((LinkedHashMap) this.holderE).put(key, removal);
        }
        // Runs the removal after 90 minutes.
        ((Handler) ((HandlerHolder) this.holderB).handler).postDelayed(removal, 5400000L);
    }

    /**
     * If the key was never scheduled, or its entry is no longer in the map, the map returns null
     * and no callback is removed.
     */
    public void cancelDelayedRemoval(RemovalKey key) {
        key.getClass();
        Runnable removal;
        synchronized (this.holderD) {
            removal = (Runnable) ((LinkedHashMap) this.holderE).remove(key);
        }
        if (removal != null) {
            ((Handler) ((HandlerHolder) this.holderB).handler).removeCallbacks(removal);
        }
    }

    @Override
    public long maxDuration(AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity) {
        // Returns the largest per-dimension value reported by the matching holderB entry, or 0 for
        // a zero-size vector; for example, dimension results 300 and 500 give 500.
        int size = initialValue.getSize$animation_core();
        long duration = 0L;

        for (int index = 0; index < size; ++index) {
            duration = Math.max(duration, ((InterpolationList) this.holderB).get(index).initialVelocity(initialValue.get$animation_core(index), targetValue.get$animation_core(index), initialVelocity.get$animation_core(index)));
        }

        return duration;
    }

    @Override
    public void cancel() {
        // Closes the socket; any checked exception from close is rethrown unchecked through
        // rethrow, so cancel() needs no throws clause.
        Socket socket = (Socket) this.holderB;
        try {
            socket.close();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public void drainEntries() {
        AnalyticsTransport entry;
        // The whole stack is detached in one step under the lock, so concurrent pushes after this
        // point start a fresh stack and are not drained.
        synchronized (this.holderD) {
            entry = (AnalyticsTransport) this.holderE;
            this.holderE = null;
        }

        while (entry != null) {
            // next is read before recycleEntry runs, because recycling overwrites the entry's next
            // link with the pool head.
            AnalyticsTransport next = (AnalyticsTransport) entry.next;
            recycleEntry(entry);
            entry = next;
        }

    }

    /**
     * Under the holderD lock the mapper sees the head value, or null when the stack is empty; a
     * null result pops the head, and a non-null one replaces the head value in place or pushes a
     * new entry if the stack is empty. The nested calls lock holderD again, which works because
     * Java monitors are reentrant.
     */
    public void updateValue(Mapper mapper) {
        synchronized (this.holderD) {
            AnalyticsTransport head = (AnalyticsTransport) this.holderE;
            Object mapped = mapper.apply(head == null ? null : head.value);
            if (mapped == null) {
                this.pollEntry();
            } else {
                AnalyticsTransport current = (AnalyticsTransport) this.holderE;
                if (current == null) {
                    this.pushEntry(mapped);
                } else {
                    current.value = mapped;
                }
            }
        }
    }

    @Override
    public Object get() {
        // Kind 6 builds a ComposedBundle from the service value and three providers; every other
        // kind builds FirebaseComponents by calling the four slot providers in order B, C, D, E.
        switch (kind) {
        case 6:
            return new ComposedBundle((com.google.firebase.a) ((ServiceHolder) this.holderB).value, (DualSourceRunner) ((ValueProvider3) this.holderC).get(), (CoroutineContext) ((ValueProvider3) this.holderD).get(), (SettingsHolder) ((SharedEffect) this.holderE).get());
        default:
            Executor executor = (Executor) ((ValueProvider3) this.holderB).get();
            ProviderFactory firstFactory = (ProviderFactory) ((ValueProvider3) this.holderC).get();
            ReceiverHolder receiver = (ReceiverHolder) ((FontCacheEntry) this.holderD).get();
            ProviderFactory secondFactory = (ProviderFactory) ((ValueProvider3) this.holderE).get();
            return new FirebaseComponents(executor, firstFactory, receiver, secondFactory);
        }
    }

    @Override
    public SourceHandle getSource() {
        // Returns the SourceAdapter created by the socket constructor.
        return (SourceAdapter) this.holderD;
    }

    @Override
    public AnimationVector computeEndVelocity(AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity) {
        // The result vector is created once, shaped like initialVelocity, and cached in holderE;
        // later calls overwrite and return the same instance, so callers must copy it if they keep
        // it.
        AnimationVector vector = (AnimationVector) this.holderE;
        if (vector == null) {
            vector = initialVelocity.newVector$animation_core();
            this.holderE = vector;
        }

        int size = vector.getSize$animation_core();

        for (int index = 0; index < size; ++index) {
            AnimationVector endVelocity = (AnimationVector) this.holderE;
            if (endVelocity == null) {
                Objects2.throwUninitialized("endVelocityVector");
                throw null;
            }

            // Each dimension is filled from the holderB entry at the same index using that
            // dimension's initial, target and initial-velocity values.
            endVelocity.set$animation_core(index, ((InterpolationList) this.holderB).get(index).interpolate(initialValue.get$animation_core(index), targetValue.get$animation_core(index), initialVelocity.get$animation_core(index)));
        }

        AnimationVector result = (AnimationVector) this.holderE;
        if (result != null) {
            return result;
        } else {
            Objects2.throwUninitialized("endVelocityVector");
            throw null;
        }
    }

    @Override
    public AnimationVector computeVelocity(long playTime, AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity) {
        // Same lazy caching as computeEndVelocity, but in holderD, with playTime passed to every
        // dimension so the shared vector is overwritten on each frame.
        AnimationVector vector = (AnimationVector) this.holderD;
        if (vector == null) {
            vector = initialVelocity.newVector$animation_core();
            this.holderD = vector;
        }

        int size = vector.getSize$animation_core();

        for (int index = 0; index < size; ++index) {
            AnimationVector velocity = (AnimationVector) this.holderD;
            if (velocity == null) {
                Objects2.throwUninitialized("velocityVector");
                throw null;
            }

            velocity.set$animation_core(index, ((InterpolationList) this.holderB).get(index).interpolateWithVelocity(initialValue.get$animation_core(index), targetValue.get$animation_core(index), initialVelocity.get$animation_core(index), playTime));
        }

        AnimationVector result = (AnimationVector) this.holderD;
        if (result != null) {
            return result;
        } else {
            Objects2.throwUninitialized("velocityVector");
            throw null;
        }
    }

    @Override
    public AnimationVector computeValue(long playTime, AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity) {
        // The value vector is cached in holderC and shaped like initialValue rather than
        // initialVelocity, unlike the two velocity methods.
        AnimationVector vector = (AnimationVector) this.holderC;
        if (vector == null) {
            vector = initialValue.newVector$animation_core();
            this.holderC = vector;
        }

        int size = vector.getSize$animation_core();

        for (int index = 0; index < size; ++index) {
            AnimationVector value = (AnimationVector) this.holderC;
            if (value == null) {
                Objects2.throwUninitialized("valueVector");
                throw null;
            }

            value.set$animation_core(index, ((InterpolationList) this.holderB).get(index).interpolateVelocity(initialValue.get$animation_core(index), targetValue.get$animation_core(index), initialVelocity.get$animation_core(index), playTime));
        }

        AnimationVector result = (AnimationVector) this.holderC;
        if (result != null) {
            return result;
        } else {
            Objects2.throwUninitialized("valueVector");
            throw null;
        }
    }

    public AbstractTypeSubstitutor invokeFactory(ClassId2 classId, List arguments) {
        // A null classId throws here; otherwise the id and arguments are wrapped in a ClassRequest
        // and resolved through holderE.
        classId.getClass();
        return (AbstractTypeSubstitutor) ((Resolver) this.holderE).invoke(new ClassRequest(classId, arguments));
    }

    @Override
    public Sink getSink() {
        // Returns the SinkAdapter created by the socket constructor.
        return (SinkAdapter) this.holderE;
    }

    public AnalyticsTransport obtainEntry() {
        // An empty pool is checked without the lock and answered with a fresh entry; otherwise the
        // head of the pool in holderC is unlinked under the holderB lock and reused.
        if ((AnalyticsTransport) this.holderC == null) {
            AnalyticsTransport entry = new AnalyticsTransport();
            entry.value = null;
            entry.next = null;
            return entry;
        }
        synchronized (this.holderB) {
            AnalyticsTransport entry = (AnalyticsTransport) this.holderC;
            this.holderC = (AnalyticsTransport) entry.next;
            return entry;
        }
    }

    public SystemIdInfo findSystemIdInfo(WorkSpecGeneration id) {
        id.getClass();
        String workSpecId = id.workSpecId;
        int generation = id.generation;

        // The count 2 matches the two placeholders bound below: the string id at index 1 and the
        // generation at index 2.
        RoomStatement statement = RoomStatement.create(2, "SELECT * FROM SystemIdInfo WHERE work_spec_id=? AND generation=?");
        statement.bindString(1, workSpecId);
        statement.bindLong(2, generation);
        RoomDatabase database = (WorkDatabase_Impl) this.holderB;
        // Room's check that this blocking query is not running inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        Cursor cursor = database.query(statement);
        SystemIdInfo result;

        try {
            int workSpecIdColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "work_spec_id");
            int generationColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "generation");
            int systemIdColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "system_id");
            // Only the first matching row is read; with no row the method returns null.
            if (cursor.moveToFirst()) {
                String storedWorkSpecId = cursor.getString(workSpecIdColumn);
                int storedGeneration = cursor.getInt(generationColumn);
                int systemId = cursor.getInt(systemIdColumn);
                result = new SystemIdInfo(storedWorkSpecId, storedGeneration, systemId);
            } else {
                result = null;
            }
        } finally {
            // The cursor and statement are released even when a column lookup throws.
            cursor.close();
            statement.release();
        }
        return result;
    }

    public Enum mapEnumValue(Object target, KProperty op) {
        op.getClass();
        // Reads an int index from the binding on target, takes the operation entry at that index,
        // and uses its key to look up the enum in holderD; op is only null-checked.
        return (Enum) ((ExtendedList3) this.holderD).get(((OperationEntry) ((BaseOperation) this.holderC).entryAt(((Number) ((MutableBinding) this.holderB).get(target)).intValue())).key());
    }

    public void insertSystemIdInfo(SystemIdInfo id) {
        RoomDatabase database = (WorkDatabase_Impl) this.holderB;
        database.assertNotSuspendingTransaction();
        // If insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
        // block rolls the write back.
        database.beginTransaction();

        try {
            ((SystemIdInfoInsertAdapter) this.holderC).insert(id);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public boolean isQueueEmpty() {
        // Reads the stack head without taking the holderD lock, so the answer can be stale under
        // concurrent pushes or polls.
        return (AnalyticsTransport) this.holderE == null;
    }

    public void updateFromPlayer(PlayerControls2 player) {
        MutableState positionState = (MutableState) this.holderB;
        MutableState durationState = (MutableState) this.holderC;
        MutableState atStartState = (MutableState) this.holderE;
        player.getClass();
        long position = player.getCurrentPosition();
        // Position 0 sets the at-start flag to true; any other position sets it to false, and this
        // flag is updated even when playback is not ready.
        boolean atStart = position == 0L;
        if (((Boolean) ((MutableState) atStartState).getValue()).booleanValue() != atStart) {
            ((MutableState) atStartState).setValue(Boolean.valueOf(atStart));
        }

        // Duration and position are only published once the player reports playback ready, so
        // before that they keep their last values, initially null.
        if (player.isPlaybackReady()) {
            long duration = player.getDuration();
            Long storedDuration = (Long) ((MutableState) durationState).getValue();
            // Each state is written only when the value changed, so snapshot readers are not
            // invalidated on identical updates.
            if (storedDuration == null || storedDuration.longValue() != duration) {
                ((MutableState) durationState).setValue(Long.valueOf(duration));
            }

            Long storedPosition = (Long) ((MutableState) positionState).getValue();
            if (storedPosition == null || storedPosition.longValue() != position) {
                ((MutableState) positionState).setValue(Long.valueOf(position));
            }
        }

    }

    /**
     * Pops the head and recycles its entry into the pool; returns null on an empty stack, which is
     * the same result as a stored null value.
     */
    public Object pollEntry() {
        synchronized (this.holderD) {
            AnalyticsTransport head = (AnalyticsTransport) this.holderE;
            if (head != null) {
                this.holderE = (AnalyticsTransport) head.next;
                Object value = head.value;
                this.recycleEntry(head);
                return value;
            }
        }
        return null;
    }

    /**
     * Replaces the head in one locked step: for example, stack [a, b] with exchangeHead(c) becomes
     * [c, b] and returns a; an empty stack becomes [c] and returns null.
     */
    public Object exchangeHead(Object value) {
        Object previous;
        synchronized (this.holderD) {
            AnalyticsTransport head = (AnalyticsTransport) this.holderE;
            if (head != null) {
                this.holderE = (AnalyticsTransport) head.next;
                previous = head.value;
                this.recycleEntry(head);
            } else {
                previous = null;
            }

            AnalyticsTransport entry = this.obtainEntry();
            entry.value = value;
            entry.next = (AnalyticsTransport) this.holderE;
            this.holderE = entry;
        }

        return previous;
    }

    @Override
    public String toString() {
        switch (kind) {
        case 4:
            // Socket holders describe themselves with the socket's own toString.
            String description = ((Socket) this.holderB).toString();
            description.getClass();
            return description;
        default:
            return super.toString();
        }
    }

    /**
     * Scans handlers from the front and returns the first one that may still run, removing the
     * handlers it skips from the buffer; returns null once the buffer is empty. Both arguments are
     * mutated.
     */
    public PlaybackErrorHandler selectRetryInfo(SlidingBuffer handlers, List<RecoveryOutcome> outcomes) {
        nextHandler:
        while (!handlers.isEmpty()) {
            PlaybackErrorHandler handler = (PlaybackErrorHandler) handlers.first();
            ArrayList<RecoveryOutcome> matching = new ArrayList<>();
            for (RecoveryOutcome outcome : outcomes) {
                if (Objects2.areEqual(outcome.getStepName(), handler.getName())) {
                    matching.add(outcome);
                }
            }

            for (RecoveryOutcome outcome : matching) {
                // A handler whose step reported STEP_NOT_APPLIED is dropped at once, whatever its
                // failure count.
                if (outcome.getStatus() == RecoveryStatus.STEP_NOT_APPLIED) {
                    handlers.removeFirst();
                    continue nextHandler;
                }
            }

            int failures = 0;
            for (RecoveryOutcome outcome : matching) {
                // Counts NOT_RECOVERED outcomes for this handler; the negative check guards
                // against int overflow of the counter.
                if (outcome.getStatus() == RecoveryStatus.NOT_RECOVERED && ++failures < 0) {
                    CollectionsKt.throwCountOverflow();
                    throw null;
                }
            }

            // With maxAttempts 2, one earlier failure returns this handler again and leaves it at
            // the front; two failures fall through and exhaust it.
            if (failures < handler.getMaxAttempts()) {
                return handler;
            }

            // An EXHAUSTED outcome with the maxAttempts message is appended for the handler before
            // it is removed, so later scans and reports see why it was skipped.
            String message = CommonUtils2.concatWithInt(handler.getMaxAttempts(), "reached maxAttempts=");
            ((Collection) outcomes).add(new RecoveryOutcome(handler.getName(), RecoveryStatus.EXHAUSTED, message, null));
            handlers.removeFirst();
        }

        return null;
    }

    public void pushEntry(Object value) {
        // Pushes onto the front of the stack in holderE, reusing a pooled entry when one is
        // available.
        synchronized (this.holderD) {
            AnalyticsTransport entry = this.obtainEntry();
            entry.value = value;
            entry.next = (AnalyticsTransport) this.holderE;
            this.holderE = entry;
        }
    }

    public void recordFailure(RecoveryStatus status, String message) {
        CorruptionHandler current = (CorruptionHandler) this.holderD;
        PlaybackRecoveryState state;
        // Only a PlaybackRecoveryState in holderD records an outcome; any other value skips
        // straight to the reset.
        if (current instanceof PlaybackRecoveryState) {
            state = (PlaybackRecoveryState) current;
        } else {
            state = null;
        }

        if (state != null) {
            List outcomes = state.outcomes;
            // The outcome is attributed to the handler at the front of the buffer, with the time
            // elapsed since the state's timer reading, and the full outcome list is then reported.
            PlaybackErrorHandler handler = (PlaybackErrorHandler) state.buffer.first();
            long elapsed = TimeMark.elapsedSince(state.timer.reading);
            Dispatchers2 duration = new Dispatchers2(elapsed);
            ((Collection) outcomes).add(new RecoveryOutcome(handler.getName(), status, message, duration));
            this.reportError(state.error, status, outcomes);
        }

        // holderD returns to CellInfoEncoder.LTE, the same value the recovery constructor starts
        // with.
        this.holderD = CellInfoEncoder.LTE;

        for (PlaybackErrorHandler handler : (List<PlaybackErrorHandler>) this.holderB) {
            handler.getClass();
        }

    }

    public void recycleEntry(AnalyticsTransport entry) {
        synchronized (this.holderB) {
            // The value is cleared so pooled entries keep no references, and the entry becomes the
            // new pool head under the holderB lock.
            entry.next = (AnalyticsTransport) this.holderC;
            entry.value = null;
            this.holderC = entry;
        }
    }

    public void reportError(PlaybackException error, RecoveryStatus status, List outcomes) {
        // All outcomes are joined with " | " into the failure message together with the player's
        // error code.
        RecoveryFailure failure = new RecoveryFailure(error.errorCode, status, CollectionUtils.joinToString((Iterable) outcomes, " | ", null, null, null, 62));
        RecoveryStatus failureStatus = failure.getStatus();
        // Only the status mapped to case 1 is sent to Sentry2; all other statuses are not
        // reported.
        switch (WhenMappings.$SwitchMap$unnamed$RecoveryStatus[failureStatus.ordinal()]) {
        case 1:
            Sentry2.INSTANCE.capture(new RecoveryFallbackSavedException(String.valueOf(failure.getMessage()), failure.getErrorCode()));
            break;
        default:
            break;
        }

    }

    public void setFlag(FlagHolder target, KProperty op, Enum flag) {
        op.getClass();
        MutableBinding binding = (MutableBinding) this.holderB;
        // The descriptor is picked by the flag's ordinal, so the descriptor list must follow the
        // enum's declaration order.
        FlagDescriptor descriptor = (FlagDescriptor) ((ArrayList) this.holderE).get(flag.ordinal());
        int current = ((Number) binding.get(target)).intValue();
        int mask = (1 << descriptor.bits) - 1;
        int shift = descriptor.shift;
        // For bits 2 and shift 3, the mask is 3, so bits 3 and 4 are cleared and value << 3 is
        // added; a value wider than bits would spill into neighbouring fields.
        binding.set(target, (current & ~(mask << shift)) + (descriptor.value << shift));
    }

    /**
     * Leaves all four slots null for callers that fill them later.
     */
    public MultiStateHolder(byte kind, boolean unused) {
        this.kind = kind;
    }

    /**
     * Recovery holder (kind 9): holderB is the handler list, holderD starts at the reset value
     * used by recordFailure, and holderE is a callback bound to this holder.
     */
    public MultiStateHolder(RecoveryScope scope, List handlers) {
        kind = 9;
        this.holderB = handlers;
        this.holderD = CellInfoEncoder.LTE;
        this.holderE = new RecoveryCallback(this);
    }

    /**
     * Bit-field holder (kind 5) used by mapEnumValue and setFlag; a null values argument throws
     * before any slot is set.
     */
    public MultiStateHolder(MutableBinding binding, BaseOperation operation, ExtendedList3 values, ArrayList descriptors) {
        kind = 5;
        values.getClass();
        this.holderB = binding;
        this.holderC = operation;
        this.holderD = values;
        this.holderE = descriptors;
    }

    public MultiStateHolder(Storage storage, ValueEmitter emitter) {
        kind = 8;
        emitter.getClass();
        this.holderB = storage;
        this.holderC = emitter;
        // Two holders are created from the same storage, each with a listener back to this object,
        // tagged 0 and 1 to tell them apart.
        this.holderD = storage.createHolder(new ValueListener(this, (byte) 0));
        this.holderE = storage.createHolder(new ValueListener(this, (byte) 1));
    }

    /**
     * Delayed-removal holder (kind 12): holderD is a private lock and holderE is the
     * key-to-runnable map it guards.
     */
    public MultiStateHolder(HandlerHolder handlerHolder, TaggedHolder3 tagged) {
        kind = 12;
        this.holderB = handlerHolder;
        this.holderC = tagged;
        this.holderD = new Object();
        this.holderE = new LinkedHashMap<>();
    }

    /**
     * Room holder (kind 0): holderC is the insert adapter used by insertSystemIdInfo, and holderD
     * and holderE are two further adapters on the same database.
     */
    public MultiStateHolder(WorkDatabase_Impl database) {
        kind = 0;
        this.holderB = database;
        this.holderC = new SystemIdInfoInsertAdapter(database, (byte) 1);
        this.holderD = new SystemIdInfoAdapter(database, (byte) 0);
        this.holderE = new SystemIdInfoAdapter(database, (byte) 1);
    }

    public MultiStateHolder(Socket socket) throws IOException {
        kind = 4;
        this.holderB = socket;
        this.holderC = new AtomicInteger();
        // Both adapters receive this holder, so they reach the socket in holderB.
        this.holderD = new SourceAdapter(this);
        this.holderE = new SinkAdapter(this);
    }

    public MultiStateHolder(AudioTrack audioTrack, EventHolder eventHolder) {
        kind = 2;
        this.holderB = audioTrack;
        this.holderC = eventHolder;
        Handler handler = Util.createHandler(null);
        this.holderD = handler;
        RoutingListener routingListener = new RoutingListener(this);
        this.holderE = routingListener;
        // Routing-change callbacks are delivered on the handler stored in holderD, created just
        // before registration.
        audioTrack.addOnRoutingChangedListener(routingListener, handler);
    }

    public MultiStateHolder(InterpolationList interpolations) {
        kind = 13;
        // Animation holder (kind 13); the three vector caches in holderC, holderD and holderE
        // start null and are allocated on first use.
        this.holderB = interpolations;
    }

    public MultiStateHolder(AnimationSpecSource source) {
        this(new InterpolationList(source, (byte) 7));
        kind = 13;
    }

    /**
     * Track selection holder (kind 10): holderD and holderE are new boolean arrays as long as the
     * group array, all false.
     */
    public MultiStateHolder(TrackGroupArray groups, boolean[] selectable) {
        kind = 10;
        this.holderB = groups;
        this.holderC = selectable;
        int length = groups.length;
        this.holderD = new boolean[length];
        this.holderE = new boolean[length];
    }

    /**
     * Generic erasure lets a checked Throwable be thrown without a throws clause; the
     * RuntimeException return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
