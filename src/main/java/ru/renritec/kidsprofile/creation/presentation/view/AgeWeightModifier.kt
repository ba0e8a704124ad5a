/*
 * Wraps ColumnScope.weight(1f) as a composable function, so a caller outside the column scope can
 * give any modifier a weight of one in that column.
 */
package ru.renritec.kidsprofile.creation.presentation.view

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

private class AgeWeightModifier(private val scope: ColumnScope) : @Composable (Modifier) -> Modifier {
    @Composable
    override fun invoke(conditional: Modifier): Modifier = with(scope) {
        conditional.weight(1f)
    }
}
