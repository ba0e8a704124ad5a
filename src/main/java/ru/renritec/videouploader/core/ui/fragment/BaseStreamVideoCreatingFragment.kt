/*
 * Base fragment for showing error alerts, themed by the subclass through getAlertDialogTheme. When
 * the caller asks to quit, tapping OK calls the subclass's notifyFragmentFinish hook.
 */
package ru.renritec.videouploader.core.ui.fragment

import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

abstract class BaseStreamVideoCreatingFragment : Fragment {

    constructor() : super()

    constructor(@LayoutRes layoutId: Int) : super(layoutId)

    @StyleRes
    abstract fun getAlertDialogTheme(): Int

    fun showErrorDialog(
        header: String?,
        text: String?,
        quit: Boolean
    ) {
        // A fragment with no activity attached shows no dialog, so the error is dropped silently.
        val activity = activity ?: return
        val builder = AlertDialog.Builder(activity, getAlertDialogTheme())
        // A null header leaves the dialog without a title; a null text still sets an empty
        // message.
        if (header != null) {
            builder.setTitle(header)
        }
        builder.setMessage(text)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                if (quit) {
                    notifyFragmentFinish()
                }
            }
        builder.create().show()
    }

    abstract fun notifyFragmentFinish()
}
