/*
 * Callback whose invoke builds a collection of source items from the holder's value, with the
 * shape chosen by a mode byte.
 */
package unnamed;

public final class DeferredSupplier implements Callback {
    public final SourceHolder source;
    public final byte mode;

    public DeferredSupplier(SourceHolder sourceHolder, byte b) {
        this.mode = b;
        this.source = sourceHolder;
    }

    @Override
    public final Object invoke() {
        byte mode = this.mode;
        SourceHolder holder = this.source;
        // Mode 0 always gives a two-item list with the primary item first and the secondary
        // second; any other mode gives a one-item set when the holder is enabled, and otherwise
        // the empty list.
        switch (mode) {
            case 0:
                SourceItem[] items = new SourceItem[2];
                items[0] = SourceFactory.createPrimary(holder.value);
                items[1] = SourceFactory.createSecondary(holder.value);
                return ArrayUtils.asList(items);
            default:
                if (holder.enabled) {
                    return ArrayUtils.asSet(SourceFactory.createDefault(holder.value));
                }
                return EmptyList.INSTANCE;
        }
    }
}
