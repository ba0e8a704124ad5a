package dialoganim

import android.view.View

import ru.renritec.app.ui.animation.AnimationUtils
import ru.renritec.rutubecore.ui.fragment.dialogs.BaseDialog

/**
 * Starts a BaseDialog's enter animation on its view's first layout, when the view has its size (the
 * dialog made the view transparent for it), and then removes itself. Written from its caller,
 * BaseDialog.onViewCreated, as the Moxy fragment base starts the same animation.
 */
class LayoutChangeListener(private val dialog: BaseDialog) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        v.removeOnLayoutChangeListener(this)
        val params = dialog.animationParams ?: return
        AnimationUtils.animate(params.animType, v, params.clickInfo, dialog.dismissing, true)
    }
}
