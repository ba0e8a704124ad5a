/*
 * A single class implements many callback interfaces by holding two untyped payloads, primary and
 * secondary. The constructors fill these payloads, and each interface method casts them to the
 * types it expects. Only D, evaluate and execute consult kind. Every other method ignores it and
 * relies on the payloads having been built for that method. Calling a method on an instance whose
 * payloads have other types fails with a ClassCastException.
 */
package unnamed;
import androidx.media3.session.MediaSession;
import androidx.media3.common.MediaItem;
import androidx.media3.session.SessionCommand;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Trace;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.google.firebase.FirebaseCommonRegistrar;

import io.sentry.android.core.AnrV2Integration;
import io.sentry.android.core.SentryAndroidOptions;
import io.sentry.android.core.cache.AndroidEnvelopeCache;
import io.sentry.protocol.SentryId;
import io.sentry.util.HintUtils;
import io.sentry.util.LazyEvaluator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Shared implementation of several callback interfaces; {@code kind} selects which behaviour applies.
 */
public final class MultiTaskAdapter implements xf2, gm7, fm7, k48, na8, qp3, f4c, e4e, HintUtils.SentryConsumer,
                                LazyEvaluator.Evaluator {
    /**
     * Branch selector used only by D, evaluate and execute.
     */
    public final byte kind;
    public final Object primary;
    public final Object secondary;

    /**
     * Sets kind 12, which evaluate handles in its default branch as SentryId.c(id, name).
     */
    public MultiTaskAdapter(SentryId id, String name) {
        kind = 12;
        primary = id;
        secondary = name;
    }

    /**
     * Sets kind 5 and stores the command and extras in the slots that j reads back. The boolean is
     * not used.
     */
    public MultiTaskAdapter(boolean ignored, SessionCommand command, Bundle extras) {
        kind = 5;
        secondary = command;
        primary = extras;
    }

    /**
     * The argument order is secondary first, then primary, which is the reverse of the field
     * order.
     */
    public MultiTaskAdapter(Object secondary, Object primary, byte kind) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }

    @Override
    public Object D(p6c options) {
        // Both branches read secondary as a String: kind 0 uses it as the trace section name and
        // the default branch uses it as the result's name.
        String operationName = (String) secondary;
        switch (kind) {
            case 0: {
                ef2 component = (ef2) primary;
                try {
                    Trace.beginSection(operationName);
                    // The finally block closes the trace section even when the delegate throws, so
                    // sections stay balanced.
                    return component.f.D(options);
                } finally {
                    Trace.endSection();
                }

            }
            default: {
                // Library version whose value is read from the application context.
                ap3 registration = (ap3) primary;
                Context context = (Context) options.a(Context.class);
                String value = "";
                // registration.a chooses where the value comes from. 17 gives the target SDK, 18
                // the minimum SDK, 19 a device type, and any other code the installer package.
                switch (registration.a) {
                    case 17: {
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        if (applicationInfo != null) {
                            value = String.valueOf(applicationInfo.targetSdkVersion);
                        }
                        break;
                    }
                    case 18: {
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        if (applicationInfo != null) {
                            value = String.valueOf(applicationInfo.minSdkVersion);
                        }
                        break;
                    }
                    // The device types are checked in a fixed order, and the first match wins. A
                    // device reporting both television and watch gets "tv". Embedded is checked
                    // only on API 26 and above, and if nothing matches the value stays as
                    // initialised.
                    case 19:
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                            value = "tv";
                            break;
                        }
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                            value = "watch";
                            break;
                        }
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                            value = "auto";
                            break;
                        }
                        if (Build.VERSION.SDK_INT >= 26
                                && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                            value = "embedded";
                        }
                        break;
                    default: {
                        // A null installer name leaves the value as initialised. Otherwise the
                        // name is passed through FirebaseCommonRegistrar.a first.
                        String installerPackageName = context.getPackageManager()
                                .getInstallerPackageName(context.getPackageName());
                        if (installerPackageName != null) {
                            value = FirebaseCommonRegistrar.a(installerPackageName);
                        }
                        break;
                    }
                }
                return new uu0(operationName, value);
            }
        }
    }

    @Override
    public void accept(Object t) {
        // Forwards the hint to AndroidEnvelopeCache.i, with secondary as the cache and primary as
        // the options.
        AndroidEnvelopeCache.i((AndroidEnvelopeCache) secondary, (SentryAndroidOptions) primary, (AnrV2Integration.AnrV2Hint) t);
    }

    @Override
    public Object apply(Object var1) {
        final h4c store = (h4c) secondary;
        final ov0 backendRequest = (ov0) primary;
        final SQLiteDatabase sqLiteDatabase = (SQLiteDatabase) var1;
        final mu0 config = store.d;
        // The request's own level is queried first, up to the limit config.b.
        final ArrayList events = store.g(sqLiteDatabase, backendRequest, config.b);
        // The remaining capacity is then filled from every other ada level in enum order. For
        // example, with a limit of 100 and 70 events found first, the next level may add at most
        // 30. Once the limit is reached the loop stops.
        for (final ada level : ada.values()) {
            if (level != backendRequest.c) {
                final int remaining = config.b - events.size();
                if (remaining <= 0) {
                    break;
                }
                events.addAll(store.g(sqLiteDatabase, backendRequest.b(level), remaining));
            }
        }
        final HashMap metadataByEvent = new HashMap<>();
        // Builds a comma-separated id list. Events with ids 3, 7 and 9 give "event_id IN (3,7,9)".
        final StringBuilder sb = new StringBuilder("event_id IN (");
        for (int index = 0; index < events.size(); ++index) {
            sb.append(((av0) events.get(index)).a);
            if (index < events.size() - 1) {
                sb.append(',');
            }
        }
        sb.append(')');
        final Cursor query = sqLiteDatabase.query("event_metadata", new String[] { "event_id", "name", "value" }, sb.toString(), (String[])null, (String)null, (String)null, (String)null);
        try {
            while (query.moveToNext()) {
                final long eventId = query.getLong(0);
                // Groups each (name, value) row into a set keyed by event id, so an event can
                // collect many entries.
                Set set = (Set) metadataByEvent.get(eventId);
                if (set == null) {
                    set = new HashSet<>();
                    metadataByEvent.put(eventId, set);
                }
                set.add(new g4c(query.getString(1), query.getString(2)));
            }
        }
        finally {
            // The cursor is closed even if reading a row throws.
            query.close();
        }
        final ListIterator listIterator = events.listIterator();
        while (listIterator.hasNext()) {
            final av0 event = (av0) listIterator.next();
            final long id = event.a;
            if (!metadataByEvent.containsKey(id)) {
                continue;
            }
            // Only events that have metadata are rebuilt. The payload is copied through its
            // builder, every stored entry is added, and the result is written back in place with
            // listIterator.set, which keeps the list order.
            final ku0 eventBuilder = event.c.c();
            for (g4c entry : (Set<g4c>) metadataByEvent.get(id)) {
                eventBuilder.a(entry.a, entry.b);
            }
            listIterator.set(new av0(id, event.b, eventBuilder.b()));
        }
        return events;
    }

    @Override
    public void b(Object o, v05 flags) {
        final ih3 owner = (ih3) secondary;
        final uz9 source = (uz9) primary;
        final ps listener = (ps) o;
        SparseArray entries = owner.e;
        final taa events = new taa();
        events.a = flags;
        final SparseBooleanArray flagArray = flags.a;
        final SparseArray sparseArray = new SparseArray<>(flagArray.size());
        for (int i = 0; i < flagArray.size(); ++i) {
            final int keyAt = flags.b(i);
            final os entry = (os) entries.get(keyAt);
            // Throws a NullPointerException if owner.e has no entry for a key present in the
            // flags.
            entry.getClass();
            sparseArray.append(keyAt, entry);
        }
        events.b = sparseArray;
        listener.g(source, events);
    }

    @Override
    public void d(vqa item) {
        qp3 first = (qp3) secondary;
        qp3 second = (qp3) primary;
        // Forwards the same item to both delegates, secondary first.
        first.d(item);
        second.d(item);
    }

    @Override
    public Object evaluate() {
        switch(kind) {
            // Kind 11 combines a SentryId with a UUID. Every other kind combines a SentryId with a
            // string, with the slots swapped.
            case 11: {
                return SentryId.a((SentryId) secondary, (UUID) primary);
            }
            default: {
                return SentryId.c((SentryId) primary, (String) secondary);
            }
        }
    }
    @Override
    public Object execute() {
        vu0 owner = (vu0) secondary;
        switch(kind) {
            case 8 : {
                final Iterable ids = (Iterable)primary;
                final h4c store = (h4c) owner.c;
                store.getClass();
                // An empty id collection issues no statement at all. Otherwise every listed row is
                // removed with a single DELETE.
                if (ids.iterator().hasNext()) {
                    final String string = "DELETE FROM events WHERE _id in ".concat(h4c.k(ids));
                    store.b().compileStatement(string).execute();
                }
                return null;
            }
            default: {
                HashMap hashMap = (HashMap) primary;
                // Each map entry makes one call to store.h, with the integer value widened to a
                // long, the reason vq7.INVALID_PAYLOD, and the key string.
                for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
                    h4c store = (h4c) owner.i;
                    final long l = ((Integer) entry.getValue()).intValue();
                    final String s = (String) entry.getKey();
                    store.h(l, vq7.INVALID_PAYLOD, s);
                }
                return null;
            }
        }
    }

    @Override
    public void g(a48 target) {
        // Passes secondary and primary to target.n1 in that order.
        target.n1((o1a) secondary, (m1a) primary);
    }

    @Override
    public void invoke(Object o) {
        MediaItem item = (MediaItem) secondary;
        Integer reason = (Integer) primary;
        ((sz9) o).K(reason, item);
    }

    @Override
    public Object j(androidx.media3.session.c a, MediaSession.ControllerInfo controllerInfo, int n) {
        // The int argument is not used, and the stored command and extras are forwarded unchanged.
        return a.n(controllerInfo, (SessionCommand) secondary, (Bundle) primary);
    }
}
