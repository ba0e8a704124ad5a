package unnamed;

import android.util.Pair;

import java.util.HashMap;

/**
 * Mapper that increments the counter stored under the (kind, key) pair, creating the counter
 * first when it is missing.
 */
public final class CountingMapper implements Mapper {

    /**
     * Kind part of the counter key.
     */
    public final byte kind;
    /**
     * Name part of the counter key.
     */
    public final String key;

    /**
     * Only the low 8 bits are kept. For example, 300 becomes 44 and 200 becomes -56.
     */
    public CountingMapper(int kind, String key) {
        this.kind = (byte) kind;
        this.key = key;
    }

    public CountingMapper(byte kind, String key) {
        this.kind = kind;
        this.key = key;
    }

    /**
     * Increments the matching counter of the given record and returns the record, or null when
     * the record is null.
     */
    @Override
    public Object apply(Object o) {
        StatsRecord inputFields = (StatsRecord) o;
        if (inputFields == null) {
            return null;
        }

        HashMap resultFields = inputFields.counters;
        byte kind = this.kind;
        String key = this.key;

        // get the existing counter, or create and store a new one
        Counter outputField;
        // A freshly built Pair matches a stored key because Pair equality compares the boxed byte
        // and the string. Counters from both constructors share an entry when their bytes are
        // equal.
        if (resultFields.containsKey(new Pair<>(kind, key))) {
            outputField = (Counter) resultFields.get(new Pair<>(kind, key));
        } else {

            outputField = (Counter) Counter.DEFAULT.newInstance();
            // A newly created counter is marked not dirty before it is stored.
            outputField.dirty.set(false);
            resultFields.put(new Pair<>(kind, key), outputField);
        }

        // increment the counter by 1 regardless if it was found or not
        outputField.count++;
        // The same record is returned after the counter map has been changed in place.
        return inputFields;
    }

}
