/*
 * Value holder for an autofill type code kept in one byte; equality and hash depend only on that
 * byte, and toString prints it as a signed int.
 */
package unnamed;

public final class AndroidContentDataType {
    public final byte androidAutofillType;

    @Override
    public final boolean equals(Object other) {
        if (other instanceof AndroidContentDataType) {
            byte otherType = ((AndroidContentDataType) other).androidAutofillType;
            if (this.androidAutofillType == otherType) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.androidAutofillType);
    }

    @Override
    public final String toString() {
        return "AndroidContentDataType(androidAutofillType=" + (int) this.androidAutofillType + ")";
    }

    /**
     * The int is narrowed to a byte, so only its low eight bits survive: 300 is stored as 44, and
     * 200 reads back as -56.
     */
    public AndroidContentDataType(int androidAutofillType) {
        this.androidAutofillType = (byte) androidAutofillType;
    }
}
