/*
 * Click handler for the exit screen's two choices, picked by variant. Both log a LEAVE_APP
 * analytics event whose ACTION parameter records the choice, then send an event to the view
 * model's channel. Variant 0 records LEAVE, sends ExitConfirmedEvent and finishes the host
 * activity. Any other variant records STAY, sends ExitCancelledEvent and goes back through the
 * router.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import java.util.Map;

import ru.renritec.app.ui.fragment.exit.ExitFragment;
import ru.renritec.renritecAnalytics.model.actions.AnalyticsActions;

public final class ExitFragmentClickListener implements View.OnClickListener {
    public final byte variant;
    public final ExitFragment fragment;

    public ExitFragmentClickListener(ExitFragment exitFragment, byte variant) {
        this.variant = variant;
        this.fragment = exitFragment;
    }

    @Override
    public final void onClick(View view) {
        AnalyticsParam analyticsParam = AnalyticsParam.ACTION;
        AnalyticsEvent7 leaveAppEvent = AnalyticsEvent7.LEAVE_APP;
        ExitFragment exitFragment = this.fragment;

        switch (this.variant) {
            case 0:
                {
                    FeedViewModel exitViewModel = exitFragment.getViewModel();
                    AnalyticsTracker tracker = exitViewModel.analytics.tracker;
                    // Both branches use the same event and parameter key and differ only in the
                    // action value, so analytics can tell leaving apart from staying.
                    Map params = MapUtils.mapOf(new KeyValuePair(analyticsParam, AnalyticsActions.LEAVE));
                    ((DefaultAnalyticsTracker) tracker).track(leaveAppEvent, params);
                    ((DataSourcePair) exitViewModel.eventSink).channel.send(ExitConfirmedEvent.INSTANCE);
                    // getActivity can return null when the fragment is detached. In that case
                    // finishing is skipped instead of throwing, but the analytics and confirm
                    // events have already been sent.
                    Activity activity = exitFragment.getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                    return;
                }
            default:
                {
                    FeedViewModel exitViewModel = exitFragment.getViewModel();
                    AnalyticsTracker tracker = exitViewModel.analytics.tracker;
                    Map params = MapUtils.mapOf(new KeyValuePair(analyticsParam, AnalyticsActions.STAY));
                    ((DefaultAnalyticsTracker) tracker).track(leaveAppEvent, params);
                    ((DataSourcePair) exitViewModel.eventSink).channel.send(ExitCancelledEvent.INSTANCE);
                    exitViewModel.router.back();
                    return;
                }
        }
    }
}
