/*
 * Registry of encoders keyed by Class, kept in two maps. Built-in encoders for String, Boolean and
 * Date live in typeAdapters, and caller-registered ObjectEncoders live in factories. Registering a
 * class in one map removes it from the other, so each class has at most one encoder and the latest
 * registration wins.
 */
package unnamed;

import java.util.Date;
import java.util.HashMap;

public final class TypeAdapterRegistry implements EncoderRegistry {
    public static final MapEntryEncoder OBJECT_FACTORY = new MapEntryEncoder((byte) 0);
    public static final PrimitiveEncoder STRING_ADAPTER = new PrimitiveEncoder((byte) 0);
    public static final PrimitiveEncoder BOOLEAN_ADAPTER = new PrimitiveEncoder((byte) 1);
    public static final TimestampEncoder DATE_ADAPTER = new TimestampEncoder();
    public final HashMap factories = new HashMap<>();
    public final HashMap typeAdapters = new HashMap<>();
    public final MapEntryEncoder objectFactory = OBJECT_FACTORY;
    public boolean serializeNulls = false;

    public TypeAdapterRegistry() {
        this.typeAdapters.put(String.class, STRING_ADAPTER);
        this.factories.remove(String.class);
        this.typeAdapters.put(Boolean.class, BOOLEAN_ADAPTER);
        this.factories.remove(Boolean.class);
        this.typeAdapters.put(Date.class, DATE_ADAPTER);
        this.factories.remove(Date.class);
    }

    /**
     * Replaces any earlier encoder for the type, including a built-in one, and returns this so
     * calls can be chained.
     */
    public final EncoderRegistry registerTypeAdapter(Class type, ObjectEncoder encoder) {
        this.factories.put(type, encoder);
        this.typeAdapters.remove(type);
        return this;
    }
}
