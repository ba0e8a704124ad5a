/*
 * Presents one of three backing objects as a Collection, picking its behaviour from the kind byte
 * fixed at construction. Kind 0 exposes a multimap backend's key-value entries, kind 1 the values
 * of a value collection, and kind 2 an AbstractMap's values. Size, clear and iteration go straight
 * to the backing object. For kind 2 the single and bulk removal methods first try the inherited
 * iterator-based path and, if that throws UnsupportedOperationException, fall back to removing
 * entries through the map itself.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.AbstractMap;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class MapCollectionView extends AbstractCollection {
    /**
     * clear, iterator and size treat every value other than 0 and 1 like 2 and cast backing to
     * AbstractMap, while the other overrides give such values the inherited behaviour.
     */
    public final byte kind;
    public final Object backing;

    public MapCollectionView(AbstractMap backing) {
        super();
        this.kind = 2;
        this.backing = backing;
    }

    public MapCollectionView(Object backing, byte kind) {
        super();
        this.kind = kind;
        this.backing = backing;
    }

    @Override
    public final void clear() {
        switch (kind) {
            case 0:
                ((MultimapBackend) backing).clear();
                return;
            case 1:
                ((ValueCollection) backing).clear();
                return;
            default:
                ((AbstractMap) backing).clear();
                return;
        }
    }

    @Override
    public boolean contains(Object obj) {
        // Kind 0 matches an entry only if its key maps to a collection containing its value; kind
        // 1 uses the inherited linear scan over iterator.
        switch (kind) {
            case 0:
                if (!(obj instanceof Map.Entry)) {
                    return false;
                }
                Map.Entry entry = (Map.Entry) obj;
                MultimapBackend multimapBackend = (MultimapBackend) backing;
                Object key = entry.getKey();
                Object value = entry.getValue();
                Collection collection = (Collection) multimapBackend.asMap().get(key);
                return collection != null && collection.contains(value);
            case 2:
                return ((AbstractMap) backing).containsValue(obj);
            default:
                return super.contains(obj);
        }
    }

    @Override
    public boolean isEmpty() {
        // Only kind 2 asks the map directly; the other kinds use the inherited check, which
        // compares size with zero.
        switch (kind) {
            case 2:
                return ((AbstractMap) backing).isEmpty();
            default:
                return super.isEmpty();
        }
    }

    @Override
    public final Iterator iterator() {
        switch (kind) {
            case 0:
                return ((MultimapBackend) backing).entryIterator();
            case 1:
                ValueCollection valueCollection = (ValueCollection) backing;
                Map map = valueCollection.delegateOrNull();
                // When the value collection has a delegate map, that map's values are iterated
                // directly; otherwise a ValueIterator walks the collection itself.
                return map != null ? map.values().iterator() : new ValueIterator(valueCollection, (byte) 2);
            default:
                // The inherited remove, removeAll and retainAll walk this wrapped entry-set
                // iterator for kind 2.
                Iterator it = ((AbstractMap) backing).entrySet().iterator();
                return new EntryIterator(it);
        }
    }

    @Override
    public boolean remove(Object obj) {
        switch (kind) {
            case 0:
                if (!(obj instanceof Map.Entry)) {
                    return false;
                }
                Map.Entry entry = (Map.Entry) obj;
                // Only the exact key-value pair is removed from the backend; a non-entry argument
                // returns false without touching it.
                return ((MultimapBackend) backing).remove(entry.getKey(), entry.getValue());
            case 2:
                Map map = (AbstractMap) backing;
                try {
                    // With map {a=1, b=1}, remove(1) takes out a single entry, not both.
                    return super.remove(obj);
                } catch (UnsupportedOperationException unused) {
                    // fall back to removing the first entry holding this value
                    Iterator it = map.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry entry2 = (Map.Entry) it.next();
                        if (ViewRenderer.objectsEqual(obj, entry2.getValue())) {
                            map.remove(entry2.getKey());
                            return true;
                        }
                    }
                    return false;
                }
            default:
                return super.remove(obj);
        }
    }

    @Override
    public boolean removeAll(Collection collection) {
        switch (kind) {
            case 2:
                Map map = (AbstractMap) backing;
                try {
                    // Throws NullPointerException for a null argument before any entry is touched.
                    collection.getClass();
                    return super.removeAll(collection);
                } catch (UnsupportedOperationException unused) {
                    // Collects the keys whose values appear in the argument, then removes them in
                    // one call through the key set; the result is true if any key was removed.
                    HashSet hashSet = new HashSet();
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        if (collection.contains(entry.getValue())) {
                            hashSet.add(entry.getKey());
                        }
                    }
                    return map.keySet().removeAll(hashSet);
                }
            default:
                return super.removeAll(collection);
        }
    }

    @Override
    public boolean retainAll(Collection collection) {
        switch (kind) {
            case 2:
                Map map = (AbstractMap) backing;
                try {
                    collection.getClass();
                    return super.retainAll(collection);
                } catch (UnsupportedOperationException unused) {
                    // Example: map {a=1, b=2, c=1} with retainAll([1]) gathers keys a and c, so
                    // the key set drops b and the call returns true.
                    HashSet hashSet = new HashSet();
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        if (collection.contains(entry.getValue())) {
                            hashSet.add(entry.getKey());
                        }
                    }
                    return map.keySet().retainAll(hashSet);
                }
            default:
                return super.retainAll(collection);
        }
    }

    @Override
    public final int size() {
        switch (kind) {
            case 0:
                return ((MultimapBackend) backing).size();
            case 1:
                return ((ValueCollection) backing).size();
            default:
                return ((AbstractMap) backing).size();
        }
    }
}
