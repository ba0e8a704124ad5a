/*
 * Holds one StateDelegate in a final field set at construction.
 */
package unnamed;

import androidx.lifecycle.Observer;

public final class ValueHolder7 {

    public final StateDelegate delegate;

    public ValueHolder7(final StateDelegate value1, final Observer value2) {
        this.delegate = value1;
    }
}
