/*
 * One class whose instances differ only by a kind byte and act as several small strategy objects.
 * Most methods behave the same for every kind: referential equality, a null name resolver, a no-op
 * event handler and stack trace trimming. toString and getValue switch on kind, and getValue reads
 * a configuration value chosen by it. Static helpers parse durations and register named entries in
 * the shared map that getCipherSuite also reads and fills.
 */
package unnamed;

import kotlinx.coroutines.flow.StateFlowKt;
import java.util.LinkedHashMap;
import java.util.List;

public final class ObjectPolicy implements NameResolver, StackTraceTrimmer, EqualityPolicy, ValueSource, IndexedCallback, ValueSource2 {
    public static final ObjectPolicy INSTANCE_1 = new ObjectPolicy((byte) 1);
    public static final FloatRect UNSPECIFIED_RECT = new FloatRect(Float.NaN, Float.NaN, Float.NaN, Float.NaN);
    public static final ObjectPolicy INSTANCE_3 = new ObjectPolicy((byte) 3);
    public static final ObjectPolicy REFERENTIAL_EQUALITY_POLICY = new ObjectPolicy((byte) 4);
    public static final ObjectPolicy INSTANCE_5 = new ObjectPolicy((byte) 5);
    public static final ObjectPolicy INSTANCE_16 = new ObjectPolicy((byte) 16);
    public static final ObjectPolicy INSTANCE_17 = new ObjectPolicy((byte) 17);
    public static final ObjectPolicy INSTANCE_18 = new ObjectPolicy((byte) 18);
    public static final ObjectPolicy INSTANCE_19 = new ObjectPolicy((byte) 19);
    public static final ObjectPolicy INSTANCE_20 = new ObjectPolicy((byte) 20);
    public static final ObjectPolicy INSTANCE_21 = new ObjectPolicy((byte) 21);
    public static final ObjectPolicy INSTANCE_22 = new ObjectPolicy((byte) 22);
    public final byte kind;

    public ObjectPolicy(byte b) {
        this.kind = b;
    }

    /**
     * Always creates a new entry and stores it under the given name, replacing any earlier
     * mapping.
     */
    public static d62 forJavaName(String javaName) {
        d62 suite = new d62(javaName);
        d62.d.put(javaName, suite);
        return suite;
    }

    public static long parseDuration(String str) {
        try {
            // An IllegalArgumentException from parsing is rethrown with the input quoted in the
            // message and the cause kept. The IllegalStateException for a RESERVED result is not
            // caught and escapes as is.
            long d0 = CoroutineScopeFactory.parseDuration(str, false);
            if (Dispatchers2.isSame(d0, Dispatchers2.RESERVED)) {
                throw new IllegalStateException("invariant failed");
            }
            return d0;
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException(ModuleHelpers.concat("Invalid duration string format: '", str, "'."), e);
        }
    }

    @Override
    public StackTraceElement[] trimStackTrace(StackTraceElement[] stackTrace) {
        // Traces of up to 1024 frames come back as the same array. Example: 3000 frames keep
        // indices 0–511 and 2488–2999, so the result is 1024 long.
        if (stackTrace.length <= 1024) {
            return stackTrace;
        }
        // Keep the first and the last 512 frames.
        StackTraceElement[] stackTraceElementArr = new StackTraceElement[1024];
        System.arraycopy(stackTrace, 0, stackTraceElementArr, 0, 512);
        System.arraycopy(stackTrace, stackTrace.length - 512, stackTraceElementArr, 512, 512);
        return stackTraceElementArr;
    }

    @Override
    public void onEvent(int i, Object target) {
    }

    @Override
    public String resolveName(String callerClassName, String methodName) {
        return null;
    }

    @Override
    public String toString() {
        // Only kind 4 has its own name; every other kind uses the default Object text.
        switch (this.kind) {
            case 4:
                return "ReferentialEqualityPolicy";
            default:
                return super.toString();
        }
    }

    /**
     * No-arg instances have kind 0, so getValue takes its default branch.
     */
    public ObjectPolicy() {
        this.kind = 0;
        StateFlowKt.MutableStateFlow(ConfigKeys.INSTANCE);
    }

    @Override
    public boolean areEqual(Object obj, Object obj2) {
        return obj == obj2;
    }

    /**
     * Synchronized on the instance. Example: if "TLS_X" is absent, "SSL_X" is tried. Whatever is
     * found, or a new entry for "TLS_X", is then stored under "TLS_X", so later lookups hit
     * directly.
     */
    public synchronized d62 getCipherSuite(String str) {
        str.getClass();
        LinkedHashMap suites = d62.d;
        d62 suite = (d62) suites.get(str);
        if (suite == null) {
            // Retry with the TLS_/SSL_ prefix swapped.
            suite = (d62) suites.get(IntParser.startsWith(str, "TLS_", false) ? "SSL_".concat(str.substring(4))
                    : IntParser.startsWith(str, "SSL_", false) ? "TLS_".concat(str.substring(4)) : str);
            if (suite == null) {
                suite = new d62(str);
            }
            suites.put(str, suite);
        }
        return suite;
    }

    @Override
    public Object getValue() {
        // Kinds 17–21 read their own long or string key; every other kind, including 0–16 and 22,
        // reads the boolean flag.
        switch (this.kind) {
            case 17:
                List list3 = FlagRegistry.ENTRIES;
                ConfigHolder.SUPPLIER.get().getClass();
                // The int cast keeps only the low 32 bits of larger values; kind 21 narrows the
                // same way.
                return Integer.valueOf((int) ((Long) LongConfigKeys.KIND_17_FLAG.read()).longValue());
            case 18:
                List list4 = FlagRegistry.ENTRIES;
                ConfigHolder.SUPPLIER.get().getClass();
                Long l = (Long) LongConfigKeys.KIND_18_FLAG.read();
                // getClass throws on null, so an absent value never reaches the caller.
                l.getClass();
                return l;
            case 19:
                List list5 = FlagRegistry.ENTRIES;
                ConfigHolder.SUPPLIER.get().getClass();
                Long l2 = (Long) LongConfigKeys.KIND_19_FLAG.read();
                l2.getClass();
                return l2;
            case 20:
                List list6 = FlagRegistry.ENTRIES;
                ConfigHolder.SUPPLIER.get().getClass();
                return (String) LongConfigKeys.KIND_20_FLAG.read();
            case 21:
                List list7 = FlagRegistry.ENTRIES;
                ConfigHolder.SUPPLIER.get().getClass();
                return Integer.valueOf((int) ((Long) LongConfigKeys.KIND_21_FLAG.read()).longValue());
            default:
                List list8 = FlagRegistry.ENTRIES;
                ((BooleanFlagConfig) SharedProvider2.INSTANCE.provider.get()).getClass();
                Boolean bool = (Boolean) BooleanFlagConfig.FLAG.read();
                bool.getClass();
                return bool;
        }
    }
}
