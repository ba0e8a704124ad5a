/*
 * Serializable wrapper around a boxed kotlin Result value, where a failure is a Result.Failure
 * holding the exception and anything else is a success value.
 */
package unnamed;

import java.io.Serializable;

import kotlin.Result;

public final class ResultWrapper3 implements Serializable {

    private final Object value;

    public static final Throwable exceptionOrNull(Object value) {
        // Successful values, null among them, give null.
        if (value instanceof Result.Failure) {
            return ((Result.Failure) value).exception;
        }
        return null;
    }

    public ResultWrapper3(Object value) {
        this.value = value;
    }

    public static String describe(Object v) {
        if (v instanceof Result.Failure) {
            return ((Result.Failure)v).toString();
        } else {
            // describe(5) gives Success(5), and a null value gives Success(null).
            return "Success(" + v + ")";
        }
    }

    public final Object getValue() {
        return value;
    }

    @Override
    public final boolean equals(Object other) {
        Object currentValue = value;
        // Equality and hashing both depend only on the wrapped value.
        return other instanceof ResultWrapper3 && Objects2.areEqual(currentValue, ((ResultWrapper3) other).value);
    }

    @Override
    public final int hashCode() {
        Object currentValue = value;
        // A null value hashes to 0.
        return currentValue == null ? 0 : currentValue.hashCode();
    }

    @Override
    public final String toString() {
        return describe(value);
    }
}
