/*
 * Shows a bottom sheet dialog whose Compose body draws a cloud image with a close button over its
 * top-right corner, followed by caller-supplied content. The sheet opens fully expanded, skips the
 * collapsed state and cannot be dragged, so the close button and the dialog's own dismissal are
 * the ways out. A sheet created without content dismisses itself once its view is created, before
 * the show callback runs. The dismiss callback runs after the fragment's own dismiss handling,
 * followed by a request to keep the activity's soft keyboard hidden.
 */
package ru.renritec.uikit.kids.view

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.renritec.uikit.kids.R
import ru.renritec.uikit.kids.theme.KidsTheme
import ru.renritec.uikit.theme.spacing
import ru.renritec.uikit.utils.isEdgeToEdgeNeedsToBeHandled

class KidsCloudBottomSheet(
    @DrawableRes private val cloudId: Int = R.drawable.ic_cloud,
    val content: (@Composable () -> Unit)? = null,
    private val onShowCallback: () -> Unit = {},
    private val onDismissCallback: () -> Unit = {}
) :
    BottomSheetDialogFragment() {
        
       override fun getTheme(): Int {
           // The if yields either the edge-to-edge style or null, and the elvis turns null into
           // the regular kids style, so exactly one of the two styles is returned.
           val theme = if (isEdgeToEdgeNeedsToBeHandled()) {
               R.style.EdgeToEdgeBottomSheetKidsTheme
           } else {
               null
           } ?: R.style.BottomSheetKidsTheme
                
           return theme
        }
                
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
            // With skipCollapsed set, a sheet leaving the expanded state goes straight to hidden
            // instead of stopping at the collapsed peek height.
            dialog.behavior.skipCollapsed = true
            return dialog
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {

        return ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view lifecycle is destroyed, so it
            // follows the view rather than the fragment instance.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                KidsTheme {
                    // A local function lets the close button take a function reference that calls
                    // the fragment's dismiss.
                    fun onClose() {
                        dismiss()
                    }
                    // imePadding lifts the column above the keyboard, and the top safe-drawing
                    // inset keeps the cloud and button below the status bar when drawing edge to
                    // edge.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .imePadding()
                            .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Top)),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        val cloudSize = 32.dp
                        val topPadding = 10.dp

                        // The cloud image starts at the vertical middle of the close button
                        val imageTopPadding = cloudSize / 2 + topPadding
                        // Worked numbers: the button spans 10dp to 42dp from the top, so its
                        // middle is 26dp, which is 32 / 2 + 10, where the image's top padding
                        // starts. The Box draws the image first and the button above it.
                        Box(contentAlignment = Alignment.TopStart) {
                            Image(
                                painter = painterResource(id = cloudId),
                                contentDescription = null,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = imageTopPadding),
                                contentScale = ContentScale.FillWidth
                            )
                            IconButton(
                                modifier = Modifier
                                    .padding(
                                        top = topPadding,
                                        end = MaterialTheme.spacing.large
                                    )
                                    .align(Alignment.TopEnd)
                                    .size(cloudSize),
                                onClick = ::onClose
                            ) {
                                IconKidsClose()
                            }
                        }
                        // Content sits below the cloud; a null value renders nothing here, and
                        // that case is closed in onViewCreated.
                        content?.invoke()
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Dismissing before super and before the show callback means an empty sheet never reports
        // being shown.
        if (content == null) {
            dismiss()
            return
        }
        super.onViewCreated(view, savedInstanceState)
        if (isEdgeToEdgeNeedsToBeHandled()) {
            // Turning off enforced navigation bar contrast lets the sheet background reach the
            // bottom edge without a system scrim.
            dialog?.window?.isNavigationBarContrastEnforced = false
        }
        onShowCallback()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback()
        // After the sheet closes, the activity's window is asked to keep the soft keyboard hidden.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    override fun onStart() {
        super.onStart()
        // The dialog exists by onStart, and this cast relies on onCreateDialog returning a
        // BottomSheetDialog. Expanding here, together with disabling dragging below, keeps the
        // sheet fixed at full height.
        val dialog = dialog as BottomSheetDialog
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        (getDialog() as BottomSheetDialog).behavior.isDraggable = false
    }
}
