/*
 * Picks one of three states for the devices area: a progress indicator, the empty-list stub, or
 * the device list, each placed top-start in a Box that takes the caller's modifier.
 */
package ru.renritec.devices.linkeddeviceslist.views

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlinx.collections.immutable.toImmutableList
import ru.renritec.multiplatform.shared.devices.linkeddeviceslist.presentation.models.LinkedDeviceItem
import ru.renritec.uikit.view.progress.SimpleCircularProgressIndicator

@Composable
internal fun LinkedDevicesContent(
    modifier: Modifier,
    isLoading: Boolean,
    isEmptyList: Boolean,
    devicesList: List<LinkedDeviceItem>,
    onDeleteClick: (position: Int) -> Unit,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // Loading wins over emptiness, so the spinner shows even when isEmptyList is also true;
        // the list appears only when both flags are false.
        when {
            isLoading -> {
                SimpleCircularProgressIndicator(true)
            }

            isEmptyList -> {
                EmptyListContent()
            }

            else -> {
                // onDeleteClick is passed through unchanged and receives the item position.
                DevicesList(
                    devicesList = devicesList.toImmutableList(),
                    onDeleteClick = onDeleteClick,
                )
            }
        }
    }
}
