/*
 * Shows a themed one-button dialog whose title, description and button label come from the
 * fragment arguments written by getInstance. Pressing the button marks success, and every
 * dismissal then runs onDismiss, which sends a NotificationWithActionResult carrying that flag
 * through the injected ScreenResultDispatcher before the base class finishes dismissing. The
 * result's identifier is null, so it carries only the flag.
 */
package ru.renritec.app.ui.fragment.notificationwithaction

import android.content.DialogInterface
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import java.io.Serializable
import org.koin.android.ext.android.inject
import ru.renritec.common.navigation.NavigationResult
import ru.renritec.common.navigation.ScreenResultDispatcher
import ru.renritec.common.universaldialog.core.UniversalDialogDisplayStrategyResolver
import ru.renritec.common.universaldialog.main.MainUniversalDialogFragment
import ru.renritec.uikit.main.theme.RenritecThemeDayNight

/**
 * Dialog with a title, a description and one action button; whether the button was pressed is
 * reported through ScreenResultDispatcher.
 */
internal class NotificationWithActionDialogFragment() :
    MainUniversalDialogFragment() {
    /**
     * Resolved lazily from Koin on first dispatch.
     */
    private val screenResultDispatcher: ScreenResultDispatcher by inject()

    // Set when the action button is pressed; reported to the caller on dismiss.
    private var success: Boolean = false

    /**
     * No header content; the dialog body is drawn entirely by content.
     */
    override val header: @Composable () -> Unit = {}

    override val content: @Composable () -> Unit = {
        RenritecThemeDayNight {
            // requireArguments throws if the fragment was built without arguments, so create it
            // through getInstance; a missing key becomes an empty string.
            val title = this.requireArguments().getString(TITLE_ARGS_KEY).orEmpty()
            val description = this.requireArguments().getString(DESCRIPTION_ARGS_KEY).orEmpty()
            val buttonText = this.requireArguments().getString(BUTTON_TEXT_ARGS_KEY).orEmpty()

            // onButtonClick sets success before dismiss(), because dismissing runs onDismiss,
            // which reads success to build the result.
            NotificationWithActionDialogContent(
                titleText = title,
                descriptionText = description,
                buttonText = buttonText,
                onDismissRequest = { this.dismiss() },
                onButtonClick = {
                    success = true
                    this.dismiss()
                }
            )
        }
    }

    override val displayStrategyResolver: UniversalDialogDisplayStrategyResolver
        get() = UniversalDialogDisplayStrategyResolver.DEFAULT

    private fun dispatch() {
        // success stays false unless the button was pressed, so any other dismissal reports false.
        screenResultDispatcher.dispatchResult(NotificationWithActionResult(success))
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    public override fun onDismiss(dialog: DialogInterface) {
        // Dispatching here covers both the button and onDismissRequest, since both end in
        // dismiss().
        dispatch()
        super.onDismiss(dialog)
    }

    @JvmInline
    internal value class NotificationWithActionResult(override val success: Boolean) : NavigationResult {
        override val identifier: Serializable?
            get() = null

        override fun toString(): String =
            "NotificationWithActionResult(success=$success)"
    }

    companion object {
        private const val TITLE_ARGS_KEY = "TITLE_ARGS_KEY"
        private const val DESCRIPTION_ARGS_KEY = "DESCRIPTION_ARGS_KEY"
        private const val BUTTON_TEXT_ARGS_KEY = "BUTTON_TEXT_ARGS_KEY"

        /**
         * Builds the fragment with its three strings stored under the private keys that content
         * reads back.
         */
        fun getInstance(
            title: String,
            description: String,
            buttonText: String
        ): NotificationWithActionDialogFragment {
            val fragment = NotificationWithActionDialogFragment()
            fragment.setArguments(
                bundleOf(
                    TITLE_ARGS_KEY to title,
                    DESCRIPTION_ARGS_KEY to description,
                    BUTTON_TEXT_ARGS_KEY to buttonText,
                )
            )
            return fragment
        }
    }
}
