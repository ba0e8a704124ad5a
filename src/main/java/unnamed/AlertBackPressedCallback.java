/*
 * Handles a back press on an alert screen. It reads the FROM_SCREEN argument, lets the view model
 * react according to the alert type, then always runs one of the fragment's follow-up actions.
 */
package unnamed;

import ru.renritec.app.ui.fragment.alert.AlertViewModel;
import ru.renritec.app.ui.fragment.alert.AlertType;

import android.os.BaseBundle;

import androidx.activity.OnBackPressedCallback;

import ru.renritec.app.ui.fragment.alert.AlertFragment;

public final class AlertBackPressedCallback extends OnBackPressedCallback {

    public final AlertFragment fragment;
    public final AlertType action;

    public AlertBackPressedCallback(AlertFragment fragment, AlertType action) {
        // Created enabled, so it intercepts back presses as soon as it is registered.
        super(true);
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void handleOnBackPressed() {
        BaseBundle arguments = fragment.getArguments();
        // Missing arguments leave fromScreen null. The unsubscribe and delete branches then skip
        // their call, while case 9 still passes null on.
        String fromScreen = arguments != null ? arguments.getString("FROM_SCREEN") : null;
        AlertViewModel viewModel = fragment.getViewModel();
        viewModel.getClass();
        // Branches depend on AlertType ordinals, so reordering its constants changes which
        // branch runs.
        switch (action.ordinal()) {
            case 5:
                if (fromScreen != null) {
                    viewModel.unsubscribeAction(false, fromScreen);
                }
                break;
            case 9:
                viewModel.onExitFromAlertByBackPressed(action, fromScreen);
                break;
            case 13:
                if (fromScreen != null) {
                    viewModel.deleteCardAction(false, fromScreen);
                }
                break;
            case 15:
                viewModel.openProfile();
                break;
        }
        // SEARCH_HISTORY_CLEAR runs the quinary action and every other type runs the secondary
        // action, after any view model call above.
        if (action == AlertType.SEARCH_HISTORY_CLEAR) {
            fragment.getQuinaryAction().invoke();
        } else {
            fragment.getSecondaryAction().invoke();
        }
    }
}
