package dialoganim

import android.view.View

import ru.renritec.rutubecore.ui.fragment.dialogs.BaseDialog

/**
 * Keeps a BaseDialog's attached flag (its `dismissing`, which the transition animation reads as
 * whether the view is attached) in step with its view: set while the view is attached to a
 * window. Written from its caller, BaseDialog.onViewCreated.
 */
class AttachStateChangeListener(private val dialog: BaseDialog) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {
        dialog.dismissing.set(true)
    }

    override fun onViewDetachedFromWindow(v: View) {
        dialog.dismissing.set(false)
    }
}
