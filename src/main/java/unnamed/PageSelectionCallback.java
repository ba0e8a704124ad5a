/*
 * Tab selection listener whose tag picks the action taken on an untyped target. Tag 0 calls
 * failPresenter on a CoreTabsFragment, and tag 1 moves a ViewPager to the event's position. Any
 * other tag passes a non-null event to a TabEventCallback.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import ru.renritec.rutubecore.ui.fragment.tabs.CoreTabsFragment;

public final class PageSelectionCallback implements SelectionListener {
    public final byte tag;
    public final Object target;

    public PageSelectionCallback(Object target, byte b) {
        this.tag = b;
        this.target = target;
    }

    @Override
    public final void onSelected(TabEvent event) {
        byte b = this.tag;
        Object obj = this.target;
        switch (b) {
            case 0:
                ((CoreTabsFragment) obj).failPresenter();
                throw null;
            case 1:
                ((ViewPager) obj).setCurrentItem(event.position);
                return;
            default:
                // Only this branch checks for a null event; branch 1 reads event.position
                // directly.
                if (event != null) {
                    ((TabEventCallback) obj).invoke(event);
                    throw null;
                }
                return;
        }
    }
}
