/*
 * Supplies values and actions from a ShowcaseFragment's presenter, chosen by the type byte each
 * time it is invoked. Type 0 gives the refresh state, 1 tracks scroll-to-bottom analytics, 2
 * reloads, 3 builds a ShowcaseStates of three providers, 4 gives the feed URL and any other value
 * the feed state. The presenter is fetched again on every call.
 */
package unnamed;

import kotlin.Unit;
import java.util.Map;

import ru.renritec.app.ui.fragment.showcase.ShowcaseFragment;
import ru.renritec.renritecAnalytics.model.actions.AnalyticsActions;

public final class FragmentProvider implements NoArgAction {
    public final byte type;
    public final ShowcaseFragment fragment;

    public FragmentProvider(ShowcaseFragment showcaseFragment, byte type) {
        this.type = type;
        this.fragment = showcaseFragment;
    }

    @Override
    public final Object invoke() {
        byte type = this.type;
        Unit unit = Unit.INSTANCE;
        ShowcaseFragment fragment = this.fragment;
        switch (type) {
            case 0:
                return fragment.getPresenter().refreshState;
            case 1: {
                ShowcaseFeedPresenter presenter = fragment.getPresenter();
                FeedPager pager = presenter.getCurrentPager();
                // The event is tracked only when a pager exists, is not enabled and the screen is
                // active; otherwise nothing happens. Unit is returned in both cases.
                if (pager != null && !pager.isEnabled() && presenter.isScreenActive()) {
                    Map map = MapUtils2.mapOf(new EventParam(AnalyticsParam.ACTION, AnalyticsActions.SCROLL_BOTTOM));
                    presenter.trackEvent(AnalyticsScreen.MAIN_SCREEN, map);
                }
                return unit;
            }
            case 2:
                fragment.getPresenter().reload();
                return unit;
            case 3:
                // The nested providers use types 4, 5 and 0, so the feed URL, feed state and
                // refresh state are read only when they are invoked, not now.
                return new ShowcaseStates(new FragmentProvider(fragment, (byte) 4), new FragmentProvider(fragment, (byte) 5), new FragmentProvider(fragment, (byte) 0));
            case 4:
                return fragment.getPresenter().feedUrl;
            default:
                return fragment.getPresenter().feedState;
        }
    }
}
