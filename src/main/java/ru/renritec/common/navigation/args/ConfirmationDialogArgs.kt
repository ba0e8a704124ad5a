package ru.renritec.common.navigation.args

import java.io.Serializable
import java.util.UUID

/**
 * What a confirmation dialog shows (written from its readers: the confirmation dialog screen and
 * the router's toConfirmationDialogAndGetResult). A null or empty title leaves only the
 * description; a null or blank cancel title hides the cancel button. The dialog's result is matched
 * to these args by [requestObject], so each open dialog needs its own (a new one by default).
 */
data class ConfirmationDialogArgs(
    val title: String? = null,
    val description: String,
    val cancelButtonTitle: String? = null,
    val successButtonTitle: String,
    val toolbarTitle: String? = null,
    val requestObject: Serializable = UUID.randomUUID(),
) : Serializable
