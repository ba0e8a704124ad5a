/*
 * Growable list of primitive ints whose elements occupy the first size slots of the data array,
 * with the rest as spare capacity. The boxed List methods unbox arguments and box results, while
 * getInt and addInt work on raw ints. Each mutator calls ensureMutable from the MutableFlagList
 * base before touching data. Inserting at an index, addAll, remove and removeRange increment
 * modCount.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

public final class IntArrayList extends MutableFlagList implements RandomAccess, LocationTriggerRegistry, NonBoxingCollection {

	/**
	 * Shared zero-length array, used by EMPTY_LIST and by sliceFrom when asked for length 0, so
	 * those cases allocate nothing.
	 */
	public static final int[] EMPTY_ARRAY;
	public static final IntArrayList EMPTY_LIST;
	/**
	 * Capacity is data.length and only indices below size hold elements; slots past size may keep
	 * stale values after removals.
	 */
	public int[] data;
	public int size;

	static {
		int[] iArr = new int[0];
		EMPTY_ARRAY = iArr;
		EMPTY_LIST = new IntArrayList(0, false, iArr);
	}

	public IntArrayList(int size, boolean mutable, int[] data) {
		super(mutable);
		this.data = data;
		this.size = size;
	}

	/**
	 * Accepts index from 0 to size inclusive, where size appends. Example: data [5,7,9,_] with
	 * size 3, add(1, 4) shifts 7 and 9 up to [5,7,7,9], then writes 4 to give [5,4,7,9] with size
	 * 4.
	 */
	@Override
	public final void add(int index, Object element) {
		// The element is unboxed before the mutability check, so a null or non-Integer fails here
		// even on a read-only list.
		int integer = (Integer) element;
		ensureMutable();
		if (index < 0 || index > size) {
			MultiAdapter.throwIndexOutOfBoundsMessage(MixedValueHolder.formatPair(size, index, (byte) 13, "Index:", ", Size:"));
			return;
		}
		int pos = index + 1;
		int[] data = this.data;
		int capacity = data.length;
		if (size < capacity) {
			System.arraycopy(data, index, data, pos, size - index);
		} else {
			// When full, head and tail are copied into a larger array sized by
			// CommonUtils2.newCapacity from the old length, leaving a hole at index.
			int[] newData = new int[CommonUtils2.newCapacity(capacity, 3, 2, 1, 10)];
			System.arraycopy(this.data, 0, newData, 0, index);
			System.arraycopy(this.data, index, newData, pos, this.size - index);
			this.data = newData;
		}
		this.data[index] = integer;
		size++;
		modCount++;
	}

	/**
	 * Only another IntArrayList takes the array-copy path; any other collection goes to the base
	 * addAll.
	 */
	@Override
	public final boolean addAll(Collection collection) {
		ensureMutable();
		Charset charset = ProtoInternal.CHARSET;
		// A null collection throws NullPointerException here, before any type check.
		collection.getClass();
		if (!(collection instanceof IntArrayList)) {
			return super.addAll(collection);
		}
		IntArrayList other = (IntArrayList) collection;
		int otherSize = other.size;
		// Appending an empty list returns false and leaves modCount unchanged.
		if (otherSize == 0) {
			return false;
		}
		// Stops the int sum from wrapping: if size plus the other size would pass
		// Integer.MAX_VALUE, the call throws OutOfMemoryError.
		int available = Integer.MAX_VALUE - size;
		if (available < otherSize) {
			throw new OutOfMemoryError();
		}
		int capacity = size + otherSize;
		int[] data = this.data;
		// Grows to exactly the needed length with no slack; for example, size 3 with length 4 plus
		// 2 elements gives a new array of length 5.
		if (capacity > data.length) {
			data = Arrays.copyOf(data, capacity);
			this.data = data;
		}
		System.arraycopy(other.data, 0, data, size, other.size);
		size = capacity;
		modCount++;
		return true;
	}

	@Override
	public final boolean contains(Object object) {
		return indexOf(object) != -1;
	}

	/**
	 * index acts as the new capacity and must be at least size. The result is a new mutable list
	 * of the same size over a copy of data of that length. Example: size 2 and index 5 give a
	 * length-5 copy holding the 2 elements. Index 0 uses EMPTY_ARRAY and only passes when size is
	 * 0.
	 */
	@Override
	public final IntArrayList sliceFrom(int index) {
		if (index < size) {
			ExceptionThrower.throwIllegalArgumentEmpty();
			return null;
		} else {
			int[] newData = index == 0 ? EMPTY_ARRAY : Arrays.copyOf(data, index);
			return new IntArrayList(size, true, newData);
		}
	}

	/**
	 * Another IntArrayList is compared by size and then slot by slot; anything else goes to the
	 * base equals.
	 */
	@Override
	public final boolean equals(Object object) {
		if (this == object) return true;
		if (!(object instanceof IntArrayList)) return super.equals(object);
		IntArrayList other = (IntArrayList) object;
		if (size != other.size) return false;
		int size = this.size;
		int[] data = other.data;
		for (int i = 0; i < size; i++) {
			if (this.data[i] != data[i]) return false;
		}
		return true;
	}

	public final int getInt(int index) {
		checkIndex(index);
		return data[index];
	}

	@Override
	public final Object get(int index) {
		checkIndex(index);
		return Integer.valueOf(data[index]);
	}

	/**
	 * Uses the same 31-based formula as java.util.List.hashCode over Integers, so it matches any
	 * List with the same values; for [1, 2], 31+1 gives 32, then 32*31+2 gives 994.
	 */
	@Override
	public final int hashCode() {
		int result = 1;
		for (int i = 0; i < size; i++) {
			result = result * 31 + data[i];
		}
		return result;
	}

	public final void addInt(int element) {
		ensureMutable();
		int size = this.size;
		int[] data = this.data;
		if (size == data.length) {
			int newSize = CommonUtils2.newCapacity(size, 3, 2, 1, 10);
			int[] newData = new int[newSize];
			System.arraycopy(this.data, 0, newData, 0, this.size);
			this.data = newData;
		}
		this.data[this.size++] = element;
	}

	/**
	 * Non-Integer arguments, including null, never match and give -1; otherwise the first matching
	 * position is returned.
	 */
	@Override
	public final int indexOf(Object object) {
		if (object instanceof Integer) {
			int needle = ((Integer) object).intValue();
			int size = this.size;
			for (int i = 0; i < size; i++) {
				if (data[i] == needle) return i;
			}
		}
		return -1;
	}

	public final void checkIndex(int index) {
		// Valid read and write indices run from 0 to size - 1.
		if (index < 0 || index >= size) {
			MultiAdapter.throwIndexOutOfBoundsMessage(MixedValueHolder.formatPair(size, index, (byte) 13, "Index:", ", Size:"));
		}
	}

	@Override
	public final Object remove(int index) {
		ensureMutable();
		checkIndex(index);
		int[] data = this.data;
		int value = data[index];
		int tail = size - 1;
		int remaining = index;
		// Shifts the elements after index one slot left; removing the last element needs no copy.
		// Example: [5,4,7,9] with remove(1) gives [5,7,9,9] and size 3, with the final 9 now
		// stale.
		if (remaining < tail) {
			int srcPos = remaining + 1;
			System.arraycopy(data, srcPos, data, remaining, tail - remaining);
		}
		int newSize = size - 1;
		size = newSize;
		modCount++;
		return Integer.valueOf(value);
	}

	@Override
	public final void removeRange(int fromIndex, int toIndex) {
		ensureMutable();
		// Only the order of the bounds is checked here; the range itself is not checked against
		// size.
		if (toIndex < fromIndex) {
			MultiAdapter.throwIndexOutOfBoundsMessage("toIndex < fromIndex");
			return;
		}
		int[] data = this.data;
		// Moves size - toIndex elements down to fromIndex. Example: size 5 with removeRange(1, 3)
		// moves elements 3 and 4 into slots 1 and 2 and sets size to 3.
		System.arraycopy(data, toIndex, data, fromIndex, size - toIndex);
		int tail = size - (toIndex - fromIndex);
		size = tail;
		modCount++;
	}

	@Override
	public final Object set(int index, Object element) {
		int integer = (Integer) element;
		ensureMutable();
		checkIndex(index);
		int[] data = this.data;
		int previous = data[index];
		// Replacing a value is not structural, so modCount stays the same and the old value is
		// returned boxed.
		data[index] = integer;
		return Integer.valueOf(previous);
	}

	@Override
	public final int size() {
		return size;
	}

	@Override
	public final boolean add(Object item) {
		// Always appends and returns true; a null item fails unboxing with NullPointerException.
		addInt(((Integer) item).intValue());
		return true;
	}
}
