/*
 * Reports visible when either flag is true; the second flag is checked first, so the first is read
 * only when the second is false.
 */
package ru.renritec.app.ui.activity.tabs

internal object RootActivityIsVisible1 {

    @Suppress("NAME_SHADOWING")
    operator suspend fun invoke(
        isFirstVisible: Boolean,
        isSecondVisible: Boolean,
    ) = isSecondVisible || isFirstVisible
}
