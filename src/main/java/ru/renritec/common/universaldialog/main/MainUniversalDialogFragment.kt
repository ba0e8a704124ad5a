package ru.renritec.common.universaldialog.main

import ru.renritec.common.universaldialog.core.UniversalDialogFragment

/**
 * Subclasses cannot swap the layout because layoutResId is final here.
 */
abstract class MainUniversalDialogFragment : UniversalDialogFragment() {

    // Compiled resource id used by this dialog
    final override val layoutResId: Int = 2131101329
}
