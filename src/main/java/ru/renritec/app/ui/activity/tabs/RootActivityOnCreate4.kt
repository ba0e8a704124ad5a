/*
 * Hands each navigation command directly to the root activity's handleNewRouterCommands, with no
 * filtering or change.
 */
package ru.renritec.app.ui.activity.tabs

import ru.renritec.app.navigation.NavCommand

internal class RootActivityOnCreate4(
    private val receiver: RootActivity,
) {
    @Suppress("NAME_SHADOWING")
    suspend operator fun invoke(
        command: NavCommand,
    ) {
        receiver.handleNewRouterCommands(command)
    }
}
