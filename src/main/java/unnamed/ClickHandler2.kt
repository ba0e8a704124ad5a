/*
 * One View.OnClickListener serves many kinds of views: kind picks a branch, and that branch casts
 * target to the type it expects and forwards the click to it. If target is not the type its kind
 * expects, the click fails with ClassCastException, and every kind above 12 is treated as an
 * AccountBottomSheet.
 */
package unnamed

import android.text.method.PasswordTransformationMethod
import android.view.View
import ru.allevex.mobile.viewcomponents.button.KubButton
import ru.allevex.mobile.viewcomponents.button.KubButtonIcon
import ru.ralveto.sdk.AccountBottomSheet
import ru.ralveto.sdk.datalayer.trackers.TrackEventManager
import ru.ralveto.sdk.objects.GidUser
import ru.renritec.app.ui.view.ChannelDescriptionView
import ru.renritec.app.ui.view.ProjectInfoView
import ru.renritec.rutubecore.ui.fragment.feed.CoreFeedFragment

class ClickHandler2(
    val target: Any,
    val kind: Byte,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind.toInt()) {
            0 -> {
                val target = target as ChannelDescriptionView
                val parent = target.parent
                if (parent is ChannelDescriptionParent) {
                    parent.handle(null, null, 2, 2)
                    throw NullPointerException()
                }
            }
            1 -> {
                val target = target as ClearableInputLayout
                val editText = target.editText
                if (editText != null) {
                    val text = editText.text

                    // Focus moves to the edit text only when the clicked view holds focus.
                    if (view.hasFocus()) {
                        target.editText?.requestFocus()
                    }

                    // The text is cleared first, so onCleared runs after the field is already
                    // empty.
                    text?.clear()
                    target.onCleared()
                }
            }
            2 -> (target as CoreFeedFragment).onActionButtonClick()
            3 -> (target as ActionDelegate).performAction()
            4 -> {
                val target = target as HeaderHistoryViews
                // callOnClick runs actionView's own click listener, so that view decides what the
                // click does.
                target.actionView.callOnClick()
            }
            5 -> (target as () -> Unit)()
            6 -> (target as KubButton).currentModel.onClick()
            7 -> (target as KubButtonIcon).currentModel.onClick()
            8 -> {
                val target = target as ActionButtonView
                // A disabled model ignores the click.
                if (target.currentModel.isEnabled) {
                    target.currentModel.onClick()
                }
            }
            // A null onClick makes the click do nothing.
            9 -> (target as IconActionView).currentModel.onClick?.invoke()
            10 -> (target as TaggedThunk)()
            11 -> {
                val target = target as PasswordInputView

                if (target.input != null) {
                    // The cursor position is read before the transformation method is swapped and
                    // set again afterwards; a negative value is not restored.
                    val selection = target.input?.selectionEnd
                    val isPasswordText = target.input?.transformationMethod is PasswordTransformationMethod
                    // Toggles the field: a password-masked field becomes plain (null method), and
                    // any other field becomes masked.
                    if (isPasswordText) {
                        target.input?.transformationMethod = null
                    } else {
                        target.input?.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (selection != null && selection >= 0) {
                        target.input?.setSelection(selection)
                    }
                    target.onPasswordVisibilityToggled()
                }
            }
            12 -> ProjectInfoView.onSubscribeClicked(target as ProjectInfoView)
            else -> {
                // Both callbacks receive null instead of an account, a SIGN_IN event is tracked,
                // and the sheet then closes.
                val target = target as AccountBottomSheet
                target.accountCallback?.onAccountSelect(null as GidUser?)
                target.accountIdCallback?.onAccountSelect(null as String?)
                TrackEventManager.trackEvent(TrackEventManager.EventType.SIGN_IN)
                target.close()
            }
        }
    }
}
