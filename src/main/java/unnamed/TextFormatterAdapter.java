/*
 * Adapts an ObserversNotifier to TextFormatter: format passes the value to the notifier and
 * returns the index boxed, without using the character sequence.
 */
package unnamed;

public final class TextFormatterAdapter implements TextFormatter {
    public final ObserversNotifier delegate;

    public TextFormatterAdapter(ObserversNotifier observersNotifier) {
        this.delegate = observersNotifier;
    }

    @Override
    public final Object format(ValueBase valueBase, CharSequence charSequence, int index) {
        this.delegate.invoke(valueBase);
        return Integer.valueOf(index);
    }
}
