package unnamed;

import ru.renritec.app.ui.fragment.alert.AlertViewModel;
import ru.renritec.app.ui.fragment.alert.AlertType;

import android.os.BaseBundle;
import android.view.View;

import java.util.Map;

import ru.renritec.app.ui.fragment.alert.AlertFragment;

/**
 * Dispatches first on action and then on target's ordinal. Reordering the AlertType constants
 * changes which callback runs.
 */
public final class AlertClickListener implements View.OnClickListener {

    public final byte action;

    public final AlertType target;
    public final AlertFragment fragment;

    public AlertClickListener(AlertFragment fragment, AlertType target, byte action) {
        this.action = action;
        this.fragment = fragment;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Under action 0, an ordinal not listed here falls through to a silent return. Under other
        // actions, every ordinal from 0 to 17 is handled, and anything beyond throws.
        switch (action) {
            case 0: {
                final AlertFragment frag = fragment;
                // secondaryAction is the fallback in both action branches. A null callback is
                // skipped, never an error.
                final AlertFragmentCallback fallback = frag.secondaryAction;
                switch (target.ordinal()) {
                    case 2: {
                        final AlertFragmentCallback callback = frag.tertiaryAction;
                        if (callback != null)
                            callback.invoke();
                        return;
                    }
                    // Ordinals 13, 5 and 7 report true under action 0 and false under other
                    // actions. A null bundle or a missing "FROM_SCREEN" key skips the report, but
                    // secondaryAction still runs.
                    case 13: {
                        final BaseBundle args = frag.g;
                        final String requestKey = args == null ? null : args.getString("FROM_SCREEN");
                        if (requestKey != null)
                            frag.getViewModel().emitResult(requestKey, true);
                        if (fallback != null)
                            fallback.invoke();
                        return;
                    }
                    case 16: {
                        final AlertFragmentCallback callback = frag.quaternaryAction;
                        if (callback != null)
                            callback.invoke();
                        return;
                    }
                    // The event is emitted into the view model's flow before secondaryAction is
                    // invoked.
                    case 5: {
                        final BaseBundle args = frag.g;
                        final String requestKey = args == null ? null : args.getString("FROM_SCREEN");
                        if (requestKey != null) {
                            final AlertViewModel viewModel = frag.getViewModel();
                            ((SharedEventFlow) viewModel.events).emitEvent(new AlertResultEvent(true, requestKey));
                        }
                        if (fallback != null)
                            fallback.invoke();
                        return;
                    }
                    case 6: {
                        final AlertFragmentCallback callback = frag.senaryAction;
                        if (callback != null)
                            callback.invoke();
                        return;
                    }
                    case 7: {
                        final BaseBundle args = frag.g;
                        final String requestKey = args == null ? null : args.getString("FROM_SCREEN");
                        if (requestKey != null) {
                            final AlertViewModel viewModel = frag.getViewModel();
                            ((SharedEventFlow) viewModel.events).emitEvent(new AlertChoiceEvent(true, requestKey));
                        }
                        if (fallback != null)
                            fallback.invoke();
                        return;
                    }
                    default:
                        return;
                }
            }
            default: {
                final AlertFragment frag = fragment;
                final NoArgAction proc = frag.primaryAction;
                final NoArgAction fallback = frag.secondaryAction;
                // The three groups below cover all ordinals from 0 to 17. Any other ordinal
                // reaches the throwing default.
                switch (target.ordinal()) {
                    case 0:
                    case 1:
                    case 3:
                    case 4:
                    case 9:
                    case 11: {
                        if (proc != null)
                            proc.invoke();
                        return;
                    }
                    case 2:
                    case 6:
                    case 8:
                    case 10:
                    case 14:
                    case 17: {
                        if (fallback != null)
                            fallback.invoke();
                        return;
                    }
                    case 5: {
                        final BaseBundle args = frag.g;
                        final String requestKey = args == null ? null : args.getString("FROM_SCREEN");
                        if (requestKey != null) {
                            final AlertViewModel viewModel = frag.getViewModel();
                            ((SharedEventFlow) viewModel.events).emitEvent(new AlertResultEvent(false, requestKey));
                        }
                        if (fallback != null)
                            fallback.invoke();
                        return;
                    }
                    case 7: {
                        final BaseBundle args = frag.g;
                        final String requestKey = args == null ? null : args.getString("FROM_SCREEN");
                        if (requestKey != null) {
                            final AlertViewModel viewModel = frag.getViewModel();
                            ((SharedEventFlow) viewModel.events).emitEvent(new AlertChoiceEvent(false, requestKey));
                        }
                        if (fallback != null)
                            fallback.invoke();
                        return;
                    }
                    // The analytics event is tracked before primaryAction, even when primaryAction
                    // is null.
                    case 12: {
                        final AnalyticsTracker analytics = frag.getViewModel().analytics;
                        final Map params = MapBuilders.mapOf(new EventParam(AnalyticsParam.ACTION, AnalyticsValue.CLICK_TO_MAIN_TAB_ALERT));
                        ((DefaultAnalyticsTracker) analytics).track(AnalyticsScreen.PLAYLISTS_SCREEN, params);
                        if (proc != null)
                            proc.invoke();
                        return;
                    }
                    case 13: {
                        final BaseBundle args = frag.g;
                        final String requestKey = args == null ? null : args.getString("FROM_SCREEN");
                        if (requestKey != null)
                            frag.getViewModel().emitResult(requestKey, false);
                        if (fallback != null)
                            fallback.invoke();
                        return;
                    }
                    // The profile tab is opened even when secondaryAction is null.
                    case 15: {
                        RouterExtensions.openTab(frag.getViewModel().router, "PROFILE_TAB", true, null, null, 60);
                        if (fallback != null)
                            fallback.invoke();
                        return;
                    }
                    case 16: {
                        final NoArgAction callback = frag.quinaryAction;
                        if (callback != null)
                            callback.invoke();
                        return;
                    }
                    default:
                        ExceptionThrower.throwNoWhenBranchMatched();
                        return;
                }
            }
        }
    }
}
