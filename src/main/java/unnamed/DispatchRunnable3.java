/*
 * A deferred action that carries a target object and an int index, and when run hands the index to
 * the target in one of six ways chosen by the kind byte. Kinds 0 to 4 each expect a specific
 * target type, and any other kind drives a PagerHost's pager. The target is cast without a check,
 * so a target whose type does not match its kind makes run throw ClassCastException, except in
 * kind 3.
 */
package unnamed;

import android.view.View;

import ru.renritec.app.ui.fragment.search.start.SearchFragment;
import ru.renritec.app.ui.view.feed.FeedTvBannerInlineView;

public final class DispatchRunnable3 implements Runnable {
    public final byte kind;
    public final Object target;
    public final int index;

    /**
     * Always sets kind 1, so run moves focus to the item view at index inside the given banner
     * view.
     */
    public DispatchRunnable3(FeedTvBannerInlineView view, FeedTvBannerInlineView target, int index) {
        this.kind = 1;
        this.target = target;
        this.index = index;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        int i = this.index;
        Object obj = this.target;
        // kind selects which target type receives the index
        switch (kind) {
            case 0: {
                // Kind 0 unwraps the holder's current value at run time, so a null value makes
                // this a no-op.
                PositionCallback callback = (PositionCallback) (Object) ((ValueHolder) obj).value;
                if (callback != null) {
                    callback.onPosition(i);
                }
                return;
            }
            case 1: {
                // When no holder exists at index, or it has no item view, focus is left unchanged.
                ItemHolder itemHolder = ((FeedTvBannerInlineView) obj).findHolderAt(i);
                if (itemHolder != null) {
                    View view = itemHolder.itemView;
                    if (view != null) {
                        view.requestFocus();
                    }
                }
                return;
            }
            case 2:
                ((PositionSelector) obj).selectPosition(i);
                return;
            case 3:
                // errors while scrolling are ignored
                try {
                    // The cast is inside the try, so a wrong target type is swallowed here just
                    // like a failure while scrolling.
                    SearchFragment fragment = (SearchFragment) obj;
                    SearchFragment.Companion companion = SearchFragment.Companion;
                    fragment.getBinding().feed.scrollToPosition(i);
                } catch (Exception e) {
                }
                return;
            case 4:
                ((PositionHandler) obj).handlePosition(i);
                return;
            // Every kind outside 0 to 4 lands here; for example kind 5 treats the target as a
            // PagerHost.
            default:
                ((PagerHost) obj).pager.moveTo(i);
                return;
        }
    }

    /**
     * General form; the caller must pair the kind with a target of the type that case casts to.
     */
    public DispatchRunnable3(Object target, int index, byte kind) {
        this.kind = kind;
        this.target = target;
        this.index = index;
    }
}
