/*
 * Shows a simple dialog about resetting a process, taking its message from ResourceMapper for the
 * given ProcessType and passing the positive click and the dismissal to the caller's callbacks.
 */
package ru.evtatia.sdk.auth.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import dialogs.DialogSimple

import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.utils.ResourceMapper

@Composable
fun ExpireDialog(
    resourceMapper: ResourceMapper,
    processType: ProcessType,
    onPositiveClick: () -> Unit,
    onDismissRequest: () -> Unit
) {
    // Title and button text are fixed resources; only the message varies with processType.
    DialogSimple(
        title = stringResource(R.string.auth_reset_process_dialog_title),
        message = resourceMapper.resetProcessDialog(processType),
        positiveAction = stringResource(R.string.auth_reset_process_dialog_action),
        success = onPositiveClick,
        dismiss = onDismissRequest
    )
}
