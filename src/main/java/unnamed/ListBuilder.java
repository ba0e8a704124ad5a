/*
 * Builder that tallies values in a CountMap, where add raises a value's count by one. When
 * copyOnWrite is set, the map is first copied entry by entry into a new CountMap so the previously
 * held map stays unchanged, and the flag is then cleared.
 */
package unnamed;

public final class ListBuilder extends Builder2 {
    public CountMap items;
    public boolean copyOnWrite;

    @Override // unnamed.Builder2
    public final Builder2 add(Object value) {
        // add always passes 1, so each call counts one more occurrence.
        insertAt(1, value);
        return this;
    }

    public final void insertAt(int index, Object value) {
        // A zero amount returns early, before any copy, and leaves copyOnWrite as it was.
        if (index == 0) {
            return;
        }
        if (copyOnWrite) {
            CountMap list = this.items;
            CountMap copy = new CountMap();
            copy.ensureCapacity(list.size);
            // position walks from 0 to size − 1, with -1 marking the end; an empty map skips the
            // loop.
            int position = list.size == 0 ? -1 : 0;
            while(position != -1) {
                PlayerUtilsKt.checkElementIndex(position, list.size);
                Object key = list.keys[position];
                PlayerUtilsKt.checkElementIndex(position, list.size);
                // Each key is stored in the copy with its existing count.
                copy.setCount(list.counts[position], key);
                position++;
                if(position >= list.size) {
                    position = -1;
                }
            }
            this.items = copy;
        }
        this.copyOnWrite = false;
        CountMap target = this.items;
        // The amount named index is added to the current count, e.g. a value counted 2 times
        // becomes 3 after add.
        target.setCount(target.getCount(value) + index, value);
    }
}
