/*
 * Hex-digit helpers: a static block run at class load that builds the lookup tables, a
 * case-insensitive string hash, and a thrower for malformed numbers.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class HexDigits {
    public static final int SEED;

    // Builds the hex digit lookup tables; the results are not kept.
    static {
        ComposeUtils5.buildCharTree(CharTreeSource.DEFAULT, new BranchFunction((byte) 25), new LambdaDispatcher((byte) 7));
        NumberProgression range = new NumberRange(0, 255, 1);
        ArrayList arrayList = new ArrayList(CollectionUtils2.sizeOrDefault(range, 10));
        NumberProgressionIterator it = range.iterator();
        while (it.hasMore) {
            int intValue = it.nextInt();
            // Maps each code from 0 to 255 to its hex value. '0' to '9' give 0 to 9, 'a' to 'f'
            // and 'A' to 'F' give 10 to 15, and every other code gives -1. For example, 'c' (99)
            // becomes 99 - 87 = 12.
            arrayList.add(Long.valueOf((48 <= intValue && intValue < 58) ? intValue - 48L : (intValue >= 97 && intValue <= 102) ? intValue - 87L : (intValue < 65 || intValue > 70) ? -1L : intValue - 55L));
        }
        CollectionUtils.toLongArray(arrayList);
        SEED = 0;
        NumberProgression range2 = new NumberRange(0, 15, 1);
        ArrayList arrayList2 = new ArrayList(CollectionUtils2.sizeOrDefault(range2, 10));
        NumberProgressionIterator it2 = range2.iterator();
        while (it2.hasMore) {
            int intValue2 = it2.nextInt();
            // Reverse table: 0 to 9 become '0' to '9', and 10 to 15 become lower-case 'a' to 'f'.
            // For example, 11 gives 11 + 97 - 10 = 98, which is 'b'.
            arrayList2.add(Byte.valueOf((byte) (intValue2 < 10 ? intValue2 + 48 : (intValue2 + 97) - 10)));
        }
        byte[] bArr = new byte[arrayList2.size()];
        Iterator it3 = arrayList2.iterator();
        int i = 0;
        while (it3.hasNext()) {
            bArr[i] = ((Number) it3.next()).byteValue();
            i++;
        }
    }

    /**
     * Hashes the chars from i up to but not including i2, first folding 'A' to 'Z' to lower case
     * ('[' is the char after 'Z'). So "AB" and "ab" hash alike, and an empty range returns 0.
     */
    public static final int hashLowerCase(CharSequence charSequence, int i, int i2) {
        int i3 = 0;
        while (i < i2) {
            char charAt = charSequence.charAt(i);
            if ('A' <= charAt && charAt < '[') {
                charAt = (char) (charAt + 32);
            }
            i3 = (i3 * 31) + charAt;
            i++;
        }
        return i3;
    }

    public static final void throwInvalidDigit(NumberText text, int i) {
        // Builds the message from the whole text, the char at i and the index i, then throws.
        throw new NumberFormatException("Invalid number: " + text + ", wrong digit: " + text.charAt(i) + " at position " + i);
    }
}
