/*
 * Draws one row of the linked-devices list with ConstraintLayout: a TV icon at the start, a text
 * column in the middle, a delete icon at the end, and a divider under the text. The text column
 * shows the name, then the description in brackets if it is not empty, then the creation time if
 * it is not null. Tapping the delete icon passes the item's id to onDeleteClick. The row keeps no
 * state of its own and renders only what it is given. Each element has a test tag for UI tests.
 */
package ru.renritec.devices.linkeddeviceslist.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import ru.renritec.multiplatform.shared.devices.linkeddeviceslist.presentation.models.LinkedDeviceItem as LinkedDevice
import ru.renritec.devices.R
import androidx.compose.ui.platform.testTag
import theme.AppTheme

@Composable
fun DeviceItemView(item: LinkedDevice, onDeleteClick: (id: Int) -> Unit) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("linked_devices_device_surface"),
    ) {
        // Icon and text column link to each other's edges, so their horizontal placement is
        // resolved together.
        val (iconRef, payloadRef, deleteRef, borderRef) = createRefs()
        Image(
            painterResource(id = R.drawable.ic_tv),
            contentDescription = null,
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .constrainAs(iconRef) {
                    start.linkTo(parent.start)
                    end.linkTo(payloadRef.start)
                }
                .testTag("linked_devices_icon"),
        )
        Column(
            modifier = Modifier
                .padding(vertical = 16.dp)
                .constrainAs(payloadRef) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(iconRef.end)
                    end.linkTo(deleteRef.start)
                    // The column's width is stretched to the space between the icon's end and the
                    // delete icon's start, so a long name wraps instead of running under the
                    // delete button.
                    width = Dimension.fillToConstraints
                },
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = item.name,
                modifier = Modifier.testTag("linked_devices_name"),
                color = AppTheme.colors.primary,
                style = MaterialTheme.typography.body1,
            )
            // An empty description is skipped entirely, so the row never shows a bare "()".
            if (item.description.isNotEmpty()) {
                Text(
                    text = "(${item.description})",
                    modifier = Modifier.testTag("linked_devices_description"),
                    color = AppTheme.colors.primary,
                    style = MaterialTheme.typography.body1,
                )
            }

            // A null creation time leaves out the third line. The string is shown as given, with
            // no formatting here.
            item.dateTimeCreated?.also { time ->
                Text(
                    text = time,
                    modifier = Modifier.testTag("linked_devices_created_time"),
                    color = AppTheme.colors.secondary,
                    style = MaterialTheme.typography.body1,
                )
            }
        }
        Image(
            painter = painterResource(id = R.drawable.ic_delete),
            contentDescription = null,
            modifier = Modifier
                .clickable { onDeleteClick(item.id) }
                .padding(all = 12.dp)
                .constrainAs(deleteRef) {
                    top.linkTo(parent.top)
                    // Top and bottom links to the parent center the delete icon vertically in the
                    // row.
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                }
                .testTag("linked_devices_delete_icon"),
        )
        // Separator below the text block, stretched from its start to the end of the row
        Divider(
            modifier = Modifier
                .background(AppTheme.colors.divider, RectangleShape)
                .constrainAs(borderRef) {
                    // The column has 16dp vertical padding, so the divider sits 16dp below the
                    // last line of text.
                    top.linkTo(payloadRef.bottom)
                    start.linkTo(payloadRef.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                },
        )
    }
}
