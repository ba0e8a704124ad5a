/*
 * Maps key ranges of one SourceText to value ranges of the same text, matching keys without regard
 * to ASCII case. addEntry hashes the key range, probes linearly for an empty slot and links the
 * new slot from the last slot holding an equal key. get probes the same way and returns the value
 * of the first match as a slice. The int storage comes from Pools and goes back there when the
 * table grows and on clear.
 */
package unnamed;

/**
 * A mapping from sub-ranges of a source text to other sub-ranges of the same text.
 *
 * <p>Keys are compared ignoring ASCII case. Entries are kept in an open-addressing hash table with
 * linear probing, six ints per slot: hash, key start, key end, value start, value end and the slot
 * of the next entry with an equal key. It provides no concurrency support.
 */
public final class CharSequenceHashTable {

  public final SourceText source;
  public IntTable table;
  public int size;
  /**
   * Counts slots, not ints: slot i occupies table ints 6*i to 6*i+5. It starts at 0, so the first
   * addEntry grows the table.
   */
  public int capacity;

  public CharSequenceHashTable(SourceText source) {
    this.source = source;
    this.table = (IntTable) Pools.intTablePool.obtain();
  }

  public TextSlice get(String sequence) {
    // Checking size first keeps the modulo below from dividing by a capacity of 0.
    if (this.size != 0) {
      int index = Math.abs(HexDigits.hashLowerCase(sequence, 0, sequence.length())) % capacity;
      for (;;) {
        // A slot whose hash int is -1 counts as empty and ends the probe, so a key absent from the
        // table yields null.
        if (this.table.get(index * 6) == -1) {
          return null;
        }
        if (matchesAt(sequence, index * 6)) {
          int valueStart = this.table.get(index * 6 + 3);
          int valueEnd = this.table.get(index * 6 + 4);
          return (TextSlice) source.subSequence(valueStart, valueEnd);
        }
        index++;
        index = index % capacity;
      }
    }
    return null;
  }

  public boolean matchesAt(CharSequence sequence, int offset) {
    int start = this.table.get(offset + 1);
    int end = this.table.get(offset + 2);
    // Lengths must match first; then characters A to Z (65 to 90) are shifted up by 32 on both
    // sides, so "Ab" matches "aB". The stored hash is not compared.
    if (end - start == sequence.length()) {
      // Compare ignoring ASCII case.
      for (int i = start; i < end; i++) {
        int sourceChar = source.charAt(i);
        if (65 <= sourceChar && sourceChar < 91) {
          sourceChar += 32;
        }
        int keyChar = sequence.charAt(i - start);
        if (65 <= keyChar && keyChar < 91) {
          keyChar += 32;
        }
        if (sourceChar != keyChar) {
          return false;
        }
      }
      return true;
    }
    return false;
  }

  public void addEntry(int start, int end, int valueStart, int valueEnd) {
    int oldSize = this.size;
    // Growth happens once size reaches three quarters of capacity: from 0 to 128, and from 128 (at
    // 96 entries) to 256 | 128 = 384.
    if (oldSize >= capacity * 0.75) {

      IntTable oldTable = this.table;
      // size is reset so the re-adds below count up again. Afterwards it must equal oldSize;
      // otherwise "Failed requirement." goes to MultiAdapter.throwIllegalArgumentMessage and the
      // method returns before adding the new entry.
      this.size = 0;
      this.capacity = capacity * 2 | 0x80;

      this.table = (IntTable) Pools.intTablePool.obtain();
      int newCapacity = oldTable.items.size() * 2 | 1;
      for (int i = 0; i < newCapacity; i++) this.table.items.add(Pools.minusOneIntArrayPool.obtain());

      // Each old entry is re-added through this method, and the larger capacity keeps those calls
      // from growing the table again.
      soc items = ef3.o0(new IntTableOffsets(oldTable, null));
      while (items.hasNext()) {
        int offset = ((Number) items.next()).intValue();
        this.addEntry(oldTable.get(offset + 1), oldTable.get(offset + 2), oldTable.get(offset + 3), oldTable.get(offset + 4));
      }

      // The old table goes back to the pool only after all its entries have been copied out.
      Pools.intTablePool.release(oldTable);
      if (oldSize != this.size) {
        MultiAdapter.throwIllegalArgumentMessage("Failed requirement.");
        return;
      }
    }

    int hashCode = Math.abs(HexDigits.hashLowerCase(source, start, end));
    CharSequence key = source.subSequence(start, end);
    int index = hashCode % capacity;
    int collisionIndex = -1;
    // The probe walks to the first empty slot and remembers the last slot whose key equals this
    // one, so duplicate keys stay in the table.
    while (table.get(index * 6) != -1) {
      if (matchesAt(key, index * 6)) {
        collisionIndex = index;
      }
      index++;
      index = index % capacity;
    }

    table.set(index * 6, hashCode); // hashcode
    table.set(index * 6 + 1, start); // key start
    table.set(index * 6 + 2, end); // key end
    table.set(index * 6 + 3, valueStart);
    table.set(index * 6 + 4, valueEnd);
    table.set(index * 6 + 5, -1); // next
    // The earlier slot's next int points at the new slot, chaining entries with equal keys; get
    // still returns the first one met while probing.
    if (collisionIndex != -1) {
      table.set(collisionIndex * 6 + 5, index);
    }
    size++;
  }

  public void clear() {
    this.size = 0;
    this.capacity = 0;
    // With capacity back at 0, the next addEntry grows the fresh pooled table to 128.
    Pools.intTablePool.release(table);
    this.table = (IntTable) Pools.intTablePool.obtain();
  }

  @Override
  public String toString() {
    StringBuilder bld = new StringBuilder();
    // Writes one "key => value" line for each offset given by IntTableOffsets.
    soc items = ef3.o0(new IntTableOffsets(this.table, null));
    while (items.hasNext()) {
      int offset = ((Number) items.next()).intValue();
      bld.append("");
      int start = table.get(offset + 1);
      int end = table.get(offset + 2);
      bld.append(source.subSequence(start, end));
      bld.append(" => ");
      CharSequence subSequence = (TextSlice) source.subSequence(table.get(offset + 3), table.get(offset + 4));
      bld.append(subSequence);
      bld.append("\n");
    }
    return bld.toString();
  }
}
