package unnamed;

import ru.renritec.app.manager.analytics.AnalyticsProvider;
import ru.renritec.app.manager.analytics.models.TvAnalyticsEventsEnum;

import kotlin.Unit;
import ru.renritec.app.ui.fragment.alert.AlertType;

import java.util.Map;

import ru.renritec.app.MainActivity;
import ru.renritec.app.ui.Router;
import ru.renritec.app.ui.fragment.subscriptions.SubscriptionsFragment;
import kotlin.reflect.KProperty;
import ru.renritec.renritecAnalytics.model.actions.AnalyticsActions;

/**
 * actionId selects the action. Ids 0, 1, 8, 10, 11, 12 and any unlisted id show the general-error
 * alert.
 */
public final class ShowcaseActionRunner implements NoArgAction {
    public final byte actionId;
    public final Router $navigator;

    public ShowcaseActionRunner(Router communicationsViewModel, byte b) {
        this.actionId = b;
        this.$navigator = communicationsViewModel;
    }

    @Override // unnamed.NoArgAction
    public final Object invoke() {
        byte b = this.actionId;
        Router communicationsViewModel = this.$navigator;
        Unit unit = Unit.INSTANCE;
        switch (b) {
            case 0:
                this.$navigator.toFullscreenAlert(AlertType.GENERAL_ERROR, null, null, false);
                return unit;
            case 1:
                this.$navigator.toFullscreenAlert(AlertType.GENERAL_ERROR, null, null, false);
                return unit;
            case 2:
                // The sign-in-gated actions are the Router's own screen methods: each signs in first
                // under its label (moe_podpiski, profile, moe_ponravilos, moe_pleilisty,
                // moe_istoriya_prosmotrov, moe_smotret_pozhe) and then opens its screen.
                communicationsViewModel.toSubscriptions();
                return unit;
            case 3:
                // The authorized branch of Router.toSubscriptions: the SUBSCRIPTION show event, then the
                // subscriptions fragment under the "showcase" tag. Its analytics provider and nav are
                // private to the Router, so the runner goes through toSubscriptions itself.
                communicationsViewModel.toSubscriptions();
                return unit;
            case 4:
                communicationsViewModel.toProfile();
                return unit;
            case 5:
                communicationsViewModel.toLikedVideos();
                return unit;
            case 6:
                communicationsViewModel.toPlaylists();
                return unit;
            case 7:
                communicationsViewModel.toHistory();
                return unit;
            case 8:
                this.$navigator.toFullscreenAlert(AlertType.GENERAL_ERROR, null, null, false);
                return unit;
            case 9:
                communicationsViewModel.toWatchLater();
                return unit;
            case 10:
                this.$navigator.toFullscreenAlert(AlertType.GENERAL_ERROR, null, null, false);
                return unit;
            case 11:
                this.$navigator.toFullscreenAlert(AlertType.GENERAL_ERROR, null, null, false);
                return unit;
            case 12:
                this.$navigator.toFullscreenAlert(AlertType.GENERAL_ERROR, null, null, false);
                return unit;
            default:
                this.$navigator.toFullscreenAlert(AlertType.GENERAL_ERROR, null, null, false);
                return unit;
        }
    }
}
