/*
 * Finite-field arithmetic over exponent and logarithm tables filled once in the constructor;
 * multiply adds the logarithms of nonzero operands.
 */
package unnamed;

public final class GaloisField {

    public static final GaloisField FIELD_256;

    public final GfPoly zeroPoly;
    public final short primitive;
    public final short size;
    public final boolean zeroBased;
    public final int[] expTable;
    public final int[] logTable;

    static {
        new GaloisField(4201, 4096, 1);
        new GaloisField(1033, 1024, 1);
        new GaloisField(67, 64, 1);
        new GaloisField(19, 16, 1);
        FIELD_256 = new GaloisField(285, 256, 0);
        new GaloisField(301, 256, 1);
    }

    public GaloisField(int primitive, int size, int z) {
        this.primitive = (short) primitive;
        this.size = (short) size;
        this.zeroBased = z != 0;
        this.expTable = new int[size];
        this.logTable = new int[size];
        // x steps through successive powers of 2: it doubles, and once it reaches size it is XORed
        // with primitive and masked. With size 16 and primitive 19 the steps are 1, 2, 4, 8, and
        // then 16 becomes (16 ^ 19) & 15 = 3.
        int x = 1;
        for (int i = 0; i < size; i++) {
            this.expTable[i] = x;
            x *= 2;
            if (x >= size) {
                x = (x ^ primitive) & (size - 1);
            }
        }

        for(int i = 0; i < size - 1; ++i) {
            this.logTable[this.expTable[i]] = i;
        }

    this.zeroPoly = new GfPoly(this, new int[]{0});
    }

    public final int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        // Two logs sum to at most 2*size-4, so the modulo by size-1 keeps the index in range. With
        // size 16, 2 times 8 gives log 1 + log 3 = 4, and expTable[4] = 3.
        return this.expTable[(this.logTable[a] + this.logTable[b]) % (this.size - 1)];
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("GF(0x");
        sb.append(Integer.toHexString((int)this.primitive));
        sb.append(',');
        return StringBuilders.appendAndClose(sb, this.size, ')');
    }
}
