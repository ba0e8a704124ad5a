/*
 * Gives each error-correction level a two-bit code; the codes do not follow declaration order.
 */
package unnamed;

public enum ErrorCorrectionLevel {

    L(0x01),
    M(0x00),
    Q(0x03),
    H(0x02);

    private final int bits;

    private ErrorCorrectionLevel(final int bits) {
        this.bits = bits;
    }

    public final int getBits() {
        return this.bits;
    }
}
