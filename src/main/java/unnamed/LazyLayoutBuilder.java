/*
 * Collects lazy layout items. The constructor creates the page list and interval list and then
 * runs the caller's lambda with this builder, and during that lambda addItem appends intervals. d
 * exposes the collected intervals.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class LazyLayoutBuilder
extends androidx.compose.foundation.lazy.layout.b {
    public final PageList pageList;
    public final IntervalList intervals;
    public static final SwitchFunction2 ITEM_FACTORY;

    public LazyLayoutBuilder(OneArgFunction oneArgFunction) {
        this.pageList = new PageList(this);
        this.intervals = new IntervalList();
        // Runs last so the lambda finds both lists already created.
        oneArgFunction.invoke(this);
    }

    @Override
    public final IntervalList d() {
        return this.intervals;
    }

    public static void addItem(LazyLayoutBuilder LazyLayoutBuilder2, int n, ComposableLambdaImpl ComposableLambdaImpl) {
        // Every item shares the single static ITEM_FACTORY, and n is passed straight through to
        // addInterval.
        ItemList itemList = new ItemList(ITEM_FACTORY, ComposableLambdaImpl);
        LazyLayoutBuilder2.intervals.addInterval(n, itemList);
    }

    static {
        ITEM_FACTORY = new SwitchFunction2((byte)22);
    }
}
