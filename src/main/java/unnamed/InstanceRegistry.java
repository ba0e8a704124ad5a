/*
 * Holds at most one object per AttributeKey in a concurrent map, so threads can share instances.
 * Objects are created lazily on first request. They can be read back either with a failure when
 * absent or with null. They can also be stored directly, which replaces any earlier one.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import io.ktor.util.AttributeKey;

public final class InstanceRegistry {

    public final ConcurrentHashMap<AttributeKey, Object> instances;

    public InstanceRegistry() {
        this.instances = new ConcurrentHashMap<>();
    }

    /**
     * Two threads may both run the factory; putIfAbsent keeps the first stored value and both
     * callers return it, dropping the other object.
     */
    public final Object getOrPut(AttributeKey attributeKey, NoArgAction registerAndGet) {
        attributeKey.getClass();

        ConcurrentHashMap<AttributeKey, Object> map = this.instances;
        Object value2 = map.get(attributeKey);

        if (value2 != null) {
            return value2;
        }

        Object db1 = registerAndGet.invoke();
        Object db2 = map.putIfAbsent(attributeKey, db1);
        if (db2 != null) {
            db1 = db2;
        }

        db1.getClass();
        return db1;
    }

    public final boolean contains(AttributeKey attributeKey) {
        attributeKey.getClass();
        return getInstances().containsKey(attributeKey);
    }

    public final Object getOrThrow(AttributeKey attributeKey) {
        Object instance;

        attributeKey.getClass();
        Map<AttributeKey, Object> instances = getInstances();

        instance = instances.get(attributeKey);
        if (instance != null) {
            return instance;
        }

        // An absent key is an error here; getOrNull returns null for it instead.
        throw new IllegalStateException("No instance for key " + attributeKey);
    }

    public final Map<AttributeKey, Object> getInstances() {
        return this.instances;
    }

    public final Object getOrNull(AttributeKey attributeKey) {
        attributeKey.getClass();
        Map<AttributeKey, Object> instances = getInstances();

        return instances.get(attributeKey);
    }

    /**
     * Unlike getOrPut, this overwrites an existing value for the key.
     */
    public final void register(AttributeKey attributeKey, Object obj) {
        attributeKey.getClass();
        obj.getClass();
        getInstances().put(attributeKey, obj);
    }
}
