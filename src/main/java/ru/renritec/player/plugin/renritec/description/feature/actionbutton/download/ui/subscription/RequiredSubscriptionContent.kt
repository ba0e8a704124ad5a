// Written from its caller (RequiredSubscriptionScreen): the host's subscription offer, with its button.
package ru.renritec.player.plugin.renritec.description.feature.actionbutton.download.ui.subscription

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import ru.renritec.player.plugin.renritec.description.feature.actionbutton.download.ui.subscription.navigation.RequiredSubscriptionScreenArgs

/** The offer's image, title, subtitle and description; its button takes the offer ([onSubscribed]) and closes. */
@Composable
internal fun RequiredSubscriptionContent(
    args: RequiredSubscriptionScreenArgs,
    onSubscribed: () -> Unit,
    onDismiss: () -> Unit,
) {
    // The 8 dp gap sits only between the children actually drawn. Each optional part below is left
    // out when its value is null, so a missing image or text leaves no empty slot.
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The image is drawn only when the offer has an address. Its null content description
        // leaves it out of accessibility announcements.
        args.imageUrl?.let { AsyncImage(model = it, contentDescription = null, modifier = Modifier.fillMaxWidth()) }
        Text(text = args.title)
        args.subtitle?.let { Text(text = it) }
        args.description?.let { Text(text = it) }
        // Without a button title there is no button, so this content never calls onSubscribed. In
        // that case only onDismiss from elsewhere closes the screen. On a tap, the offer is taken
        // before the screen is closed, matching the caller's result, which counts the offer only
        // when taken before closing.
        args.buttonTitle?.let { title ->
            Button(
                onClick = {
                    onSubscribed()
                    onDismiss()
                },
                modifier = Modifier.fillMaxWidth(),
            ) { Text(text = title) }
        }
    }
}
