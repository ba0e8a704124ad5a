/*
 * A no-argument callback bound to one inner dialog: invoking it runs the dialog's
 * invokeSuperCancel helper on that dialog and then returns the constant zff.a.
 */
package ru.renritec.common.universaldialog.core;

import unnamed.lf5;
import unnamed.zff;

public final class DismissInnerDialogAction implements lf5 {
    public final UniversalDialogFragment.InnerDialog dialog;

    public DismissInnerDialogAction(UniversalDialogFragment.InnerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        UniversalDialogFragment.InnerDialog.invokeSuperCancel(dialog);
        return zff.a;
    }
}
