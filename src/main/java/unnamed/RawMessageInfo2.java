/*
 * Keeps a message schema, its encoded info string and its object table, and decodes a flags value
 * from the start of the string.
 */
package unnamed;

public final class RawMessageInfo2 {
    public final ProtoMessage schema;
    public final String encodedInfo;
    public final Object[] objects;
    public final int flags;

    public RawMessageInfo2(ProtoMessage schema, String encodedInfo, Object[] objects) {
        this.schema = schema;
        this.encodedInfo = encodedInfo;
        this.objects = objects;
        // An empty string throws at charAt(0), and a string whose characters never drop below
        // 0xD800 runs past its end.
        int firstChar = encodedInfo.charAt(0);
        if (firstChar < 55296) {
            this.flags = firstChar;
            return;
        }
        // chars at or above 0xD800 carry 13-bit chunks of the flags value
        int value = firstChar & 8191;
        int shift = 13;
        int index = 1;
        while (true) {
            int nextIndex = index + 1;
            char nextChar = encodedInfo.charAt(index);
            if (nextChar >= 55296) {
                value |= (nextChar & 8191) << shift;
                shift += 13;
                index = nextIndex;
            } else {
                // Example: the characters 0xD801 then 0x0002 give 1 | (2 << 13) = 16385.
                this.flags = value | (nextChar << shift);
                return;
            }
        }
    }

    /**
     * Bit 1 set gives 1; otherwise bit 4 set gives 3, and neither bit gives 2.
     */
    public final int getSyntax() {
        int flags = this.flags;
        if ((flags & 1) != 0) {
            return 1;
        }
        return (flags & 4) == 4 ? 3 : 2;
    }
}
