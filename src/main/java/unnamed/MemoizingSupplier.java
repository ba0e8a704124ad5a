/*
 * Wraps a ValueProvider2 so the delegate's get runs once and later calls return the stored result.
 * Double-checked locking keeps the common path lock-free: the volatile flag is read without the
 * lock, and only callers that see it unset synchronize and check again. The cached state is
 * transient, so a deserialized copy asks the delegate afresh.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

public final class MemoizingSupplier implements ValueProvider2, Serializable {
    private static final long serialVersionUID = 0;
    public transient volatile boolean initialized;
    public transient Object value;
    public transient Object lock = new Object();
    final ValueProvider2 delegate;

    public MemoizingSupplier(ValueProvider2 valueProvider2) {
        this.delegate = valueProvider2;
    }

    private void readObject(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        objectInputStream.defaultReadObject();
        // The lock is transient and comes back null after deserialization; without a new object,
        // get would synchronize on null and throw NullPointerException.
        this.lock = new Object();
    }

    @Override
    public final Object get() {
        if (!this.initialized) {
            synchronized (this.lock) {
                // Second check, so a thread that waited on the lock returns the value the first
                // thread stored instead of calling the delegate again.
                if (!this.initialized) {
                    Object t = this.delegate.get();
                    this.value = t;
                    // Set after value, so a reader that sees true through the volatile flag also
                    // sees the stored value.
                    this.initialized = true;
                    return t;
                }
            }
        }
        return this.value;
    }

    @Override
    public final String toString() {
        // Before the first get this prints the delegate, afterwards the cached value.
        StringBuilder sb = new StringBuilder("Suppliers.memoize(");
        Object obj = this.delegate;
        if (this.initialized) {
            obj = "<supplier that returned " + this.value + ">";
        }
        sb.append(obj);
        sb.append(")");
        return sb.toString();
    }
}
