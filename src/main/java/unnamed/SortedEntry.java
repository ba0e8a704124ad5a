/*
 * A mutable map entry that also orders itself by key, and that calls its o8d owner before any
 * value change. Equality and hashing follow the Map.Entry rules, so it equals any Map.Entry with
 * the same key and value.
 */
package unnamed;

import java.util.Map;
import java.util.Objects;

/**
 * A map entry owned by an {@link o8d}, ordered by its key.
 */
public final class SortedEntry implements Map.Entry, Comparable {

	public final o8d owner;
	public final Comparable key;
	public Object value;

	public SortedEntry(o8d owner, Comparable key, Object value) {
		this.owner = owner;
		this.key = key;
		this.value = value;
	}

	public SortedEntry(o8d owner, Map.Entry entry) {
		this(owner, (Comparable) entry.getKey(), entry.getValue());
	}

	public final Comparable getSortKey() {
		return key;
	}

	// Map.Entry implementation:

	@Override
	public final Object getKey() {
		return key;
	}

	@Override
	public final Object getValue() {
		return value;
	}

	@Override
	public final Object setValue(Object value) {
		// owner.b() runs first, so if it throws, the entry keeps its old value.
		owner.b();
		Object oldValue = this.value;
		this.value = value;
		return oldValue;
	}

	@Override
	public final boolean equals(Object o) {
		if (o == this) return true;

		if (!(o instanceof Map.Entry)) return false;
		Map.Entry e = (Map.Entry) o;

		return Objects.equals(key, e.getKey()) &&
		       Objects.equals(value, e.getValue());
	}

	@Override
	public final int hashCode() {
		int h = 0;
		// The result is the key hash XOR the value hash, with a null side counting as 0. A key
		// hash of 5 and a value hash of 3 give 6.
		if (key != null) h = key.hashCode();

		if (value != null) h ^= value.hashCode();

		return h;
	}

	@Override
	public final String toString() {
		return key + "=" + value;
	}

	// Comparable implementation:

	@Override
	public final int compareTo(Object o) {
		SortedEntry other = (SortedEntry) o;
		// Throws ClassCastException for anything that is not a SortedEntry, and
		// NullPointerException when this key is null.
		return key.compareTo(other.key);
	}
}
