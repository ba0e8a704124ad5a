/*
 * Shows a Compose dialog that asks the user to confirm or cancel an action on a comment draft,
 * then reports the choice. The caller builds it through create, which stores DraftDialogArgs in
 * the fragment arguments, and content lazily reads them back to fill the message and the two
 * button labels. The confirm button sets isConfirmed before dismissing, and the cancel button
 * dismisses without setting it. onDismiss then sends a DraftDialogResult through the injected
 * ScreenResultDispatcher, and a dismissal that does not come from the confirm button leaves
 * isConfirmed false.
 */
package ru.renritec.main.feature.comments.dialog

import android.content.DialogInterface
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import java.io.Serializable
import java.util.Locale
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.renritec.common.navigation.ScreenResultDispatcher
import ru.renritec.common.universaldialog.main.MainUniversalDialogFragment
import ru.renritec.core.utils.unsafeLazy
import ru.renritec.main.feature.comments.CommentsViewModel
import ru.renritec.multiplatform.shared.video.comments.CommentsEffect
import ru.renritec.uikit.main.theme.RenritecThemeDayNight
import ru.renritec.uikit.theme.extendedColors

internal class DraftDialog() : MainUniversalDialogFragment(), KoinComponent {

    private val commentsViewModel by inject<CommentsViewModel>()
    private val screenResultDispatcher by inject<ScreenResultDispatcher>()

    /**
     * The args are read from the bundle on first access, so the fragment must already hold
     * arguments under the same "DIALOG_PARAMS" key that create writes. Wrapping them in
     * mutableStateOf lets the composable read them as observable state.
     */
    private val draftDialogArgs: MutableState<DraftDialogArgs> by unsafeLazy {
        mutableStateOf(
            requireArguments().getSerializable("DIALOG_PARAMS") as DraftDialogArgs
        )
    }

    /**
     * Only the confirm click sets this, just before dismiss, and onDismiss reads it to fill the
     * success flag.
     */
    private var isConfirmed = false

    /**
     * The header slot is left empty, so the dialog shows only the message and the buttons.
     */
    override val header: @Composable () -> Unit = { }
    override val content: @Composable () -> Unit = {
        val configuration = LocalConfiguration.current
        val isTablet = configuration.screenWidthDp >= 600
        val draftDialogArgs by this@DraftDialog.draftDialogArgs

        RenritecThemeDayNight(isEnabled = false) {
            // Padding comes before background, so the outer 24dp stays undrawn and the rounded
            // background covers only the inner area.
            Column(
                modifier = Modifier
                    .sizeIn(maxWidth = if (isTablet) 420.dp else Dp.Unspecified)
                    .padding(24.dp)
                    .background(MaterialTheme.extendedColors.neutral1to900, RoundedCornerShape(4.dp)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    modifier = Modifier
                        .padding(start = 24.dp, end = 24.dp, top = 24.dp, bottom = 26.dp),
                    text = draftDialogArgs.text,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    color = MaterialTheme.extendedColors.titleTextColor,
                )

                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The weighted spacer takes all free width, which pushes both buttons to the
                    // trailing edge of the row.
                    Spacer(Modifier.weight(1f))
                    Text(
                        modifier = Modifier
                            .clickable(onClick = { dismiss() })
                            .padding(end = 12.dp),
                        text = draftDialogArgs.cancelText.uppercase(Locale.ROOT),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        color = MaterialTheme.colors.primary,
                    )
                    Text(
                        modifier = Modifier
                            .clickable(
                                onClick = {
                                    isConfirmed = true
                                    dismiss()
                                }
                            )
                            .padding(start = 12.dp, end = 24.dp, bottom = 24.dp),
                        text = draftDialogArgs.confirmText.uppercase(Locale.ROOT),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        color = MaterialTheme.colors.primary,
                    )
                }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // A result is dispatched on each dismiss call, whichever path closed the dialog. The
        // confirmAction is passed through unchanged, so the receiver knows which pending action
        // the answer refers to.
        screenResultDispatcher.dispatchResult(
            DraftDialogResult(
                draftDialogArgs.value.confirmAction,
                isConfirmed
            )
        )
    }

    companion object {

        /**
         * Use this factory rather than the bare constructor, because the args are read lazily from
         * the bundle entry it stores.
         */
        fun create(draftDialogArgs: DraftDialogArgs): DraftDialog {
            return DraftDialog().apply {
                arguments = bundleOf(
                    "DIALOG_PARAMS" to draftDialogArgs
                )
            }
        }
    }

    /**
     * The args are Serializable so they can be stored in the arguments Bundle with bundleOf.
     */
    class DraftDialogArgs(
        val text: String,
        val cancelText: String,
        val confirmText: String,
        val confirmAction: CommentsEffect.ShowDraftDialog.Action
    ) : Serializable

    /**
     * success is true only when the dialog was closed through the confirm button.
     */
    internal data class DraftDialogResult(
        val confirmAction: CommentsEffect.ShowDraftDialog.Action,
        val success: Boolean
    ) : ScreenResultDispatcher.Result
}
