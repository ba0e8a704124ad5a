/*
 * Exposes ColumnScope.weight(1f) as a composable modifier transform, letting code that holds only
 * this object make a modifier take a weight of one in the column.
 */
package ru.renritec.kidsprofile.creation.presentation.view

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

private class ChooserWeightModifier(private val scope: ColumnScope) : @Composable (Modifier) -> Modifier {
    @Composable
    override fun invoke(conditional: Modifier): Modifier = with(scope) {
        conditional.weight(1f)
    }
}
