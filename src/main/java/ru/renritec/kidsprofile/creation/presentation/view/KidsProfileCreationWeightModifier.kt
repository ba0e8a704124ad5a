/*
 * Gives the child a weight of 1 in the captured column. weight can only be called inside
 * ColumnScope, so the scope is entered first.
 */
package ru.renritec.kidsprofile.creation.presentation.view

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class KidsProfileCreationWeightModifier(private val scope: ColumnScope) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier = with(scope) {
        modifier.weight(
            1f,
        )
    }
}
