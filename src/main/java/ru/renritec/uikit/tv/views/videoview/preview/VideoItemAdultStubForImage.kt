/*
 * Shows the age-restriction card stub drawable, filling all the space that the caller's modifier
 * allows.
 */
package ru.renritec.uikit.tv.views.videoview.preview

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import ru.renritec.uikit.tv.R

@Composable
fun VideoItemAdultStubForImage(modifier: Modifier = Modifier) {
    Image(
        painter = painterResource(id = R.drawable.age_restriction_card_stub),
        contentDescription = null,
        modifier = modifier.fillMaxSize()
    )
}
