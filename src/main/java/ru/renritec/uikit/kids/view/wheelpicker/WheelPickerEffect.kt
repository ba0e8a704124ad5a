/*
 * Wraps an item count, together with a nullable state, as a suspending operator invoked with a
 * CoroutineScope.
 */
package ru.renritec.uikit.kids.view.wheelpicker

import kotlinx.coroutines.CoroutineScope

internal class WheelPickerEffect(
    state: ru.renritec.uikit.kids.view.wheelpicker.WheelPickerState?,
    private val itemsCount: Int,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        throw NullPointerException()
    }
}
