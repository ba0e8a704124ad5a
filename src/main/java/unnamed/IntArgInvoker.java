package unnamed;

/**
 * Calls onValueChanged on the PlayerListener it is given, passing the index fixed at construction.
 */
public final class IntArgInvoker implements Action2 {
    public final int index;

    public IntArgInvoker(int i) {
        this.index = i;
    }

    @Override
    public final void invoke(Object obj) {
        int i = this.index;
        ((PlayerListener) obj).onValueChanged(i);
    }
}
