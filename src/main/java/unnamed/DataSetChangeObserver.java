/*
 * Adapter data-set observer whose variant decides which object reacts to changes and invalidation:
 * a MenuItemHolder, a TabLayout or a ViewPager.
 */
package unnamed;

import android.database.DataSetObserver;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public final class DataSetChangeObserver extends DataSetObserver {
    public final byte variant;
    public final Object target;

    /**
     * variant 0 needs a MenuItemHolder target, 1 a TabLayout, and any other value a ViewPager; the
     * cast happens on each callback, so a mismatched target fails there with ClassCastException,
     * not here.
     */
    public DataSetChangeObserver(Object target, byte variant) {
        super();
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final void onChanged() {
        byte variant = this.variant;
        Object target = this.target;
        switch (variant) {
            case 0: {
                MenuItemHolder holder = (MenuItemHolder) target;
                // Only a showing popup is repositioned; a hidden one ignores the change.
                if (holder.popup.isShowing()) {
                    holder.updatePosition();
                }
                return;
            }

            case 1:
                ((TabLayout) target).i();
                return;

            default:
                ((ViewPager) target).f();
                return;
        }
    }

    @Override
    public final void onInvalidated() {
        byte variant = this.variant;
        Object target = this.target;
        switch (variant) {
            case 0:
                ((MenuItemHolder) target).dismiss();
                return;

            case 1:
                ((TabLayout) target).i();
                return;

            default:
                ((ViewPager) target).f();
                return;
        }
    }
}
