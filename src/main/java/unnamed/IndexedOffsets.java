/*
 * Tracks where each keyed, sized item of a list starts, so that one item's size can change and the
 * items after it shift. The constructor gives each item an offset equal to the sum of the sizes
 * before it and stores one entry per key in a MutableIntMap. updateSize rewrites one entry's size
 * and moves other entries by the size difference. A SynchronizedLazy lookup built from a
 * KindedProvider over this object, and an empty cache list, are also set up.
 */
package unnamed;

import java.util.ArrayList;

public final class IndexedOffsets {
    public final ArrayList items;
    public int lastIndex;
    public final MutableIntMap offsetMap;
    public final SynchronizedLazy offsetLookup;
    public final ArrayList cache;
    public final int startIndex;

    public IndexedOffsets(ArrayList list, int startIndex) {
        this.items = list;
        this.startIndex = startIndex;
        if (startIndex < 0) {
            // A negative start index is reported through ArgumentChecks.fail.
            ArgumentChecks.fail("Invalid start index");
        }
        this.cache = new ArrayList();
        MutableIntMap map = new MutableIntMap();
        int size = list.size();
        int offset = 0;
        // Offsets are running sums: sizes 10, 20 and 5 give offsets 0, 10 and 30.
        for (int index = 0; index < size; index++) {
            SizedItem item = (SizedItem) this.items.get(index);
            int key = item.key;
            int itemSize = item.size;
            map.put(key, new OffsetEntry(index, offset, itemSize));
            offset += itemSize;
        }
        this.offsetMap = map;
        KindedProvider provider = new KindedProvider(this, (byte) 6);
        SynchronizedLazy lazy = new SynchronizedLazy(provider);
        this.offsetLookup = lazy;
    }

    public final boolean updateSize(int key, int size) {
        IntMap map = this.offsetMap;
        OffsetEntry entry = (OffsetEntry) map.get(key);
        // An unknown key changes nothing and returns false. A known key returns true even when the
        // size is unchanged.
        if (entry == null) {
            return false;
        }
        int offset = entry.offset;
        // Example: an entry at offset 10 resized from 20 to 25 gives delta 5. The entry at 30
        // moves to 35, and the entry at 0 stays.
        int delta = size - entry.size;
        entry.size = size;
        if (delta != 0) {
            // walks the occupied slots and shifts every other entry at or after the resized one
            Object[] values = map.values;
            long[] metadata = map.metadata;
            int lastGroup = metadata.length - 2;
            if (lastGroup >= 0) {
                int group = 0;
                while (true) {
                    long word = metadata[group];
                    if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                        // slots is 8 for every group before lastGroup and 7 for lastGroup. After
                        // lastGroup the scan returns.
                        int slots = 8 - (~(group - lastGroup) >>> 31);
                        for (int slot = 0; slot < slots; slot++) {
                            // A metadata byte below 128 marks an occupied slot, whose value is
                            // read at index group * 8 + slot.
                            if ((0xffL & word) < 128L) {
                                OffsetEntry other = (OffsetEntry) values[(group << 3) + slot];
                                int otherOffset = other.offset;
                                // Offsets are compared, not indices, so every entry starting at or
                                // after the resized one moves.
                                if (otherOffset >= offset && other != entry) {
                                    int shifted = otherOffset + delta;
                                    // A shift that would go below 0 is skipped, and that entry
                                    // keeps its old offset.
                                    if (shifted >= 0) {
                                        other.offset = shifted;
                                    }
                                }
                            }
                            word >>= 8;
                        }
                        if (slots != 8) {
                            return true;
                        }
                    }
                    if (group == lastGroup) {
                        return true;
                    }
                    group++;
                }
            }
        }
        return true;
    }
}
