/*
 * Page-change listener that mirrors paging onto a TabLayout held through a WeakReference, so each
 * callback does nothing once the layout has been collected. It keeps the current and the previous
 * scroll state and copies the current one into the layout's U. The pair of states decides whether
 * scrolling moves the tab text and the indicator, and whether a page selection animates the
 * indicator.
 */
package unnamed;

import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;

public final class TabLayoutPageListener implements PageChangeListener {
    public final WeakReference tabLayoutRef;
    public int previousScrollState;
    public int scrollState;

    public TabLayoutPageListener(TabLayout tabLayout) {
        this.tabLayoutRef = new WeakReference(tabLayout);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        this.previousScrollState = this.scrollState;
        this.scrollState = state;
        TabLayout tabLayout = (TabLayout)this.tabLayoutRef.get();
        if (tabLayout != null) {
            tabLayout.U = this.scrollState;
        }

    }

    @Override
    public final void onPageScrolled(float positionOffset, int position) {
        TabLayout tabLayout = (TabLayout)this.tabLayoutRef.get();
        if (tabLayout != null) {
            int state = this.scrollState;
            boolean updateIndicator = true;
            boolean updateText;
            // updateText is false only when the state is 2 and the previous state was not 1;
            // updateIndicator is false only when the state is 2 following 0.
            if (state == 2 && this.previousScrollState != 1) {
                updateText = false;
            } else {
                updateText = true;
            }

            if (state == 2 && this.previousScrollState == 0) {
                updateIndicator = false;
            }

            tabLayout.o(position, positionOffset, updateText, updateIndicator, false);
        }

    }

    @Override
    public final void onPageSelected(int position) {
        TabLayout tabLayout = (TabLayout)this.tabLayoutRef.get();
        if (tabLayout != null) {
            int selectedPosition = tabLayout.getSelectedTabPosition();
            // Selection is skipped when that tab is already selected or the position is at or past
            // the tab count.
            if (selectedPosition != position && position < tabLayout.getTabCount()) {
                int state = this.scrollState;
                boolean updateIndicator;
                // A jump from state 0 straight to 2 still sets updateIndicator, while a selection
                // made during state 1 does not.
                if (state == 0 || state == 2 && this.previousScrollState == 0) {
                    updateIndicator = true;
                } else {
                    updateIndicator = false;
                }

                tabLayout.m(tabLayout.g(position), updateIndicator);
            }
        }

    }

}
