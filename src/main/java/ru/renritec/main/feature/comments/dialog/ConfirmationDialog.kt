/*
 * Shows a confirmation dialog for an action on a comment, drawn in Compose inside a shared dialog
 * fragment base. The dialog is built through create, which puts the serializable arguments into
 * the fragment bundle; content reads them lazily into a Compose state holder. The right button
 * marks the dialog as confirmed and closes it, while the left button, a close event from the
 * comments view model, or any other dismissal closes it unconfirmed. On dismissal, onDismiss sends
 * a result with the item type, the comment and the confirmation flag to the screen result
 * dispatcher.
 */
package ru.renritec.main.feature.comments.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import java.io.Serializable
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.renritec.common.navigation.ScreenResultDispatcher
import ru.renritec.common.universaldialog.main.MainUniversalDialogFragment
import ru.renritec.main.feature.comments.CommentsViewModel
import ru.renritec.multiplatform.shared.video.comments.presentation.models.CommentItem
import ru.renritec.multiplatform.shared.video.comments.presentation.models.CommentsSubmenuItem
import ru.renritec.uikit.main.theme.RenritecThemeDayNight
import ru.renritec.uikit.theme.extendedColors

class ConfirmationDialog : MainUniversalDialogFragment(), KoinComponent {

    private val commentsViewModel: CommentsViewModel by inject()
    private val screenResultDispatcher: ScreenResultDispatcher by inject()

    /**
     * Starts false, so any close other than the right button reports success as false.
     */
    private var isConfirmed = false

    companion object {
        private const val DIALOG_PARAMS = "DIALOG_PARAMS"

        /**
         * Use this factory to build the dialog, because confirmationDialogArgs calls
         * requireArguments and expects the DIALOG_PARAMS entry.
         */
        fun create(confirmationDialogArgs: ConfirmationDialogArgs): ConfirmationDialog {
            return ConfirmationDialog().apply {
                arguments = bundleOf(
                    DIALOG_PARAMS to confirmationDialogArgs
                )
            }
        }
    }

    /**
     * Serializable so it can go into the arguments bundle, which means the CommentItem and
     * ItemType it holds must serialize as well.
     */
    class ConfirmationDialogArgs(
        val title: String? = null,
        val text: String = "",
        val leftButton: String = "",
        val rightButton: String = "",
        val itemType: CommentsSubmenuItem.ItemType,
        val comment: CommentItem,
    ) : Serializable

    data class ConfirmationDialogResult(
        val itemType: CommentsSubmenuItem.ItemType,
        val comment: CommentItem,
        val success: Boolean,
    ) : ScreenResultDispatcher.Result

    /**
     * Lazy, so the bundle is read on first use, after the fragment has its arguments. If the key
     * is missing, casting null to the non-null type throws.
     */
    private val confirmationDialogArgs: MutableState<ConfirmationDialogArgs> by lazy {
        mutableStateOf(requireArguments().getSerializable(DIALOG_PARAMS) as ConfirmationDialogArgs)
    }

    /**
     * Empty because the optional title is drawn inside content.
     */
    override val header: @Composable () -> Unit = {}

    /**
     * Screens at least 600dp wide count as tablets and cap the dialog at 420dp. Narrower screens
     * leave the width unconstrained.
     */
    override val content: @Composable () -> Unit = {
        val isTablet = LocalConfiguration.current.screenWidthDp >= 600
        val data = confirmationDialogArgs.value
        RenritecThemeDayNight {
            // Padding comes before background, so the 24dp margin lies outside the rounded
            // surface.
            Column(
                modifier = Modifier
                    .sizeIn(maxWidth = if (isTablet) 420.dp else Dp.Unspecified)
                    .padding(24.dp)
                    .background(
                        MaterialTheme.extendedColors.neutral1to900,
                        RoundedCornerShape(4.dp)
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A null or empty title hides the title row. Example: with a null title the body
                // text gets a 24dp top padding and 16sp size, and with a title it gets 0dp and
                // 14sp.
                val withTitle = data.title.isNullOrEmpty().not()
                if (withTitle) {
                    Text(
                        modifier = Modifier.padding(top = 24.dp, start = 24.dp, end = 24.dp, bottom = 16.dp),
                        text = data.title ?: "",
                        color = MaterialTheme.extendedColors.titleTextColor,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                    )
                }
                Text(
                    modifier = Modifier.padding(
                        top = if (withTitle) 0.dp else 24.dp,
                        start = 24.dp,
                        end = 24.dp,
                        bottom = 26.dp
                    ),
                    text = data.text,
                    color = MaterialTheme.extendedColors.titleTextColor,
                    fontSize = if (withTitle) 14.sp else 16.sp,
                    fontWeight = FontWeight.Normal,
                )

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The weighted spacer takes the free width and pushes both buttons to the end
                    // of the row.
                    Spacer(modifier = Modifier.weight(1f))
                    // Dismisses without setting isConfirmed, so the dispatched result has success
                    // false.
                    Text(
                        modifier = Modifier
                            .clickable { dismiss() }
                            .padding(end = 12.dp),
                        text = data.leftButton,
                        color = MaterialTheme.colors.primary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    )

                    // The flag is set before dismiss because onDismiss reads it when it builds the
                    // result.
                    Text(
                        modifier = Modifier
                            .clickable { isConfirmed = true; dismiss() }
                            .padding(start = 12.dp, end = 24.dp, bottom = 24.dp),
                        text = data.rightButton,
                        color = MaterialTheme.colors.primary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Started here so the collection runs in the fragment's lifecycleScope and is cancelled
        // with it.
        observeOnCloseEvent()
    }

    /**
     * Lets the view model close the dialog. isConfirmed is not changed here, so the result keeps
     * whatever the buttons set.
     */
    private fun observeOnCloseEvent() {
        commentsViewModel.closeConfirmationDialog
            .observe()
            .onEach { dismiss() }
            .launchIn(lifecycleScope)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val options = confirmationDialogArgs.value
        // Sends the same argument item type and comment back with the outcome.
        screenResultDispatcher.dispatchResult(
            ConfirmationDialogResult(
                itemType = options.itemType,
                comment = options.comment,
                success = isConfirmed
            )
        )
    }
}
