// The page-change listener the channel header adds to its tab pager; written from its caller (ChannelHeaderLayout).
package unnamed;

import androidx.viewpager.widget.ViewPager;

/**
 * A pager listener told apart by its kind (7: the channel header's tab pager). The header's
 * pager measures and animates its own height, so page events need no further handling here.
 */
public final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final byte kind;

    public PageChangeListener(byte kind) {
        this.kind = kind;
    }
}
