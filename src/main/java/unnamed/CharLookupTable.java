/*
 * Node holding a key character and its entry list. The constructor also scans that list for each
 * character code 0 to 255 and keeps a match only when exactly one entry has that key.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CharLookupTable {
    public final char key;
    public final ArrayList entries;

    public CharLookupTable(char c, List list, ArrayList arrayList) {
        this.key = c;
        this.entries = arrayList;
        // Per-character index of the entry whose key is unique among the entries; the table is not kept.
        Object trie = new CharLookupTable[256];
        for (int i = 0; i < 256; i++) {
            Object element = null;
            Object firstMatch = null;
            boolean found = false;
            Iterator it = this.entries.iterator();
            while (true) {
                if (!it.hasNext()) {
                    if (found) {
                        element = firstMatch;
                    }
                    break;
                }
                Object next = it.next();
                CharLookupTable candidate = (CharLookupTable) next;
                // Every entry must be a CharLookupTable for the cast above. Example: entries keyed
                // 'a', 'a', 'b' leave slot 'a' empty, because the second 'a' breaks out before
                // firstMatch is taken, and put the 'b' entry in slot 'b'.
                if (candidate.key != i) {
                    continue;
                }
                if (found) {
                    break;
                }
                found = true;
                firstMatch = next;
            }
            ((Object[]) trie)[i] = element;
        }
    }
}
