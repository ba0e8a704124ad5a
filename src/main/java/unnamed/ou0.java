/*
 * Value object around one nullable Integer, with equality and hash based on that value and a
 * toString that shows it.
 */
package unnamed;

public final class ou0 extends zp4 {
    public final Integer a;

    public ou0(Integer num) {
        this.a = num;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof zp4) {
            zp4 context = (zp4) obj;
            Integer num = this.a;
            // Two instances that both hold null are equal.
            if (num == null) {
                if (((ou0) context).a == null) {
                    return true;
                }
            } else if (num.equals(((ou0) context).a)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Integer num = this.a;
        // A null value and 0 hash alike, both to 0 ^ 1000003 = 1000003.
        return (num == null ? 0 : num.hashCode()) ^ 1000003;
    }

    @Override
    public final String toString() {
        return "ExternalPRequestContext{originAssociatedProductId=" + this.a + "}";
    }
}
