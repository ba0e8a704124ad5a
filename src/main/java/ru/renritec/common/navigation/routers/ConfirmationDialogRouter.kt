/*
 * Declares navigation to a confirmation dialog, which is configured by the given arguments.
 */
package ru.renritec.common.navigation.routers

import ru.renritec.common.navigation.args.ConfirmationDialogArgs

interface ConfirmationDialogRouter {
    fun toConfirmationDialog(args: ConfirmationDialogArgs)
}
