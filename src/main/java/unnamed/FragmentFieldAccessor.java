/*
 * Binds one field of a fragment to a value, chosen by variant. The constructor passes tba the
 * value class for that variant, and the three overrides switch on the same variant to cast the
 * fragment and to store, create or name the value. Only the default branch, reached by variant 4
 * and other unlisted values, stores and creates a SubscriptionFeedViewModel on a
 * SubscriptionsFragment. Variant 2 throws ClassCastException in both setFieldValue and
 * createFieldValue.
 */
package unnamed;

import ru.renritec.app.ui.fragment.subscriptions.SubscriptionsFragment;
import ru.renritec.rutubecore.ui.fragment.base.RtMvpAppCompatFragment;
import ru.renritec.rutubecore.ui.fragment.feed.CoreFeedFragment;
import ru.renritec.rutubecore.ui.fragment.main.CoreMainFragment;
import ru.renritec.rutubecore.ui.fragment.tabs.CoreTabsFragment;

public final class FragmentFieldAccessor extends tba {
    public final byte variant;

    public FragmentFieldAccessor(byte variant) {
        // classFor is static so it can run inside the super call, before variant is assigned.
        super(classFor(variant));
        this.variant = variant;
    }

    // Field type handled by each variant.
    private static Class classFor(byte variant) {
        // Mapping is 1 to BaseRouteAdapter, 2 to DetachedPresenter, 3 to ScopedBaseComponent and 4
        // to SubscriptionFeedViewModel; 0 and any other value fall to FeedPresenter.
        switch (variant) {
            case 1:
                return BaseRouteAdapter.class;
            case 2:
                return DetachedPresenter.class;
            case 3:
                return ScopedBaseComponent.class;
            case 4:
                return SubscriptionFeedViewModel.class;
            default:
                return FeedPresenter.class;
        }
    }

    @Override // unnamed.tba
    public final void setFieldValue(RtMvpAppCompatFragment target, cs8 value) {
        switch (this.variant) {
            // Variants 0, 1 and 3 cast target to their fragment type and pass the value to
            // CommonUtils2.throwIfNotNull instead of storing it.
            case 0:
                CoreFeedFragment coreFeedFragment = (CoreFeedFragment) target;
                CommonUtils2.throwIfNotNull(value);
                break;
            case 1:
                CoreMainFragment coreMainFragment = (CoreMainFragment) target;
                CommonUtils2.throwIfNotNull(value);
                break;
            case 2:
                throw new ClassCastException();
            case 3:
                CoreTabsFragment coreTabsFragment = (CoreTabsFragment) target;
                CommonUtils2.throwIfNotNull(value);
                break;
            default:
                ((SubscriptionsFragment) target).presenter = (SubscriptionFeedViewModel) value;
                break;
        }
    }

    @Override // unnamed.tba
    public final cs8 createFieldValue(RtMvpAppCompatFragment target) {
        switch (this.variant) {
            case 0:
                CoreFeedFragment coreFeedFragment = (CoreFeedFragment) target;
                coreFeedFragment.getParams();
                coreFeedFragment.getFeedParent().resolve();
                coreFeedFragment.createPresenter();
                throw null;
            case 1:
                ((CoreMainFragment) target).createPresenter();
                throw null;
            case 2:
                throw new ClassCastException();
            case 3:
                ((CoreTabsFragment) target).requireParams();
                throw null;
            default:
                // Each call returns a new SubscriptionFeedViewModel; the fragment is only cast and
                // not read.
                SubscriptionsFragment subscriptionsFragment = (SubscriptionsFragment) target;
                return new SubscriptionFeedViewModel();
        }
    }

    @Override // unnamed.tba
    public String getFieldName(RtMvpAppCompatFragment target) {
        switch (this.variant) {
            case 0:
                // Variant 0 builds the name by joining the feed tab's name, unique id, alternate
                // link and time with no separator, so the name varies with the fragment's feed
                // tab. Other variants use tba's default name.
                FeedTab feedTabA = ((CoreFeedFragment) target).getParams().getFeedTab();
                return feedTabA.getName() + feedTabA.getUniqueId() + feedTabA.getLinkAlter() + feedTabA.getTimeDate();
            default:
                return super.getFieldName(target);
        }
    }
}
