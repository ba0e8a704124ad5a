/*
 * Serialization form for an ImmutableMap. The constructor flattens the map into parallel key and
 * value arrays, and readResolve rebuilds a map from them through a ViewStateHolder2 builder, so
 * deserializing yields a map rather than this holder.
 */
package unnamed;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

public class SerializedImmutableMap implements Serializable {
	private static final long serialVersionUID = 0;
	private final Object keys;

	private final Object values;

	public SerializedImmutableMap(ImmutableMap map) {
		Object[] keyArray = new Object[map.size()];
		Object[] valueArray = new Object[map.size()];
		// Reuses the map's cached entry set, or creates one and stores it back on the map, so
		// constructing this object can fill that cache.
		ImmutableSet entrySet = map.cachedEntrySet;
		if (entrySet == null) {
			map.cachedEntrySet = entrySet = map.createEntrySet();
		}

		// Entries are written in iteration order, so keys[i] and values[i] come from the same
		// entry.
		int i = 0;
		Iterator iter = entrySet.elementIterator();
		while (iter.hasNext()) {
			Map.Entry entry = (Map.Entry) iter.next();
			keyArray[i] = entry.getKey();
			valueArray[i] = entry.getValue();
			i++;
		}
		this.keys = keyArray;
		this.values = valueArray;
	}

	public ViewStateHolder2 createBuilder(int i) {
		return new ViewStateHolder2(i);
	}

	public final Object readResolve() {
		// keys may hold an ImmutableSet instead of an array. That branch walks keys and values in
		// lockstep, so values must yield at least as many elements as there are keys.
		if (this.keys instanceof ImmutableSet) {
			ImmutableSet keySet = (ImmutableSet) this.keys;
			ImmutableCollection values = (ImmutableCollection) this.values;
			ViewStateHolder2 bd = this.createBuilder(keySet.size());
			Iterator keyIter = keySet.elementIterator();
			Iterator valueIter = values.elementIterator();
			while (keyIter.hasNext()) {
				bd.put(keyIter.next(), valueIter.next());
			}
			return bd.buildStrict();
		}
		Object[] keys = (Object[]) this.keys;
		Object[] values = (Object[]) this.values;
		ViewStateHolder2 bd = this.createBuilder(keys.length);
		for (int i = 0; i < keys.length; i++) {
			bd.put(keys[i], values[i]);
		}
		return bd.buildStrict();
	}
}
