// Written from its callers (the TV program feature's and the favourite button's action buttons): an icon over its label,
// clickable as one while enabled.
package ru.renritec.uikit.main.view.button

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

@Composable
fun IconTextButton(
    modifier: Modifier,
    text: String,
    @DrawableRes icon: Int,
    onClick: () -> Unit,
    isEnabled: Boolean = true,
) {
    Column(modifier.clickable(enabled = isEnabled, onClick = onClick).padding(8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Image(painterResource(icon), contentDescription = null)
        Text(text)
    }
}
