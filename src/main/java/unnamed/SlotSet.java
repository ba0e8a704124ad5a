/*
 * Holds four optional content slots. A constructor mask nulls out individual slots, and equality
 * compares the slots by identity.
 */
package unnamed;

public final class SlotSet {
    public static final SlotSet DEFAULT;
    public final OneArgFunction headerSlot;
    public final OneArgFunction bodySlot;
    public final OneArgFunction footerSlot;
    public final OneArgFunction actionSlot;

    static {
        int i = 63;
        // Mask 63 sets bits 1, 4, 16 and 32, so every slot of the default is null.
        DEFAULT = new SlotSet(null, null, null, null, i);
    }

    public SlotSet(OneArgFunction header, OneArgFunction body, OneArgFunction footer, OneArgFunction action, int i) {
        // Bits set in the mask replace the matching slot with null.
        header = (i & 1) != 0 ? null : header;
        body = (i & 4) != 0 ? null : body;
        int i2 = i & 16;
        footer = i2 != 0 ? null : footer;
        action = (i & 32) != 0 ? null : action;
        this.headerSlot = header;
        this.bodySlot = body;
        this.footerSlot = footer;
        this.actionSlot = action;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof SlotSet) {
            SlotSet slotSet = (SlotSet) obj;
            if (this.headerSlot != slotSet.headerSlot || this.bodySlot != slotSet.bodySlot || this.footerSlot != slotSet.footerSlot || this.actionSlot != slotSet.actionSlot) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        OneArgFunction header = this.headerSlot;
        // The slots end up weighted as header·31^5, body·31^3, footer·31 and action·1. Identical
        // slots give equal hashes, so this agrees with equals.
        int hash = (header != null ? header.hashCode() : 0) * 31 * 31;
        OneArgFunction oneArgFunction = this.bodySlot;
        int hash2 = (hash + (oneArgFunction != null ? oneArgFunction.hashCode() : 0)) * 31 * 31;
        OneArgFunction oneArgFunction2 = this.footerSlot;
        int hash3 = (hash2 + (oneArgFunction2 != null ? oneArgFunction2.hashCode() : 0)) * 31;
        OneArgFunction oneArgFunction3 = this.actionSlot;
        return hash3 + (oneArgFunction3 != null ? oneArgFunction3.hashCode() : 0);
    }
}
