/*
 * Wraps a packed long that identifies a text unit; equality and hash use the long, and toString
 * prints the unit name.
 */
package unnamed;

public final class TextUnitKind {

    public final long packedValue;

    public TextUnitKind(long j) {
        this.packedValue = j;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof TextUnitKind) {
            long packedValue = ((TextUnitKind) obj).packedValue;
            {
                return this.packedValue == packedValue;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.packedValue);
    }

    @Override
    public final String toString() {
        return TextUnitKind.describeUnit(this.packedValue);
    }

    public static final boolean rawEquals(long j, long j2) {
        return j == j2;
    }

    /**
     * Only three exact values have names: 0 gives Unspecified, 0x100000000 gives Sp and
     * 0x200000000 gives Em; any other long, such as 0x100000001, gives Invalid.
     */
    public static String describeUnit(long j) {
        if (rawEquals(j, 0)) {
            return "Unspecified";
        } 
        if (rawEquals(j, 0x100000000L)) {
            return "Sp";
        } 
        if (rawEquals(j, 0x200000000L)) {
            return "Em";
        } 
        return "Invalid";
    }

}
