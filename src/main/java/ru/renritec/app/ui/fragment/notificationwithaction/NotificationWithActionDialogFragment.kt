package ru.renritec.app.ui.fragment.notificationwithaction

import android.content.DialogInterface
import android.os.Bundle
import androidx.compose.runtime.Composable
import displaystrategy.DisplayStrategyResolver
import java.io.Serializable
import org.koin.android.ext.android.inject
import ru.renritec.common.navigation.NavigationRouter
import ru.renritec.common.navigation.NotificationsCellView
import ru.renritec.common.universaldialog.main.MainUniversalDialogFragment
import ru.renritec.player.mediasession.multiple.StringResources
import uikit.DialogContainer
import xm.HttpHeader

/**
 * Dialog with a title, a description and one action button; whether the button was pressed is
 * reported through NavigationRouter.
 */
internal class NotificationWithActionDialogFragment() :
    MainUniversalDialogFragment() {
    private val screenResultDispatcher: NavigationRouter by inject()

    // Set when the action button is pressed; reported to the caller on dismiss.
    private var success: Boolean = false

    override val header: @Composable () -> Unit = {}

    override val content: @Composable () -> Unit = {
        DialogContainer {
            // Absent argument keys show as empty text; requireArguments still throws if no Bundle
            // was set, so create instances via getInstance.
            val title = this.requireArguments().getString(TITLE_ARGS_KEY).orEmpty()
            val description = this.requireArguments().getString(DESCRIPTION_ARGS_KEY).orEmpty()
            val buttonText = this.requireArguments().getString(BUTTON_TEXT_ARGS_KEY).orEmpty()

            // onConfirmAction sets success before dismiss(), because dismissing runs onDismiss,
            // which reads success to build the result.
            NotificationWithActionDialogContent(
                title = title,
                description = description,
                buttonText = buttonText,
                onDismissAction = { this.dismiss() },
                onConfirmAction = {
                    success = true
                    this.dismiss()
                }
            )
        }
    }

    override fun getDisplayStrategyResolver(): DisplayStrategyResolver {
        return DisplayStrategyResolver.create()
    }

    private fun dispatch() {
        screenResultDispatcher.sendResult(NotificationWithActionResult(success))
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    public override fun onDismiss(dialog: DialogInterface) {
        // Sent on every dismiss, so closing by any other means reports success=false.
        dispatch()
        super.onDismiss(dialog)
    }

    @JvmInline
    internal value class NotificationWithActionResult(override val success: Boolean) : NotificationsCellView {
        /**
         * This result carries no identifier; only success is meaningful.
         */
        override val identifier: Serializable?
            get() = null

        override fun toString(): String =
            "NotificationWithActionResult(success=$success)"
    }

    companion object {
        private const val TITLE_ARGS_KEY = "TITLE_ARGS_KEY"
        private const val DESCRIPTION_ARGS_KEY = "DESCRIPTION_ARGS_KEY"
        private const val BUTTON_TEXT_ARGS_KEY = "BUTTON_TEXT_ARGS_KEY"

        fun getInstance(
            title: String,
            description: String,
            buttonText: String
        ): NotificationWithActionDialogFragment {
            val fragment = NotificationWithActionDialogFragment()
            fragment.setArguments(
                StringResources.bundleOf(
                    HttpHeader(
                        TITLE_ARGS_KEY,
                        title
                    ),
                    HttpHeader(
                        DESCRIPTION_ARGS_KEY,
                        description
                    ),
                    HttpHeader(
                        BUTTON_TEXT_ARGS_KEY,
                        buttonText
                    )
                )
            )
            return fragment
        }
    }
}
