/*
 * Callback bound to a subscriptions fragment that, when invoked, asks the fragment's presenter to
 * select a tab. Tab index 0 selects NEW_VIDEOS and every other value selects CHANNELS. It always
 * returns Unit.
 */
package unnamed;

import ru.renritec.app.ui.fragment.subscriptions.SubscriptionsFragment;

public final class SubscriptionsTabAction implements Callback {

    public final byte tabIndex;
    public final SubscriptionsFragment fragment;

    public SubscriptionsTabAction(SubscriptionsFragment fragment, byte tabIndex) {
        this.tabIndex = tabIndex;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        byte tabIndex = this.tabIndex;
        Unit unit = Unit.INSTANCE;
        SubscriptionsFragment fragment = this.fragment;
        switch (tabIndex) {
            case 0:
                PropertyReference[] properties = SubscriptionsFragment.delegatedProperties;
                fragment.getPresenter().selectTab(SubscriptionsTab.NEW_VIDEOS);
                return unit;
            // Any non-zero byte, including negative values, selects CHANNELS.
            default:
                PropertyReference[] properties2 = SubscriptionsFragment.delegatedProperties;
                fragment.getPresenter().selectTab(SubscriptionsTab.CHANNELS);
                return unit;
        }
    }
}
