/*
 * A polynomial over a Galois field. Coefficients run from the highest degree down to the constant
 * term and are kept without leading zeros, so the array length minus one is the degree. The
 * constructor normalises its input. add combines polynomials of the same field by XOR, aligned at
 * the constant term. toString prints each nonzero coefficient as a power of a, using the field's
 * logTable.
 */
package unnamed;

public final class GfPoly {
    public final GaloisField field;
    public final int[] coefficients;

    public GfPoly(GaloisField field, int[] coefficients) {
        // An empty array is rejected; the helper throws, so the throw null after it is never
        // reached.
        if (coefficients.length == 0) {
            ExceptionThrower.throwIllegalArgumentEmpty();
            throw null;
        }
        this.field = field;
        int length = coefficients.length;
        int i = 1;
        // Example: {0, 0, 5, 3} skips indices 0 and 1 and stores {5, 3}, of degree 1. An all-zero
        // array such as {0, 0} becomes {0}. A one-element array is kept as given.
        if (length > 1 && coefficients[0] == 0) {
            // strip leading zero coefficients
            while (i < length && coefficients[i] == 0) {
                i++;
            }
            if (i == length) {
                this.coefficients = new int[]{0};
                return;
            }
            int trimmedLength = length - i;
            int[] trimmed = new int[trimmedLength];
            this.coefficients = trimmed;
            System.arraycopy(coefficients, i, trimmed, 0, trimmedLength);
            return;
        }
        // Input that needs no trimming is stored without copying, so later writes to the caller's
        // array show through.
        this.coefficients = coefficients;
    }

    public final GfPoly add(GfPoly other) {
        GaloisField otherField = other.field;
        GaloisField galoisField = this.field;
        if (galoisField.equals(otherField)) {
            // A zero operand returns the other polynomial object itself, not a new one.
            if (isZero()) {
                return other;
            }
            if (other.isZero()) {
                return this;
            }
            int[] larger = other.coefficients;
            int[] smaller = this.coefficients;
            if (smaller.length > larger.length) {
                int[] temp = larger;
                larger = smaller;
                smaller = temp;
            }
            int[] sum = new int[larger.length];
            // The larger array's first lengthDiff high-degree terms are copied unchanged and the
            // rest are XORed. Example: {1, 2, 3} plus {4, 5} gives {1, 2^4, 3^5} = {1, 6, 6}.
            int lengthDiff = larger.length - smaller.length;
            System.arraycopy(larger, 0, sum, 0, lengthDiff);
            // addition in GF(2^n) is XOR
            for (int i = lengthDiff; i < larger.length; i++) {
                sum[i] = smaller[i - lengthDiff] ^ larger[i];
            }
            // The constructor trims cancelled leading terms: {3, 1} plus {3, 2} gives {0, 3},
            // stored as {3}.
            return new GfPoly(galoisField, sum);
        }
        throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
    }

    public final int getDegree() {
        return this.coefficients.length - 1;
    }

    public final boolean isZero() {
        // This relies on the no-leading-zero rule: only the zero polynomial has a zero first
        // coefficient.
        return this.coefficients[0] == 0;
    }

    @Override
    public final String toString() {
        if (isZero()) {
            return "0";
        }
        StringBuilder sb = new StringBuilder(getDegree() * 8);
        for (int degree = getDegree(); degree >= 0; degree--) {
            int[] coefficients = this.coefficients;
            // Degree d maps to index length-1-d, because the array runs highest degree first.
            int coefficient = coefficients[coefficients.length - 1 - degree];
            if (coefficient != 0) {
                // A negative coefficient prints a minus sign and is negated before the log lookup.
                if (coefficient < 0) {
                    if (degree == getDegree()) {
                        sb.append("-");
                    } else {
                        sb.append(" - ");
                    }
                    coefficient = -coefficient;
                } else if (sb.length() > 0) {
                    sb.append(" + ");
                }
                // The coefficient is left out for 1 on a non-constant term. Otherwise it prints as
                // a^e with e = logTable[coefficient], where exponent 0 prints 1 and exponent 1
                // prints a. Example: log 3 at degree 2 prints a^3x^2.
                if (degree == 0 || coefficient != 1) {
                    GaloisField galoisField = this.field;
                    if (coefficient == 0) {
                        galoisField.getClass();
                        ExceptionThrower.throwIllegalArgumentEmpty();
                        return null;
                    }
                    int exponent = galoisField.logTable[coefficient];
                    if (exponent == 0) {
                        sb.append('1');
                    } else if (exponent == 1) {
                        sb.append('a');
                    } else {
                        sb.append("a^");
                        sb.append(exponent);
                    }
                }
                if (degree != 0) {
                    if (degree == 1) {
                        sb.append('x');
                    } else {
                        sb.append("x^");
                        sb.append(degree);
                    }
                }
            }
        }
        return sb.toString();
    }
}
