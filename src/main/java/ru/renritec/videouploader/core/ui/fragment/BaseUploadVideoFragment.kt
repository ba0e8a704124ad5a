/*
 * Shows an error alert in a theme chosen by the subclass and, when quit is true, calls the
 * subclass's finish hook once OK is tapped.
 */
package ru.renritec.videouploader.core.ui.fragment

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

/**
 * Представляет собой базовый функционал для фраментов выбора видео для публикации
 */
abstract class BaseUploadVideoFragment : Fragment {

    constructor() : super()

    constructor(layoutId: Int) : super(layoutId)

    abstract fun notifyFragmentFinish()

    abstract fun getAlertDialogTheme(): Int

    /** Show error alert */
    fun showErrorDialog(header: String?, text: String?, quit: Boolean) {
        // With no attached activity the method returns without showing anything.
        val context = activity ?: return
        val builder: AlertDialog.Builder = AlertDialog.Builder(context, getAlertDialogTheme())

        // A null header leaves the dialog untitled.
        if (header != null) {
            builder.setTitle(header)
        }
        builder.setMessage(text)

        // Dismissing the dialog without pressing OK skips the finish hook.
        builder.setPositiveButton(android.R.string.ok) { _, _ ->
            if (quit) {
                notifyFragmentFinish()
            }
        }

        val dialog: AlertDialog = builder.create()
        dialog.show()
    }
}
