/*
 * Pairs a SwitchBaseColors background with a long dot value. Equality uses background.equals plus
 * ref.a on the two dot values, and toString formats dot through fb2.h.
 */
package unnamed;

public final class Selector {
    public final SwitchBaseColors background;
    public final long dot;

    public Selector(SwitchBaseColors background, long dot) {
        this.background = background;
        this.dot = dot;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Selector) {
                Selector selector = (Selector) other;
                if (this.background.equals(selector.background)) {
                    long otherDot = selector.dot;
                    int unspecified = fb2.k;
                    if (ref.a(this.dot, otherDot)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is background's hash times 31 plus Long.hashCode(dot).
        int hashCode = this.background.hashCode() * 31;
        int unspecified = fb2.k;
        return Long.hashCode(this.dot) + hashCode;
    }

    @Override
    public final String toString() {
        // fb2.h gives the text form of dot, shown in place of the raw long.
        String dotText = fb2.h(this.dot);
        return "Selector(background=" + this.background + ", dot=" + dotText + ")";
    }
}
