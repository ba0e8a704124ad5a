/*
 * Keeps a message schema, its info string and an object table, and decodes a flags integer from
 * the first characters of the info string. getSyntax turns those flags into 1, 2 or 3.
 */
package unnamed;

public final class RawMessageInfo {
    public final DefaultInstance schema;
    public final String rawInfo;
    public final Object[] objects;
    public final int flags;

    public RawMessageInfo(DefaultInstance schema, String info, Object[] objects) {
        this.schema = schema;
        this.rawInfo = info;
        this.objects = objects;
        char i = info.charAt(0);
        // A first character below 0xD800 is the whole flags value.
        if(i < 0xD800) {
            this.flags = i;
            return;
        }
        // Flags are spread over several chars, 13 bits per char until one below 0xD800 ends them.
        int flags = i & 0x1FFF;
        int shift = 13;
        int k = 1;
        while(true) {
            int idx = k + 1;
            i = this.rawInfo.charAt(k);
            if(i < 0xD800) {
                break;
            }

            flags |= (i & 0x1FFF) << shift;
            shift += 13;
            k = idx;
        }
        // The first character below 0xD800 ends the run and supplies the top bits. Example: 0xE001
        // then 0x0002 gives 1 | (2 << 13) = 0x4001.
        this.flags = flags | (i << shift);
    }

    /**
     * Bit value 1 set gives 1; otherwise bit value 4 set gives 3, and anything else gives 2.
     * Example: flags 0x4001 give 1.
     */
    public final int getSyntax() {
        int flags = this.flags;
        if((flags & 1) != 0) {
            return 1;
        }
        return (flags & 4) == 4 ? 3: 2;
    }
}
