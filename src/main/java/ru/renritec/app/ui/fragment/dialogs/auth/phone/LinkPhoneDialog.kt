/*
 * Shows a confirm/cancel dialog and reports the choice to a listener set by the caller.
 * createWithParams puts transition animation parameters into the fragment arguments. Tapping the
 * backdrop or the cancel button only dismisses. The apply button calls onLink and clears the
 * listener before dismissing. onDismiss calls onCancel only while the listener is still set, so a
 * single dismissal reports at most one of the two callbacks.
 */
package ru.renritec.app.ui.fragment.dialogs.auth.phone

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import ru.renritec.app.R
import ru.renritec.app.ui.animation.ClickInfo
import ru.renritec.app.ui.animation.ScreenAnimType
import ru.renritec.app.ui.animation.TransitionAnimationParams
import ru.renritec.rutubecore.ui.fragment.dialogs.BaseDialog

class LinkPhoneDialog : BaseDialog() {

    companion object {
        fun createWithParams(clickInfo: ClickInfo?): LinkPhoneDialog {
            val fragment = LinkPhoneDialog()
            val bundle = Bundle()
            // The parameters are stored under this string key and built with AUTH_SCREEN, two
            // false flags and the click info, which may be null.
            bundle.putSerializable("SCREEN_ANIMATION_START_COORDINATES",
                TransitionAnimationParams(ScreenAnimType.AUTH_SCREEN, false, false, clickInfo))
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Kept only in this field and not in the arguments, so it is null again if the fragment is
     * recreated.
     */
    var listener: LinkPhoneDialogListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_link_phone, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setOnClickListener {
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.drCancelButton).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<Button>(R.id.drApplyButton).setOnClickListener {
            listener?.onLink()
            // Clearing the listener before dismiss() keeps onDismiss from also calling onCancel.
            listener = null
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onCancel()
        listener = null
    }
}
