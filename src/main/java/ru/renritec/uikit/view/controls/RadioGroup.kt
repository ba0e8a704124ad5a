package ru.renritec.uikit.view.controls

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * A titled column of radio rows, one per item, with [selectedItem] marked. Tapping a row (one
 * pointer at a time across the group) reports its item through [onItemSelected].
 */
@Composable
fun RadioGroup(
    items: List<String>,
    selectedItem: String,
    modifier: Modifier = Modifier,
    title: String? = null,
    onItemSelected: (String) -> Unit = {},
) {
    val groupState = rememberClickableGroupState()
    Column(modifier = modifier) {
        title?.let { Text(text = it) }
        items.forEach { item ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .singleItemClickable(groupState) { onItemSelected(item) },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RadioButton(selected = item == selectedItem, onClick = null)
                Text(text = item)
            }
        }
    }
}
