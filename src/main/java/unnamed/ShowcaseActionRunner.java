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
                KProperty[] activityDelegateArr = MainActivity.delegates;
                Router.toFullscreenAlert$default(this.$navigator, AlertType.GENERAL_ERROR, null, null, false, 14, null);
                return unit;
            case 1:
                Router.toFullscreenAlert$default(this.$navigator, AlertType.GENERAL_ERROR, null, null, false, 14, null);
                return unit;
            case 2:
                // The sign-in-gated actions pass a label and a ScreenOpener code: 2→3, 4→4, 5→2,
                // 6→5, 7→6, 9→1. Keep these pairs together when editing.
                AuthorizedActions.runAuthorized(communicationsViewModel, null, "moe_podpiski", new ScreenOpener(communicationsViewModel, (byte) 3), 11);
                return unit;
            case 3:
                // router must be an AnalyticsProvider, or the cast fails.
                AnalyticsProvider analyticsSource = communicationsViewModel.router;
                Map params = MapUtils2.mapOf(new EventParam(AnalyticsParam.ACTION, AnalyticsActions.SHOW));
                ((AnalyticsProvider) analyticsSource).sendEvent(TvAnalyticsEventsEnum.SUBSCRIPTION, params);
                // The show event is tracked before the fragment is added under the "showcase" tag.
                communicationsViewModel.addFragment(new SubscriptionsFragment(), "showcase", false, true);
                return unit;
            case 4:
                AuthorizedActions.runAuthorized(communicationsViewModel, null, "profile", new ScreenOpener(communicationsViewModel, (byte) 4), 11);
                return unit;
            case 5:
                AuthorizedActions.runAuthorized(communicationsViewModel, null, "moe_ponravilos", new ScreenOpener(communicationsViewModel, (byte) 2), 11);
                return unit;
            case 6:
                AuthorizedActions.runAuthorized(communicationsViewModel, null, "moe_pleilisty", new ScreenOpener(communicationsViewModel, (byte) 5), 11);
                return unit;
            case 7:
                AuthorizedActions.runAuthorized(communicationsViewModel, null, "moe_istoriya_prosmotrov", new ScreenOpener(communicationsViewModel, (byte) 6), 11);
                return unit;
            case 8:
                Router.toFullscreenAlert$default(this.$navigator, AlertType.GENERAL_ERROR, null, null, false, 14, null);
                return unit;
            case 9:
                AuthorizedActions.runAuthorized(communicationsViewModel, null, "moe_smotret_pozhe", new ScreenOpener(communicationsViewModel, (byte) 1), 11);
                return unit;
            case 10:
                Router.toFullscreenAlert$default(this.$navigator, AlertType.GENERAL_ERROR, null, null, false, 14, null);
                return unit;
            case 11:
                Router.toFullscreenAlert$default(this.$navigator, AlertType.GENERAL_ERROR, null, null, false, 14, null);
                return unit;
            case 12:
                Router.toFullscreenAlert$default(this.$navigator, AlertType.GENERAL_ERROR, null, null, false, 14, null);
                return unit;
            default:
                Router.toFullscreenAlert$default(this.$navigator, AlertType.GENERAL_ERROR, null, null, false, 14, null);
                return unit;
        }
    }
}
