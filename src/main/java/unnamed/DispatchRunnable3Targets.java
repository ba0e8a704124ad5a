// The position targets DispatchRunnable3 hands its index to (kinds 0, 2, 4 and the pager default); written from that caller.
package unnamed;

/** Told the position a posted DispatchRunnable3 carries (kind 0, held in a ValueHolder). */
interface PositionCallback {
    void onPosition(int position);
}

/** Selects the item at the position (kind 2). */
interface PositionSelector {
    void selectPosition(int position);
}

/** Handles the position in its own way (kind 4). */
interface PositionHandler {
    void handlePosition(int position);
}

/** Moves its pages to the index (PagerHost.pager). */
interface PageMover {
    void moveTo(int index);
}

/** A view holding a pager; the default kind moves the pager to the index. */
abstract class PagerHost {
    public final PageMover pager;

    protected PagerHost(PageMover pager) {
        this.pager = pager;
    }
}
