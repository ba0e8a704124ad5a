/*
 * Returns true only when condition holds and flag is exactly true; a null flag counts as false.
 */
package ru.renritec.app.ui.activity.tabs

internal object RootActivityOnCreate8 {

    @Suppress("NAME_SHADOWING")
    suspend operator fun invoke(
        condition: Boolean,
        flag: Boolean?,
    ) = condition && flag == true
}
