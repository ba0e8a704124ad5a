/*
 * Number kept as its original text and parsed again on every conversion. Equality and hashing use
 * the text, so "1.0" and "1" differ.
 */
package unnamed;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamException;

public final class LazyNumber extends Number {
    private final String value;

    public LazyNumber(String str) {
        this.value = str;
    }

    /**
     * Direct deserialization is refused. Serialized copies are written as a BigDecimal through
     * writeReplace instead.
     */
    private void readObject(ObjectInputStream objectInputStream) throws IOException {
        throw new InvalidObjectException("Deserialization is unsupported");
    }

    private Object writeReplace() throws ObjectStreamException {
        return com.google.gson.internal.NumberLimits.parseBigDecimal(this.value);
    }

    @Override
    public final double doubleValue() {
        return Double.parseDouble(this.value);
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LazyNumber)) {
            return false;
        }
        LazyNumber lazyNumber = (LazyNumber) obj;
        if (!this.value.equals(lazyNumber.value)) {
            z = false;
        }
        return z;
    }

    @Override
    public final float floatValue() {
        return Float.parseFloat(this.value);
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final int intValue() {
        // Tries int first, then long cast to int, then BigDecimal. "4294967297" fails as an int
        // and keeps only its low 32 bits, giving 1, while "3.7" reaches BigDecimal and yields 3.
        try {
            return Integer.parseInt(this.value);
        } catch (NumberFormatException unused) {
            try {
                return (int) Long.parseLong(this.value);
            } catch (NumberFormatException unused2) {
                return com.google.gson.internal.NumberLimits.parseBigDecimal(this.value).intValue();
            }
        }
    }

    @Override
    public final long longValue() {
        try {
            // Text that is not a whole long, such as "2.9", falls to BigDecimal and truncates to
            // 2.
            return Long.parseLong(this.value);
        } catch (NumberFormatException unused) {
            return com.google.gson.internal.NumberLimits.parseBigDecimal(this.value).longValue();
        }
    }

    @Override
    public final String toString() {
        return this.value;
    }
}
