package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class InstanceRegistry {

    public final ConcurrentHashMap<InstanceKey, Object> instances;

    public InstanceRegistry() {
        this.instances = new ConcurrentHashMap<>();
    }

    public final Object getOrPut(InstanceKey attributeKey, NoArgAction registerAndGet) {
        attributeKey.getClass();

        ConcurrentHashMap<InstanceKey, Object> map = this.instances;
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

    public final boolean contains(InstanceKey attributeKey) {
        attributeKey.getClass();
        return getInstances().containsKey(attributeKey);
    }

    public final Object getOrThrow(InstanceKey attributeKey) {
        Object instance;

        attributeKey.getClass();
        Map<InstanceKey, Object> instances = getInstances();

        instance = instances.get(attributeKey);
        if (instance != null) {
            return instance;
        }

        StateChecks.throwIllegalStateConcat(attributeKey, "No instance for key ");
        return null;
    }

    public final Map<InstanceKey, Object> getInstances() {
        return this.instances;
    }

    public final Object getOrNull(InstanceKey attributeKey) {
        attributeKey.getClass();
        Map<InstanceKey, Object> instances = getInstances();

        return instances.get(attributeKey);
    }

    public final void register(InstanceKey attributeKey, Object obj) {
        attributeKey.getClass();
        obj.getClass();
        getInstances().put(attributeKey, obj);
    }
}
