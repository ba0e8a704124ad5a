/*
 * Shows the placeholder for an empty linked-devices list: a stub with a bird icon and a title and
 * subtitle from string resources, with 12 dp outer padding.
 */
package ru.renritec.devices.linkeddeviceslist.views

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.renritec.main.feature.linkeddeviceslist.R
import ru.renritec.uikit.stub.R as UikitStubR
import ru.renritec.uikit.stub.RenritecStub

@Composable
internal fun EmptyListContent() {
    // horizontalPadding adds 24 dp inside the stub, on top of the outer 12 dp.
    RenritecStub(
        modifier = Modifier.padding(12.dp),
        iconRes = UikitStubR.drawable.ic_bird_stub,
        title = stringResource(id = R.string.linked_devices_empty_title),
        subtitle = stringResource(id = R.string.linked_devices_empty_subtitle),
        horizontalPadding = 24.dp,
    )
}
