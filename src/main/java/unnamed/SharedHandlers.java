/*
 * Bundles unrelated single-method roles behind one class, and each instance carries a tag byte
 * that only getValue reads. Several static methods pack float pairs into longs for RangeSpec.
 * defaultValue, readFrom and writeTo form a DataStore preferences serializer that maps between a
 * proto message and typed DataKey entries. The other methods are separate handlers: flag reads,
 * protobuf message-info lookup for Host subclasses, a float ratio combiner, a clock, a
 * SessionManager provider, pipeline phase registration, module version choice and parsing of a
 * settings JSON object. readFrom and onEvent pass any failure through sneakyThrow unchanged.
 */
package unnamed;

import android.content.Context;

import androidx.datastore.core.CorruptionException;
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException;

import com.google.firebase.perf.session.SessionManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class SharedHandlers implements EventListener4, Codec, ValueSerializer, LongCombiner, ValueProvider3, pf6, guc, Clock, ValueSource2, ServiceProvider {
    /**
     * The shared instances differ only by tag. In getValue, tags 17 to 21 pick a specific flag; 1
     * to 6 and 22 fall to the default boolean branch.
     */
    public static final SharedHandlers typeOne = new SharedHandlers((byte) 1);
    public static final SharedHandlers typeTwo = new SharedHandlers((byte) 2);
    public static final SharedHandlers typeThree = new SharedHandlers((byte) 3);
    public static final SharedHandlers typeFour = new SharedHandlers((byte) 4);
    public static final SharedHandlers typeFive = new SharedHandlers((byte) 5);
    public static final SharedHandlers typeSix = new SharedHandlers((byte) 6);
    public static final SharedHandlers typeSeventeen = new SharedHandlers((byte) 17);
    public static final SharedHandlers typeEighteen = new SharedHandlers((byte) 18);
    public static final SharedHandlers typeNineteen = new SharedHandlers((byte) 19);
    public static final SharedHandlers typeTwenty = new SharedHandlers((byte) 20);
    public static final SharedHandlers typeTwentyOne = new SharedHandlers((byte) 21);
    public static final SharedHandlers typeTwentyTwo = new SharedHandlers((byte) 22);
    public final byte tag;

    /**
     * The components argument is ignored. Tag 10 matches no case in getValue, so that instance
     * reads the boolean flag.
     */
    public SharedHandlers(FirebaseComponents components) {
        super();
        this.tag = (byte) 10;
    }

    public SharedHandlers(byte tag) {
        super();
        this.tag = tag;
    }

    public static RangeSpec createFromListZeroMin(List keys) {
        long mix1 = Float.floatToRawIntBits(0.0F);
        // Copies the float's raw bits into both the high and low 32-bit halves of one long. 0.0f
        // has raw bits 0, so mix1 stays 0L.
        mix1 = mix1 << 32 | mix1 & 4294967295L;
        long mix2 = Float.floatToRawIntBits(Float.POSITIVE_INFINITY);
        mix2 = mix2 << 32 | mix1 & 4294967295L;
        return new RangeSpec(keys, (List)null, mix1, mix2);
    }

    public static RangeSpec createFromPairs(EventParam[] pairs, long starts, long ends) {
        int colorCount = pairs.length;
        ArrayList colors = new ArrayList(colorCount);
        int index = 0;
        for (int colorIndex = 0; colorIndex < colorCount; colorIndex++) {
            // Each pair's second element must be a ColorConstants and its first a Number; other
            // types throw ClassCastException.
            ColorConstants rawColor = (ColorConstants) pairs[colorIndex].getSecond();
            long t = rawColor.value;
            colors.add(rawColor);
        }

        int stopCount = pairs.length;
        ArrayList stops = new ArrayList(stopCount);
        // Reuses index, still 0, to walk the pairs again, so stop i belongs to color i. An empty
        // array gives two empty lists.
        for (; index < stopCount; index++) {
            stops.add(Float.valueOf(((Number) pairs[index].getFirst()).floatValue()));
        }

        return new RangeSpec(colors, stops, starts, ends);
    }

    // bit 2 of mask selects the default start, bit 4 the default end
    public static RangeSpec createFromPairsDefault(EventParam[] pairs, long starts, long ends, int mask) {
        if ((mask & 2) != 0) {
            // Worked masks: 2 resets only starts to 0L, 4 resets only ends, 6 resets both, and 0
            // keeps the caller's values.
            starts = 0L;
        }

        if ((mask & 4) != 0) {
            ends = 9187343241974906880L;
        }

        return createFromPairs(pairs, starts, ends);
    }

    public static RangeSpec createFromListZeroMax(List keys) {
        long mix1 = Float.floatToRawIntBits(0.0F);
        mix1 = mix1 << 32 | mix1 & 4294967295L;
        long mix2 = Float.floatToRawIntBits(0.0F);
        mix2 = mix2 << 32 | mix1 & 4294967295L;
        mix1 = Float.floatToRawIntBits(Float.POSITIVE_INFINITY);
        // mix2 is 0L by now, so the end value has zero high bits and the raw bits of positive
        // infinity in its low 32 bits; the start passed is 0L.
        mix1 = mix2 << 32 | mix1 & 4294967295L;
        return new RangeSpec(keys, (List)null, mix2, mix1);
    }

    @Override
    public final Object defaultValue() {
        // As a DataStore serializer, this is the value used when no stored data exists yet.
        return BufferUtil.create();
    }

    @Override
    public final Object readFrom(InputStream inputStream, Continuation2 continuation) {
        try {
            hba preferencesProto;
            try {
                // never runs; lets the catch below name the parse exception
                if (false) {
                    throw (InvalidProtocolBufferException) null;
                }
                // A parse failure becomes CorruptionException, the type DataStore treats as
                // corrupted data rather than an ordinary I/O error.
                preferencesProto = hba.p(inputStream);
            } catch (InvalidProtocolBufferException e) {
                throw new CorruptionException("Unable to parse preferences proto.", e);
            }

            MigrationStep[] additionalMigrations = new MigrationStep[0];
            oq8 preferences = new oq8(false);
            MigrationStep[] migrations = (MigrationStep[]) Arrays.copyOf(additionalMigrations, additionalMigrations.length);
            preferences.b();
            if (migrations.length > 0) {
                MigrationStep migration = migrations[0];
                throw null;
            }
            Map preferencesMap = preferencesProto.m();
            // Each proto entry is copied into the typed map under a DataKey of the same name, with
            // its type chosen by the value case.
            for (Map.Entry entry : (Set<Map.Entry>) preferencesMap.entrySet()) {
                String key = (String) entry.getKey();
                PreferenceValue value = (PreferenceValue) entry.getValue();
                int valueCase = value.getValueCase();
                // Value case 0 maps to -1 directly. Any other case goes through its ordinal into
                // ValueIndexMap to reach the branches below.
                switch (valueCase == 0 ? -1 : ValueIndexMap.indexMap[StringBuilders.ordinalOf(valueCase)]) {
                    case -1:
                        throw new CorruptionException("Value case is null.", null);
                    case 1:
                        preferences.f(new DataKey(key), value.getBoolean());
                        continue;
                    case 2:
                        preferences.f(new DataKey(key), value.getFloat());
                        continue;
                    case 3:
                        preferences.f(new DataKey(key), value.getDouble());
                        continue;
                    case 4:
                        preferences.f(new DataKey(key), value.getInteger());
                        continue;
                    case 5:
                        preferences.f(new DataKey(key), value.getLong());
                        continue;
                    case 6: {
                        DataKey dataKey = new DataKey(key);
                        String string = value.getString();
                        preferences.f(dataKey, string);
                        continue;
                    }
                    case 7: {
                        DataKey dataKey = new DataKey(key);
                        ProtoStringSet strings = value.getStringSet().getStringsList();
                        preferences.f(dataKey, SetUtils.toSet(strings));
                        continue;
                    }
                    case 8: {
                        DataKey dataKey = new DataKey(key);
                        androidx.datastore.preferences.protobuf.c bytesValue = value.getBytes();
                        int size = bytesValue.size();
                        byte[] bytes;
                        // An empty bytes value reuses the shared empty array; otherwise exactly
                        // size bytes are copied into a new array.
                        if (size == 0) {
                            bytes = ByteArrays.EMPTY;
                        } else {
                            bytes = new byte[size];
                            bytesValue.H(size, bytes);
                        }
                        preferences.f(dataKey, bytes);
                        continue;
                    }
                    case 9:
                        throw new CorruptionException("Value not set.", null);
                    default:
                        BranchErrors.noMatch();
                        return null;
                }
            }

            return preferences.h();
        } catch (Throwable thrown) {
            // Any throwable, checked ones included, leaves this method unchanged and unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Object getValue() {
        // The tag picks which flag to read. 17 reads a string, 19 a Long, and 18, 20 and 21 read
        // longs narrowed to int; every other tag reads the boolean flag.
        switch (tag) {
            case 17: {
                List flags = FlagRegistry.flags;
                // getClass serves as a null check, so a null holder value throws
                // NullPointerException before the flag is read.
                ConfigHolder.instance.get().getClass();
                return (String) LongConfigKeys.stringFlag.read();
            }
            case 18: {
                List flags = FlagRegistry.flags;
                ConfigHolder.instance.get().getClass();
                // The narrowing cast keeps only the low 32 bits, so 4294967297L would come back as
                // 1.
                return (int) ((Long) LongConfigKeys.countFlag.read()).longValue();
            }
            case 19: {
                List flags = FlagRegistry.flags;
                ConfigHolder.instance.get().getClass();
                Long value = (Long) LongConfigKeys.longFlag.read();
                // Throws NullPointerException if the flag reads null, so a non-null Long is
                // returned.
                value.getClass();
                return value;
            }
            case 20: {
                List flags = FlagRegistry.flags;
                ConfigHolder.instance.get().getClass();
                return (int) ((Long) LongConfigKeys.limitFlag.read()).longValue();
            }
            case 21: {
                List flags = FlagRegistry.flags;
                ConfigHolder.instance.get().getClass();
                return (int) ((Long) LongConfigKeys.sizeFlag.read()).longValue();
            }
            default: {
                List flags = FlagRegistry.flags;
                BooleanConfigHolder.instance.get().getClass();
                Boolean value = (Boolean) BooleanConfigKeys.enabledFlag.read();
                value.getClass();
                return value;
            }
        }
    }

    @Override
    public final boolean d(Class cls) {
        // True for Host itself and every subclass of it.
        return Host.class.isAssignableFrom(cls);
    }

    @Override
    public final RawMessageInfo2 e(Class cls) {
        if (Host.class.isAssignableFrom(cls)) {
            try {
                // The message info comes from the subclass's default instance through
                // dynamicMethod(3).
                return (RawMessageInfo2) Host.getDefaultInstance(cls.asSubclass(Host.class)).dynamicMethod(3);
            } catch (Exception e) {
                // After passing the failure to pp5.y, the method returns null if that call
                // returns.
                pp5.y("Unable to get message info for ".concat(cls.getName()), e);
                return null;
            }
        }
        MultiAdapter.throwIllegalArgumentMessage("Unsupported message type: ".concat(cls.getName()));
        return null;
    }

    @Override
    public final long combine(long first, long second) {
        // Reads the low 32 bits of each long as a float and divides second by first. For low
        // halves 2.0f and 6.0f the ratio is 3.0f, stored in both halves. A zero divisor gives
        // infinity or NaN, not an exception.
        float ratio = Float.intBitsToFloat((int) (second & 4294967295L)) / Float.intBitsToFloat((int) (first & 4294967295L));
        long packed = (long) Float.floatToRawIntBits(ratio) << 32 | Float.floatToRawIntBits(ratio) & 4294967295L;
        int marker = NumericConstants.value;
        return packed;
    }

    @Override
    public final long now() {
        // Wall-clock milliseconds, which move if the device clock is changed.
        return System.currentTimeMillis();
    }

    @Override
    public final Object get() {
        SessionManager instance = SessionManager.getInstance();
        // Fails before returning if SessionManager.getInstance gives null.
        MapUtilsKt.ensureNotNull(instance);
        return instance;
    }

    @Override
    public final Object writeTo(Object value, OutputStream outputStream, Continuation2 continuation) throws IOException {
        Map preferencesMap = ((oq8) value).a();
        ProtoBuilder preferencesProtoBuilder = hba.o();
        // Each typed entry becomes a PreferenceValue chosen by its runtime type. Booleans are
        // tested first, then Float, Double, Integer, Long, String, Set and byte[]. A null value
        // fails every test and then throws NullPointerException at getClass.
        for (Map.Entry entry : (Set<Map.Entry>) preferencesMap.entrySet()) {
            DataKey key = (DataKey) entry.getKey();
            Object entryValue = entry.getValue();
            String name = key.name;
            PreferenceValue protoValue;
            if (entryValue instanceof Boolean) {
                ProtoBuilder valueBuilder = PreferenceValue.newBuilder();
                boolean booleanValue = (Boolean) entryValue;
                // copyOnWrite lets the builder copy its instance first if that instance is shared
                // with an already built message, so earlier build results stay unchanged.
                valueBuilder.copyOnWrite();
                ((PreferenceValue) valueBuilder.instance).setBoolean(booleanValue);
                protoValue = (PreferenceValue) valueBuilder.build();
            } else if (entryValue instanceof Float) {
                ProtoBuilder valueBuilder = PreferenceValue.newBuilder();
                float floatValue = ((Number) entryValue).floatValue();
                valueBuilder.copyOnWrite();
                ((PreferenceValue) valueBuilder.instance).setFloat(floatValue);
                protoValue = (PreferenceValue) valueBuilder.build();
            } else if (entryValue instanceof Double) {
                ProtoBuilder valueBuilder = PreferenceValue.newBuilder();
                double doubleValue = ((Number) entryValue).doubleValue();
                valueBuilder.copyOnWrite();
                ((PreferenceValue) valueBuilder.instance).setDouble(doubleValue);
                protoValue = (PreferenceValue) valueBuilder.build();
            } else if (entryValue instanceof Integer) {
                ProtoBuilder valueBuilder = PreferenceValue.newBuilder();
                int intValue = ((Number) entryValue).intValue();
                valueBuilder.copyOnWrite();
                ((PreferenceValue) valueBuilder.instance).setInteger(intValue);
                protoValue = (PreferenceValue) valueBuilder.build();
            } else if (entryValue instanceof Long) {
                ProtoBuilder valueBuilder = PreferenceValue.newBuilder();
                long longValue = ((Number) entryValue).longValue();
                valueBuilder.copyOnWrite();
                ((PreferenceValue) valueBuilder.instance).setLong(longValue);
                protoValue = (PreferenceValue) valueBuilder.build();
            } else if (entryValue instanceof String) {
                ProtoBuilder valueBuilder = PreferenceValue.newBuilder();
                String stringValue = (String) entryValue;
                valueBuilder.copyOnWrite();
                ((PreferenceValue) valueBuilder.instance).setString(stringValue);
                protoValue = (PreferenceValue) valueBuilder.build();
            } else if (entryValue instanceof Set) {
                ProtoBuilder valueBuilder = PreferenceValue.newBuilder();
                ProtoBuilder stringSetBuilder = PreferenceStringSet.newBuilder();
                // Set elements are handed to addAllStrings as strings.
                Iterable strings = (Iterable) (Set) entryValue;
                stringSetBuilder.copyOnWrite();
                ((PreferenceStringSet) stringSetBuilder.instance).addAllStrings(strings);
                valueBuilder.copyOnWrite();
                ((PreferenceValue) valueBuilder.instance).setStringSet((PreferenceStringSet) stringSetBuilder.build());
                protoValue = (PreferenceValue) valueBuilder.build();
            } else {
                if (!(entryValue instanceof byte[])) {
                    // Any other value type gets this message, and null is returned only if that
                    // call returns.
                    MultiAdapter.throwIllegalStateMessage("PreferencesSerializer does not support type: ".concat(entryValue.getClass().getName()));
                    return null;
                }
                ProtoBuilder valueBuilder = PreferenceValue.newBuilder();
                byte[] bytes = (byte[]) entryValue;
                androidx.datastore.preferences.protobuf.b bytesValue = androidx.datastore.preferences.protobuf.c.F(bytes, 0, bytes.length);
                valueBuilder.copyOnWrite();
                ((PreferenceValue) valueBuilder.instance).setBytes(bytesValue);
                protoValue = (PreferenceValue) valueBuilder.build();
            }

            preferencesProtoBuilder.getClass();
            // Both getClass calls are null checks, so a null key name throws before the put.
            name.getClass();
            // Entries go into a map keyed by name, so a later entry with the same name replaces an
            // earlier one.
            preferencesProtoBuilder.copyOnWrite();
            ((hba) preferencesProtoBuilder.instance).n().put(name, protoValue);
        }

        ((hba) preferencesProtoBuilder.build()).b(outputStream);
        return zff.a;
    }

    @Override
    public final void onEvent(ly5 wrapper, k1e lambda) {
        try {
            cg5 function = (cg5) lambda;
            StateMarker previousStateMarker = new StateMarker((byte) 4, "ObservableContent");
            InterceptorPipeline interceptorPipeline = wrapper.d;
            StateMarker targetPhase = StageKind.RENDER_STAGE;
            ArrayList interceptors = interceptorPipeline.interceptors;

            // The phase is inserted only on the first call that does not find it. Later calls skip
            // straight to adding the interceptor.
            if (!interceptorPipeline.hasPhase(previousStateMarker)) {
                int insertIndex = interceptorPipeline.findPhaseIndex(targetPhase);

                // The render stage must already be registered, or a PipelineException is thrown.
                if (insertIndex == -1) {
                    throw new PipelineException((byte) 3, "Phase " + targetPhase + " was not registered for this pipeline");
                }

                // Move past the phases already placed after the target phase
                int cursor = insertIndex + 1;
                int end = interceptors.size() - 1;

                // Scans the PhaseEntry elements that follow the render stage and stops at the
                // first non-PhaseEntry element or at the list end. Each entry placed after the
                // render stage moves insertIndex to itself. For [A, RENDER, X after RENDER, B, Y
                // after RENDER], insertIndex ends at 4, so the new phase lands after Y.
                if (cursor <= end) {
                    while (true) {
                        Object entry = interceptors.get(cursor);
                        PhaseEntry phaseEntry = entry instanceof PhaseEntry ? (PhaseEntry) entry : null;
                        if (phaseEntry == null) {
                            break;
                        }
                        mh1 relation = phaseEntry.relation;
                        FontLoader currentInterceptor = relation instanceof FontLoader ? (FontLoader) relation : null;
                        if (currentInterceptor != null && currentInterceptor.fontProvider == targetPhase) {
                            insertIndex = cursor;
                        }
                        if (cursor == end) {
                            break;
                        }
                        cursor++;
                    }
                }

                // The new phase goes right after the last entry already placed after the render
                // stage, which keeps such phases in registration order.
                insertIndex++;
                interceptors.add(insertIndex, new PhaseEntry(previousStateMarker, new FontLoader(targetPhase)));
            }

            // Runs on every call, so calling twice adds two interceptors to the same phase.
            interceptorPipeline.addInterceptor(previousStateMarker, new TransformCoroutine(function, null));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final LoadResult selectModule(Context context, String name, SignalHandler handler) {
        LoadResult streamResult = new LoadResult();

        // A nonzero first version sets status 1 and skips the fallback query. Otherwise a nonzero
        // fallback sets status -1. When both are zero, status stays as LoadResult initializes it.
        // For example, first 0 and fallback 5 give secondResult 5 and status -1.
        streamResult.firstResult = (handler.queryVersion(context, name, true));
        if (streamResult.firstResult != 0) {
            streamResult.status = 1;
        } else {
            streamResult.secondResult = (handler.queryFallbackVersion(context, name));
            if (streamResult.secondResult != 0) {
                streamResult.status = -1;
            }
        }

        return streamResult;
    }

    @Override
    public final AppSettings parse(ConstantSlot constantSlot, JSONObject jsonObject) throws JSONException {
        int settingsVersion = jsonObject.optInt("settings_version", 0);
        int cacheDurationSeconds = jsonObject.optInt("cache_duration", 3600);
        double onDemandUploadRatePerMinute = jsonObject.optDouble("on_demand_upload_rate_per_minute", 10.0d);
        double onDemandBackoffBase = jsonObject.optDouble("on_demand_backoff_base", 1.2d);
        int onDemandBackoffStepDurationSeconds = jsonObject.optInt("on_demand_backoff_step_duration_seconds", 60);
        // A missing "session" object reads from an empty JSONObject, so the limit falls back to 8.
        Listener sessionData = jsonObject.has("session") ? new Listener(jsonObject.getJSONObject("session").optInt("max_custom_exception_events", 8)) : new Listener(new JSONObject().optInt("max_custom_exception_events", 8));
        // "features" is required: getJSONObject throws JSONException if it is absent.
        JSONObject featuresObject = jsonObject.getJSONObject("features");
        FeatureFlags featureFlags = new FeatureFlags(featuresObject.optBoolean("collect_reports", true), featuresObject.optBoolean("collect_anrs", false), featuresObject.optBoolean("collect_build_ids", false));
        // An explicit expires_at is used as given; optLong returns 0 if it is not a number.
        // Otherwise the expiry is now plus cache_duration seconds, widened to long before
        // multiplying, so 3600 adds 3,600,000 ms.
        return new AppSettings((jsonObject.has("expires_at") ? jsonObject.optLong("expires_at") : (((long) cacheDurationSeconds) * 1000) + System.currentTimeMillis()), sessionData, featureFlags, onDemandUploadRatePerMinute, onDemandBackoffBase, onDemandBackoffStepDurationSeconds);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at each call site, so callers need no throws clause.
        // The cast never fails at runtime, and the return type exists only so callers can write
        // throw.
        throw (T) thrown;
    }
}
