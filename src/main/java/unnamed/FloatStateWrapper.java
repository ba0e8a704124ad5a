/*
 * Wraps a PropertyGetter as a float source: getFloat reads the getter and converts the Number it
 * returns. equals and hashCode defer to the wrapped getter, so two wrappers around equal getters
 * are equal.
 */
package unnamed;

public final class FloatStateWrapper implements FunctionAdapter2 {
public final PropertyGetter floatState;

public FloatStateWrapper(PropertyGetter floatState) {
    this.floatState = floatState;
}

public final float getFloat() {
    return ((Number) this.floatState.get()).floatValue();
}

@Override
public final boolean equals(Object other) {
    if(other instanceof FloatStateWrapper) {
        return this.floatState.equals(((FunctionAdapter2)other).getFunctionDelegate());
    }
    return false;
}

@Override
public final Function getFunctionDelegate() {
    return this.floatState;
}

@Override
public final int hashCode() {
    return this.floatState.hashCode();
}
}
