/*
 * Routes a click on an AlertFragment button to one of the fragment's AlertAction callbacks, chosen
 * by the action byte and the AlertType ordinal fixed at construction. For some alert types it
 * first asks the fragment's AlertViewModel to act on the FROM_SCREEN string from the fragment
 * arguments, passing true when action is 0 and false otherwise, and then runs the secondary
 * action. Nothing is cached: each click reads the callbacks and arguments from the fragment anew,
 * so callbacks set on the fragment after the listener is made are still used.
 */
package unnamed;

import ru.renritec.app.ui.fragment.alert.AlertViewModel;
import ru.renritec.app.ui.fragment.alert.AlertType;

import android.os.BaseBundle;
import android.view.View;

import ru.renritec.app.ui.fragment.alert.AlertFragment;

/**
 * Dispatches first on action and then on target's ordinal. Reordering the AlertType constants
 * changes which callback runs.
 */
public final class AlertClickListener implements View.OnClickListener {

    /**
     * Only 0 is singled out; every other value takes the second dispatch table in onClick.
     */
    public final byte action;

    public final AlertType target;
    /**
     * Source of every callback, the arguments bundle and the view model, read at click time rather
     * than at construction.
     */
    public final AlertFragment fragment;

    public AlertClickListener(AlertFragment fragment, AlertType target, byte action) {
        this.action = action;
        this.fragment = fragment;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // There are two tables: action 0 handles only ordinals 2, 5, 6, 7, 13 and 16 and ignores
        // the rest, while any other action covers every ordinal from 0 through 17 and treats
        // anything else as an error.
        switch (action) {
            case 0: {
                final AlertFragment frag = fragment;
                // Fetched before the ordinal switch so the view-model branches can run it after
                // their call; branches that use another callback ignore it.
                final AlertAction fallback = frag.getSecondaryAction();
                switch (target.ordinal()) {
                    case 2: {
                        // For ordinals 2, 6 and 16 action 0 runs a different callback (tertiary,
                        // senary, quaternary) than the other table does (secondary, secondary,
                        // quinary).
                        final AlertAction callback = frag.getTertiaryAction();
                        if (callback != null)
                            callback.invoke();
                        return;
                    }
                    case 13: {
                        // If the fragment has no arguments or no FROM_SCREEN entry, the view model
                        // is not called, but the secondary action still runs.
                        final BaseBundle args = frag.getArguments();
                        final String requestKey = args == null ? null : args.getString("FROM_SCREEN");
                        if (requestKey != null)
                            frag.getViewModel().deleteCardAction(true, requestKey);
                        if (fallback != null)
                            fallback.invoke();
                        return;
                    }
                    case 16: {
                        final AlertAction callback = frag.getQuaternaryAction();
                        if (callback != null)
                            callback.invoke();
                        return;
                    }
                    case 5: {
                        final BaseBundle args = frag.getArguments();
                        final String requestKey = args == null ? null : args.getString("FROM_SCREEN");
                        if (requestKey != null) {
                            final AlertViewModel viewModel = frag.getViewModel();
                            // True marks the action-0 button; the other table makes the same call
                            // with false.
                            viewModel.unsubscribeAction(true, requestKey);
                        }
                        if (fallback != null)
                            fallback.invoke();
                        return;
                    }
                    case 6: {
                        final AlertAction callback = frag.getSenaryAction();
                        if (callback != null)
                            callback.invoke();
                        return;
                    }
                    case 7: {
                        final BaseBundle args = frag.getArguments();
                        final String requestKey = args == null ? null : args.getString("FROM_SCREEN");
                        if (requestKey != null) {
                            final AlertViewModel viewModel = frag.getViewModel();
                            viewModel.removeFavoritePlaylistAction(true, requestKey);
                        }
                        if (fallback != null)
                            fallback.invoke();
                        return;
                    }
                    // Ordinals other than the six above do nothing for action 0, without error.
                    default:
                        return;
                }
            }
            default: {
                final AlertFragment frag = fragment;
                final AlertAction proc = frag.getPrimaryAction();
                final AlertAction fallback = frag.getSecondaryAction();
                switch (target.ordinal()) {
                    // These six ordinals run only the primary action; a null primary action makes
                    // the click a no-op.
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
                    // These six ordinals run only the secondary action.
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
                        final BaseBundle args = frag.getArguments();
                        final String requestKey = args == null ? null : args.getString("FROM_SCREEN");
                        if (requestKey != null) {
                            final AlertViewModel viewModel = frag.getViewModel();
                            viewModel.unsubscribeAction(false, requestKey);
                        }
                        if (fallback != null)
                            fallback.invoke();
                        return;
                    }
                    case 7: {
                        final BaseBundle args = frag.getArguments();
                        final String requestKey = args == null ? null : args.getString("FROM_SCREEN");
                        if (requestKey != null) {
                            final AlertViewModel viewModel = frag.getViewModel();
                            viewModel.removeFavoritePlaylistAction(false, requestKey);
                        }
                        if (fallback != null)
                            fallback.invoke();
                        return;
                    }
                    // Ordinals 12 and 15 call the view model without reading the arguments; 12
                    // then runs the primary action, while 15 runs the secondary one.
                    case 12: {
                        frag.getViewModel().sendToMainTabFromEmptyPlaylistsEvent();
                        if (proc != null)
                            proc.invoke();
                        return;
                    }
                    case 13: {
                        final BaseBundle args = frag.getArguments();
                        final String requestKey = args == null ? null : args.getString("FROM_SCREEN");
                        if (requestKey != null)
                            frag.getViewModel().deleteCardAction(false, requestKey);
                        if (fallback != null)
                            fallback.invoke();
                        return;
                    }
                    case 15: {
                        frag.getViewModel().openProfile();
                        if (fallback != null)
                            fallback.invoke();
                        return;
                    }
                    // Ordinal 16 uses the quinary callback here and the quaternary one under
                    // action 0.
                    case 16: {
                        final AlertAction callback = frag.getQuinaryAction();
                        if (callback != null)
                            callback.invoke();
                        return;
                    }
                    default:
                        // Reached only for an ordinal outside 0 through 17 under a non-zero
                        // action.
                        ExceptionThrower.throwNoWhenBranchMatched();
                        return;
                }
            }
        }
    }
}
