/*
 * Renders the linked-devices screen from the view model's state flow and sends every user action
 * back to the view model as a method reference. The screen keeps no state of its own. A back app
 * bar sits above the device list and, once loading ends, an add button. A deletion confirmation
 * dialog sits outside the column and its visibility follows a flag in the same state.
 */
package ru.renritec.devices.linkeddeviceslist

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.renritec.devices.linkeddeviceslist.views.LinkedDevicesContent
import ru.renritec.main.feature.linkeddeviceslist.R
import ru.renritec.uikit.main.view.button.SubmitButton
import ru.renritec.uikit.theme.extendedColors
import ru.renritec.uikit.utils.collectAsStateWithLifecycle
import ru.renritec.uikit.utils.navigationBarHeightEdgeToEdge
import ru.renritec.uikit.utils.statusBarHeightEdgeToEdge
import ru.renritec.uikit.view.appbar.SimpleBackAppBar
import ru.renritec.uikit.view.dialog.SimpleAlertDialog

@Composable
internal fun LinkedDevicesScreen(
    viewModel: LinkedDevicesViewModel
) {
    // Every state.value read below is made inside this composable, so each new view state emitted
    // by the view model recomposes the screen.
    val state = viewModel.viewState.collectAsStateWithLifecycle()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.extendedColors.neutral1to900),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The app bar uses the same background color as the outer column, so it blends into the
        // page.
        SimpleBackAppBar(
            modifier = Modifier.statusBarHeightEdgeToEdge(),
            title = stringResource(R.string.linked_devices_title),
            backgroundColor = MaterialTheme.extendedColors.neutral1to900,
            onNavigationIconClick = viewModel::onBackClick,
        )
        Column(
            modifier = Modifier.navigationBarHeightEdgeToEdge(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The content's weight(1f) gives it the height left over after the add button, which
            // keeps the button at the bottom. While the list is still empty during loading,
            // isLoading and isEmptyList are both true at once.
            LinkedDevicesContent(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                isLoading = state.value.isLoading,
                isEmptyList = state.value.devicesList.isEmpty(),
                devicesList = state.value.devicesList,
                onDeleteClick = viewModel::onDeleteDeviceClick,
            )
            // The add button is composed only when loading has finished. During loading the
            // content gets the whole inner column.
            if (!state.value.isLoading) {
                SubmitButton(
                    text = stringResource(R.string.linked_devices_button_add),
                    onClick = viewModel::onAddDeviceClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp, vertical = 16.dp)
                        .clip(shape = RoundedCornerShape(4.dp))
                        .defaultMinSize(minHeight = 48.dp)
                )
            }
        }
    }
    // Visibility comes only from showConfirmDialog, so the dialog stays on screen until the view
    // model clears that flag after a cancel or confirm. The body text is passed as an empty
    // string.
    SimpleAlertDialog(
        isVisible = state.value.showConfirmDialog,
        title = stringResource(R.string.linked_devices_delete_dialog_title),
        text = "",
        onDismiss = viewModel::onCancelDeletionClick,
        onConfirm = viewModel::onConfirmDeletionClick,
        confirmButtonText = stringResource(R.string.linked_devices_delete_dialog_confirm),
        dismissButtonText = stringResource(R.string.linked_devices_delete_dialog_decline),
    )
}
