/*
 * Captures a key with two conflicting values and turns them into an IllegalArgumentException whose
 * message shows both key=value pairs.
 */
package unnamed;

public final class DuplicateKeyPair {
    public final Object key;
    public final Object firstValue;
    public final Object secondValue;

    public DuplicateKeyPair(Object key, Object firstValue, Object secondValue) {
        this.key = key;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    /**
     * Builds the exception but does not throw it; a null key or value prints as "null".
     */
    public final IllegalArgumentException createDuplicateKeyException() {
        return new IllegalArgumentException("Multiple entries with same key: " + String.valueOf(this.key) + "=" +
                this.firstValue + " and " + String.valueOf(this.key) + "=" + this.secondValue);
    }

}
