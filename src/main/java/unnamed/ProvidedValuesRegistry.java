/*
 * Keeps two keyed stores: values, copied once from the constructor's map, and pendingValues, which
 * maps each key to the list of providers added by registerProvider. getAllValues merges both
 * stores into a new HashMap, invoking each provider and rejecting any non-null result that the
 * validator refuses. get consumes the restored values one at a time per key. A key present in both
 * stores ends up with the provider output, because pending entries are written second.
 */
package unnamed;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ProvidedValuesRegistry implements ValueRegistry {

    public final OneArgFunction validator;

    public final CacheMap values;

    public CacheMap pendingValues;

    public ProvidedValuesRegistry(Map map, OneArgFunction validator) {
        this.validator = validator;
        CacheMap restored = null;
        // A null or empty map leaves values null, which get and getAllValues treat as having no
        // restored entries.
        if (map != null && !map.isEmpty()) {
            restored = new CacheMap(map.size());
            Iterator it = map.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                restored.put(entry.getKey(), entry.getValue());
            }
        }
        this.values = restored;
    }


    @Override
    public final RegistryEntry registerProvider(String key, NoArgAction valueProvider) {
        int length = key.length();
        // Scans for any non-whitespace character; an empty key or one made only of whitespace
        // falls through to the failure below.
        for (int i = 0; i < length; i++) {
            if (!EnumSerializers.isWhitespace(key.charAt(i))) {
                CacheMap c = this.pendingValues;
                // pendingValues is created on the first registration, so it stays null until a
                // provider is added.
                if (c == null) {
                    long[] emptySlots = HashSlots.EMPTY;
                    c = new CacheMap();
                    this.pendingValues = c;
                }
                Object g = c.get(key);
                // Several providers may share a key; each one is appended to the key's list in
                // registration order.
                if (g == null) {
                    g = new ArrayList();
                    c.put(key, g);
                }
                ((List) g).add(valueProvider);
                // The returned AttributeResolver receives the same map, key and provider that were
                // just stored.
                return new AttributeResolver(c, key, valueProvider);
            }
        }
        Checks.fail("Registered key is empty or blank");
        return null;
    }

    @Override
    public final boolean isValid(Object value) {
        return ((Boolean) this.validator.invoke(value)).booleanValue();
    }

    @Override
    public final Map getAllValues() {
        CacheMap current = this.values;
        // When both stores are still null, the shared ConfigKeys.INSTANCE is returned instead of a
        // new map.
        if (current == null && this.pendingValues == null) {
            return ConfigKeys.INSTANCE;
        }
        int currentSize = current != null ? current.size : 0;
        CacheMap pending = this.pendingValues;
        int pendingSize = pending != null ? pending.size : 0;
        // The capacity is the sum of both sizes; a key present in both stores simply overwrites.
        HashMap hashMap = new HashMap(currentSize + pendingSize);
        if (current != null) {
            Object[] keys = current.keys;
            Object[] slotValues = current.values;
            long[] metadata = current.metadata;
            int lastGroup = metadata.length - 2;
            if (lastGroup >= 0) {
                int i = 0;
                while (true) {
                    long group = metadata[i];
                    // skip groups whose slots are all empty or deleted
                    if ((((~group) << 7) & group & (-9187201950435737472L)) != -9187201950435737472L) {
                        // This is 8 for every group before lastGroup and 7 for lastGroup itself:
                        // when i equals lastGroup, ~0 is -1, and -1 >>> 31 is 1.
                        int slotsInGroup = 8 - ((~(i - lastGroup)) >>> 31);
                        for (int i2 = 0; i2 < slotsInGroup; i2++) {
                            // The low byte holds the current slot's metadata, and a value below
                            // 128 marks an occupied slot; shifting group right by 8 below moves to
                            // the next slot.
                            if ((255 & group) < 128) {
                                int slot = (i << 3) + i2;
                                Object key = keys[slot];
                                Object value = slotValues[slot];
                                hashMap.put((String) key, (List) value);
                            }
                            group >>= 8;
                        }
                        // A group with fewer than 8 slots is the final one, so the scan stops
                        // there.
                        if (slotsInGroup != 8) {
                            break;
                        }
                    }
                    if (i == lastGroup) {
                        break;
                    }
                    i++;
                }
            }
        }
        if (pending != null) {
            Object[] keys = pending.keys;
            Object[] slotValues = pending.values;
            long[] metadata = pending.metadata;
            int lastGroup = metadata.length - 2;
            if (lastGroup >= 0) {
                int i4 = 0;
                while (true) {
                    long group = metadata[i4];
                    if ((((~group) << 7) & group & (-9187201950435737472L)) != -9187201950435737472L) {
                        int slotsInGroup = 8 - ((~(i4 - lastGroup)) >>> 31);
                        for (int i5 = 0; i5 < slotsInGroup; i5++) {
                            if ((255 & group) < 128) {
                                int slot = (i4 << 3) + i5;
                                Object key = keys[slot];
                                Object value = slotValues[slot];
                                String str = (String) key;
                                List list = (List) value;
                                // If a single provider returns null, the key is left out and any
                                // restored value for that key survives; a non-null result replaces
                                // it as a one-element list.
                                if (list.size() == 1) {
                                    Object invoke = ((NoArgAction) list.get(0)).invoke();
                                    if (invoke != null) {
                                        if (!isValid(invoke)) {
                                            // An invalid value stops the merge, and the partly
                                            // filled map is dropped.
                                            Failures.fail(SaveMessages.unsavableValueMessage(invoke));
                                            return null;
                                        }
                                        hashMap.put(str, CollectionsKt.listOf(invoke));
                                    }
                                } else {
                                    int size = list.size();
                                    List arrayList = new ArrayList(size);
                                    // With several providers, null results are kept in the list so
                                    // positions match registration order.
                                    for (int i7 = 0; i7 < size; i7++) {
                                        Object invoke2 = ((NoArgAction) list.get(i7)).invoke();
                                        if (invoke2 != null && !isValid(invoke2)) {
                                            Failures.fail(SaveMessages.unsavableValueMessage(invoke2));
                                            return null;
                                        }
                                        arrayList.add(invoke2);
                                    }
                                    hashMap.put(str, arrayList);
                                }
                            }
                            group >>= 8;
                        }
                        if (slotsInGroup != 8) {
                            break;
                        }
                    }
                    if (i4 == lastGroup) {
                        break;
                    }
                    i4++;
                }
            }
        }
        return hashMap;
    }

    @Override
    public final Object get(String key) {
        CacheMap current = this.values;
        List list;
        if (current != null) {
            // The key's list is removed before use, so a key with one value is gone after the
            // first call.
            list = (List) current.remove(key);
        } else {
            list = null;
        }
        if (list == null || list.isEmpty()) {
            return null;
        }
        if (list.size() > 1 && current != null) {
            // keep the remaining values for later lookups of the same key
            List subList = list.subList(1, list.size());
            // The tail is stored back in the slot found for the key; for example, [a, b, c]
            // returns a and leaves [b, c], so the next call returns b.
            int index = current.findInsertIndex(key);
            if (index < 0) {
                // A negative result is complemented to a usable slot index before the write.
                index = ~index;
            }
            Object[] slotValues = current.values;
            Object previous = slotValues[index];
            current.keys[index] = key;
            slotValues[index] = subList;
            List previousList = (List) previous;
        }
        return list.get(0);
    }
}
