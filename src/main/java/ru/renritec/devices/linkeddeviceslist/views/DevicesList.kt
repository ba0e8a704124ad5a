/*
 * Renders every linked device as a row in a vertically scrolling lazy list and passes the shared
 * delete callback, which takes an Int, unchanged to each DeviceItemView.
 */
package ru.renritec.devices.linkeddeviceslist.views

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import kotlinx.collections.immutable.ImmutableList
import ru.renritec.multiplatform.shared.devices.linkeddeviceslist.presentation.models.LinkedDeviceItem as LinkedDevice

@Composable
internal fun DevicesList(devicesList: ImmutableList<LinkedDevice>, onDeleteClick: (Int) -> Unit) {
    LazyColumn {
        items(devicesList) { device ->
            DeviceItemView(device, onDeleteClick)
        }
    }
}
